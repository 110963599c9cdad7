/*
 * Works the same as ToastHandler and shows the given message as a toast on the activity.
 */
package cn.obsarix.mvvmframe.activity.cpa

import app.util.showToast

/**
 * Toast 提示处理器
 */
class ToastMessageHandler(private val activity: CpaTaskDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        showToast(activity, message)
    }
}
