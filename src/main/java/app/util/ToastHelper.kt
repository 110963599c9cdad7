/*
 * Shows short or long toasts through ToastManager. On the first call it sets ToastManager's
 * layout, show strategy and bottom offset. It drops a repeat of the last message within two
 * seconds. Both the wrapper function and the object forward to the extension function.
 */
package app.util

import android.view.Gravity
import cn.obsarix.comlib.R
import toast.ShowStrategy
import toast.ToastManager

private var lastShowTime: Long = 0
private var lastMessage: String = ""

private const val LOADING_DURATION = 2 * 1000L

/**
 * 非扩展写法：showToast(context, message)
 */
fun showToast(context: Any, message: String?) = context.showToast(message)

/**
 * 供 ToastHelper.showToast(context, message) 写法调用
 */
object ToastHelper {
    fun showToast(context: Any, message: String?) = context.showToast(message)
}

/**
 * 显示消息
 * @param message 要显示的内容
 * @param isLongToast 是否长显示
 */
fun Any.showToast(message: String?, isLongToast: Boolean = false) {
    if (message == null || message.isBlank()) return
    //首次显示前初始化Toast样式
    if (lastShowTime <= 0) {
        try {
            ToastManager.setView(R.layout.view_text_toast)
            ToastManager.setShowStrategy(ShowStrategy(1))
            ToastManager.setGravity(Gravity.BOTTOM,0, DensityUtils.dpToPx(50f).toInt())
        } catch (e: Exception) {

        }
    }
    //相同的消息间隔要大于两秒才生效
    if (lastMessage == message && System.currentTimeMillis() - lastShowTime < LOADING_DURATION) return
    // The time is recorded before the toast is shown, so a show that throws still starts the
    // two-second window.
    lastShowTime = System.currentTimeMillis()
    lastMessage = message
    try {
        if (isLongToast) {
            ToastManager.showLong(message)
        } else {
            ToastManager.showShort(message)
        }
    } catch (e: Exception) {

    }

}
