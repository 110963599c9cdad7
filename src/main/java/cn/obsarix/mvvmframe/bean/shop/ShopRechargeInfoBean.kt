/*
 * Carries the shop's identity and balance figures as strings. Gson reads camelCase or snake_case
 * keys but always writes the camelCase name.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * escrowAmount also accepts "custody_fund" and depositAmount also accepts "deposit", so payloads
 * that name these differently fill the same fields.
 */
data class ShopRechargeInfoBean(
    @SerializedName(value = "merchantId", alternate = ["merchant_id"])
    val merchantId: Int = 0,
    @SerializedName(value = "shopName", alternate = ["shop_name"])
    val shopName: String = "",
    @SerializedName(value = "shopCode", alternate = ["shop_code"])
    val shopCode: String = "",
    @SerializedName("balance")
    val balance: String = "0.00",
    @SerializedName(value = "escrowAmount", alternate = ["escrow_amount", "custody_fund"])
    val escrowAmount: String = "0.00",
    @SerializedName(value = "depositAmount", alternate = ["deposit_amount", "deposit"])
    val depositAmount: String = "0.00"
)
