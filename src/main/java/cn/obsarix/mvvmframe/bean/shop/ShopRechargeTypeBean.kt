/*
 * Describes one recharge type parsed from JSON, with the payment methods it allows nested as
 * ShopRechargePayTypeBean entries. Gson accepts camelCase or snake_case keys for every field and
 * writes the camelCase one.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * fixedAmount is held as a decimal string defaulting to "0.00", separate from the isFixedAmount
 * flag, which defaults to false.
 */
data class ShopRechargeTypeBean(
    @SerializedName(value = "typeCode", alternate = ["type_code"])
    val typeCode: Int = 0,
    @SerializedName(value = "typeName", alternate = ["type_name"])
    val typeName: String = "",
    @SerializedName(value = "typeDesc", alternate = ["type_desc"])
    val typeDesc: String = "",
    @SerializedName(value = "isDefault", alternate = ["is_default"])
    val isDefault: Boolean = false,
    @SerializedName(value = "isFixedAmount", alternate = ["is_fixed_amount"])
    val isFixedAmount: Boolean = false,
    @SerializedName(value = "fixedAmount", alternate = ["fixed_amount"])
    val fixedAmount: String = "0.00",
    @SerializedName(value = "payTypeList", alternate = ["pay_type_list"])
    val payTypeList: List<ShopRechargePayTypeBean> = emptyList()
)
