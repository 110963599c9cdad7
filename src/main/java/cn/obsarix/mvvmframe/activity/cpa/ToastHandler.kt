package cn.obsarix.mvvmframe.activity.cpa

import app.util.ToastHelper

/**
 * Toast 提示处理器
 */
class ToastHandler(private val activity: CpaTaskDetailActivity) : (String) -> Unit {
    /**
     * Uses the activity as the context for the toast.
     */
    override fun invoke(message: String) {
        ToastHelper.showToast(activity, message)
    }
}
