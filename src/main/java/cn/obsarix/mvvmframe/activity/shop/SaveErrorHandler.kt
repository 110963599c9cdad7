/*
 * On a failed step save, drops the queued follow-up action and success message, calls
 * persistDrafts to keep the local edits, and shows the error text.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class SaveErrorHandler(private val activity: PublishStep3Activity) :
    ((CustomException) -> Unit) {

    override fun invoke(p1: CustomException) {
        activity.pendingSyncAction = null
        activity.pendingSyncSuccessMessage = null
        activity.persistDrafts()
        activity.showToast(p1.msg)
    }
}
