/*
 * On a failed offline preview, clears the pending offline context so a late result is ignored,
 * then shows the error message as a toast.
 */
package cn.obsarix.mvvmframe.activity.shop

import app.util.showToast
import cn.obsarix.mvvmframe.config.status.CustomException

@Suppress("UNCHECKED_CAST")
private class OfflinePreviewErrorHandler(private val activity: TaskManageActivity) :
    (CustomException) -> Unit {
    override fun invoke(err: CustomException) {
        activity.pendingOfflinePreviewContext = null
        showToast(activity, err.msg)
    }
}
