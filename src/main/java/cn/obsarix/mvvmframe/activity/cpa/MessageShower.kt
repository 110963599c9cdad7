/*
 * Shows any given message string as a toast on the activity.
 */
package cn.obsarix.mvvmframe.activity.cpa

import app.util.showToast

internal class MessageShower(private val activity: CpaTaskDetailActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        showToast(activity, message)
    }
}
