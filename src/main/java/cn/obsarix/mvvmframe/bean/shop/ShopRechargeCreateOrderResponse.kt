/*
 * Models the reply to creating a shop recharge order and turns its pay parameters into the form
 * used for WeChat payment. resolveWechatPayParams tries the nested prepay object first, then the
 * flat fields of payParams, and returns null when neither holds a full set. The Alipay order
 * string is handed back as is.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopRechargeCreateOrderResponse(
    @SerializedName(value = "rechargeOrderNo", alternate = ["recharge_order_no"])
    val rechargeOrderNo: String = "",
    @SerializedName(value = "outTradeNo", alternate = ["out_trade_no"])
    val outTradeNo: String = "",
    @SerializedName(value = "rechargeType", alternate = ["recharge_type"])
    val rechargeType: Int = 0,
    @SerializedName(value = "rechargeAmount", alternate = ["recharge_amount"])
    val rechargeAmount: Double = 0.0,
    @SerializedName(value = "payChannel", alternate = ["pay_channel", "pay_type"])
    val payChannel: Int = 0,
    @SerializedName(value = "rechargeStatus", alternate = ["recharge_status"])
    val rechargeStatus: Int = 0,
    @SerializedName(value = "rechargeStatusText", alternate = ["recharge_status_text"])
    val rechargeStatusText: String = "",
    @SerializedName(value = "expireTime", alternate = ["expire_time"])
    val expireTime: String = "",
    @SerializedName(value = "payParams", alternate = ["pay_params"])
    val payParams: ShopRechargeCreateOrderPayParams = ShopRechargeCreateOrderPayParams(),
) {
    /**
     * Returns the order string unchanged; it is the empty default when the reply carries none, so
     * callers need their own blank check.
     */
    fun resolveAlipayOrderStrRaw(): String = payParams.orderStr

    /**
     * - 优先读 payParams.wechatPrepay
     * - 兜底读 payParams 平铺字段
     */
    fun resolveWechatPayParams(): PropCenterBuyWechatPayParams? {
        // The nested object is used only if app id, timestamp, nonce, package and sign are all
        // non-blank, while partnerId and prepayId are copied even when blank. If any required
        // field is blank, control falls through to the flat fields instead of returning null.
        payParams.wechatPrepay?.let { wp ->
            if (!wp.appId.isBlank() && !wp.timeStamp.isBlank() && !wp.nonceStr.isBlank() &&
                !wp.packageValue.isBlank() && !wp.sign.isBlank()
            ) {
                // The sign type is fixed to MD5 here because the nested object has no signType
                // field.
                return PropCenterBuyWechatPayParams(
                    appId = wp.appId,
                    partnerId = wp.partnerId,
                    prepayId = wp.prepayId,
                    timeStamp = wp.timeStamp,
                    nonceStr = wp.nonceStr,
                    packageValue = wp.packageValue,
                    signType = "MD5",
                    paySign = wp.sign,
                )
            }
        }

        // The same five required flat fields must each be non-blank, otherwise no pay parameters
        // are produced.
        if (payParams.appId.isBlank()) return null
        if (payParams.timeStamp.isBlank()) return null
        if (payParams.nonceStr.isBlank()) return null
        if (payParams.packageValue.isBlank()) return null
        if (payParams.paySign.isBlank()) return null

        val prepayId =
            if (payParams.prepayId.isBlank()) {
                // A missing prepayId is recovered from the package value, so package
                // "prepay_id=abc" gives "abc"; a package without that prefix leaves prepayId
                // empty.
                if (payParams.packageValue.startsWith("prepay_id=")) payParams.packageValue.removePrefix("prepay_id=") else ""
            } else {
                payParams.prepayId
            }

        // A blank signType falls back to MD5, matching the nested path.
        return PropCenterBuyWechatPayParams(
            appId = payParams.appId,
            partnerId = payParams.partnerId,
            prepayId = prepayId,
            timeStamp = payParams.timeStamp,
            nonceStr = payParams.nonceStr,
            packageValue = payParams.packageValue,
            signType = payParams.signType.ifBlank { "MD5" },
            paySign = payParams.paySign,
        )
    }
}
