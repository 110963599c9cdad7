/*
 * Holds the order-creation result for buying a prop package and turns its nested payParams into
 * launch data for each payment channel. Alipay gets the raw orderStr unchanged, while WeChat gets
 * a checked parameter object, or null.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 道具套餐购买下单结果。
 */
data class PropCenterBuyOrderResponse(
    @SerializedName("orderId") val orderId: Long = 0L,
    @SerializedName("orderNo") val orderNo: String = "",
    @SerializedName("outOrderNo") val outOrderNo: String = "",
    @SerializedName("originalPrice") val originalPrice: Double = 0.0,
    @SerializedName("discountRate") val discountRate: Double = 0.0,
    @SerializedName("discountAmount") val discountAmount: Double = 0.0,
    @SerializedName("payAmount") val payAmount: Double = 0.0,
    @SerializedName("expireTime") val expireTime: String = "",
    @SerializedName("payStatus") val payStatus: Int = 0,
    @SerializedName("payParams") val payParams: PropCenterBuyPayParams = PropCenterBuyPayParams(),
) {
    /**
     * 支付宝唤起参数：取 `payParams.orderStr` 原文。
     */
    fun resolveAlipayOrderStrRaw(): String = payParams.orderStr

    /**
     * 微信预下单是否已满足拉起支付所需字段（按套餐购买接口返回结构校验）。
     * 缺少必需字段时返回 null。
     */
    fun resolveWechatPayParams(): PropCenterBuyWechatPayParams? {
        // A blank appId, timeStamp, nonceStr, package or paySign returns null, so callers must
        // treat null as an unusable WeChat order; partnerId is not checked.
        if (payParams.appId.isBlank()) return null
        if (payParams.timeStamp.isBlank()) return null
        if (payParams.nonceStr.isBlank()) return null
        if (payParams.packageValue.isBlank()) return null
        if (payParams.paySign.isBlank()) return null

        // An explicit prepayId wins; otherwise it is cut from package, so "prepay_id=abc" gives
        // "abc". Any other package leaves it empty, yet an object is still returned.
        val prepay =
            when {
                payParams.prepayId.isNotBlank() -> payParams.prepayId
                payParams.packageValue.startsWith("prepay_id=") ->
                    payParams.packageValue.removePrefix("prepay_id=")
                else -> ""
            }

        // A blank signType falls back to "MD5".
        val wechatSignType =
            payParams.signType
                .ifBlank { "MD5" }

        // packageValue passes through unchanged, keeping any "prepay_id=" prefix.
        return PropCenterBuyWechatPayParams(
            appId = payParams.appId,
            partnerId = payParams.partnerId,
            prepayId = prepay,
            timeStamp = payParams.timeStamp,
            nonceStr = payParams.nonceStr,
            packageValue = payParams.packageValue,
            signType = wechatSignType,
            paySign = payParams.paySign,
        )
    }
}
