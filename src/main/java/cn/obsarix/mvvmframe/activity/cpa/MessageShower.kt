package cn.obsarix.mvvmframe.activity.cpa

import app.util.ToastHelper

internal class MessageShower(private val activity: CpaTaskDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        // Shows the given text as a toast in the activity's context, unchanged.
        ToastHelper.showToast(activity, message)
    }
}
