/*
 * Describes the server's reply to a membership purchase order, with pricing fields at the top
 * level and payment launch data nested in payParams. Gson accepts either a camelCase key or a
 * snake_case alternate for each field, and each field falls back to a zero or empty default when
 * the key is absent. The Alipay resolver passes the order string straight through, while the
 * WeChat resolver checks the required fields before it builds PropCenterBuyWechatPayParams.
 */
package cn.obsarix.mvvmframe.bean.member

import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyWechatPayParams
import com.google.gson.annotations.SerializedName

/**
 * 会员购买下单响应。
 *
 * 支付拉起参数统一在 [payParams] 内。
 * 金额等基本字段在顶层。
 */
data class MemberBuyOrderResponse(
    @SerializedName(value = "orderId", alternate = ["order_id"])
    val orderId: Long = 0L,
    @SerializedName(value = "orderNo", alternate = ["order_no"])
    val orderNo: String = "",
    @SerializedName(value = "preOrderStr", alternate = ["pre_order_str"])
    val preOrderStr: String = "",
    @SerializedName(value = "originalPrice", alternate = ["original_price"])
    val originalPrice: Double = 0.0,
    @SerializedName(value = "discountRate", alternate = ["discount_rate"])
    val discountRate: Double = 0.0,
    @SerializedName(value = "discountAmount", alternate = ["discount_amount"])
    val discountAmount: Double = 0.0,
    @SerializedName(value = "payAmount", alternate = ["pay_amount"])
    val payAmount: Double = 0.0,
    @SerializedName(value = "expireTime", alternate = ["expire_time"])
    val expireTime: String = "",
    @SerializedName(value = "payStatus", alternate = ["pay_status"])
    val payStatus: Int = 0,
    @SerializedName(value = "payParams", alternate = ["pay_params"])
    val payParams: MemberBuyPayParams = MemberBuyPayParams()
)
{
    /**
     * 支付宝时取后端下发的 orderStr。
     */
    fun resolveAlipayOrderStrRaw(): String = payParams.orderStr

    /**
     * 微信 APP 支付拉起所需参数；必需字段为空时返回 null。
     * 优先使用 [MemberBuyPayParams.prepayId]；为空时从 [MemberBuyPayParams.packageValue] 的 `prepay_id=` 后解析。
     * signType 为空时默认 MD5。
     */
    fun resolveWechatPayParams(): PropCenterBuyWechatPayParams? {
        val p = payParams
        // Five fields are required, and any blank one makes the whole result null; partnerId is
        // not checked and is passed on even when it is blank.
        if (p.appId.isBlank()) {
            return null
        }
        if (p.timeStamp.isBlank()) {
            return null
        }
        if (p.nonceStr.isBlank()) {
            return null
        }
        if (p.packageValue.isBlank()) {
            return null
        }
        if (p.paySign.isBlank()) {
            return null
        }
        // For example, a blank prepayId with a packageValue of "prepay_id=wx123" yields "wx123".
        // Any other packageValue leaves prepayId empty, but packageValue is still forwarded
        // unchanged.
        val prepayId = when {
            !p.prepayId.isBlank() -> p.prepayId
            p.packageValue.startsWith("prepay_id=") -> p.packageValue.removePrefix("prepay_id=")
            else -> ""
        }
        return PropCenterBuyWechatPayParams(
            appId = p.appId,
            partnerId = p.partnerId,
            prepayId = prepayId,
            timeStamp = p.timeStamp,
            nonceStr = p.nonceStr,
            packageValue = p.packageValue,
            signType = p.signType.ifBlank { "MD5" },
            paySign = p.paySign
        )
    }
}
