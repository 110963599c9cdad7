/*
 * Response of a recharge-order request, which Gson reads from camelCase or snake_case keys. The
 * payment string and the WeChat prepay data may arrive nested under payParams or at the top level.
 * Callers should use the two resolve methods rather than reading those fields directly, because
 * the methods choose between the two sources.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class RechargeOrderResponse(
    @SerializedName(
        value = "rechargeOrderNo",
        alternate = ["recharge_order_no", "order_no"]
    ) val rechargeOrderNo: String = "",
    @SerializedName(value = "outTradeNo", alternate = ["out_trade_no"]) val outTradeNo: String = "",
    @SerializedName(
        value = "rechargeType",
        alternate = ["recharge_type"]
    ) val rechargeType: Int = 0,
    @SerializedName(
        value = "rechargeAmount",
        alternate = ["recharge_amount", "amount"]
    ) val rechargeAmount: String = "0.00",
    @SerializedName(value = "payChannel", alternate = ["pay_channel", "pay_type"]) val payChannel: Int = 0,
    @SerializedName(
        value = "rechargeStatus",
        alternate = ["recharge_status", "pay_status"]
    ) val rechargeStatus: Int = 0,
    @SerializedName(
        value = "rechargeStatusText",
        alternate = ["recharge_status_text", "pay_status_text"]
    ) val rechargeStatusText: String = "",
    @SerializedName(value = "expireTime", alternate = ["expire_time"]) val expireTime: String? = null,
    @SerializedName(value = "payParams", alternate = ["pay_params"]) val payParams: RechargePayParams = RechargePayParams(),
    @SerializedName(value = "orderStr", alternate = ["order_str"]) val orderStr: String = "",
    @SerializedName(
        value = "preOrderStr",
        alternate = ["pre_order_str", "pre_oder_str"]
    ) val preOrderStr: String = "",
    @SerializedName(value = "wechatPrepay", alternate = ["wechat_prepay"]) val wechatPrepay: WechatPrepay? = null
) {
    // Checks three sources in order: payParams.orderStr, then the top-level orderStr, then
    // preOrderStr. An empty string counts as absent, so with orderStr "abc" and an empty nested
    // value the result is "abc". If all three are empty, the result is empty.
    fun resolveOrderStr(): String {
        return when {
            payParams.orderStr.isNotEmpty() -> payParams.orderStr
            orderStr.isNotEmpty() -> orderStr
            else -> preOrderStr
        }
    }

    // The nested prepay data wins whenever it is non-null; otherwise the top-level value is
    // returned, and that may be null.
    fun resolveWechatPrepay(): WechatPrepay? = payParams.wechatPrepay ?: wechatPrepay
}
