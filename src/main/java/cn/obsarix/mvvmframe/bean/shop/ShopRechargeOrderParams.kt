/*
 * Order request written with snake_case keys; amount stays a string, so its decimal text is sent
 * unchanged.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * rechargeType and amount have no defaults; payType defaults to 1 and remark to empty.
 */
data class ShopRechargeOrderParams(
    @SerializedName("recharge_type")
    val rechargeType: Int,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("pay_type")
    val payType: Int = 1,
    @SerializedName("remark")
    val remark: String = ""
)
