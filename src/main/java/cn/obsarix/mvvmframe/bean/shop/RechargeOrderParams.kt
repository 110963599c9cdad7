/*
 * Request payload for creating a recharge order. Gson writes the camelCase names, and the
 * alternate names such as recharge_amount or amount are used only when parsing JSON into this
 * class.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class RechargeOrderParams(
    @SerializedName(value = "rechargeType", alternate = ["recharge_type"]) val rechargeType: Int,
    @SerializedName(
        value = "rechargeAmount",
        alternate = ["recharge_amount", "amount"]
    ) val rechargeAmount: String,
    @SerializedName(value = "payChannel", alternate = ["pay_channel", "pay_type"]) val payChannel: Int,
    @SerializedName(value = "rechargeNote", alternate = ["recharge_note", "remark"]) val rechargeNote: String = ""
)
