/*
 * Shows the given message as a toast in the activity's context, as a string callback.
 */
package cn.obsarix.mvvmframe.activity.cpa

import app.util.showToast

/**
 * Toast 提示处理器
 */
class ToastHandler(private val activity: CpaTaskDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        showToast(activity, message)
    }
}
