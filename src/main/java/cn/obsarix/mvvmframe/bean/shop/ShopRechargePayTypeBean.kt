/*
 * Describes one payment method offered for a recharge, as parsed by Gson; each field reads either
 * its camelCase or its snake_case key and is written under the camelCase one.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON keeps that value; isAvailable, for
 * example, stays true.
 */
data class ShopRechargePayTypeBean(
    @SerializedName(value = "payCode", alternate = ["pay_code"])
    val payCode: Int = 0,
    @SerializedName(value = "payName", alternate = ["pay_name"])
    val payName: String = "",
    @SerializedName(value = "payDesc", alternate = ["pay_desc"])
    val payDesc: String = "",
    @SerializedName(value = "isDefault", alternate = ["is_default"])
    val isDefault: Boolean = false,
    @SerializedName(value = "isAvailable", alternate = ["is_available"])
    val isAvailable: Boolean = true
)
