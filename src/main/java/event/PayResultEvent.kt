package event

import org.greenrobot.eventbus.EventBus

/**
 * 微信支付结果（由支付回调页发出）；errCode 为 0 表示支付成功
 */
class PayResultEvent(val errCode: Int, private val errStr: String? = null) {

    val isSuccess: Boolean
        get() = errCode == 0

    fun message(): String = errStr.orEmpty()

    /**
     * 已处理：以粘性事件发出时不再投递给后注册的页面
     */
    fun consume() {
        EventBus.getDefault().removeStickyEvent(this)
    }
}
