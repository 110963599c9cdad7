/*
 * Handles a failed category request by clearing the activity's pending project-step flag and
 * showing the error message as a toast.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class CategoryErrorCallback(private val activity: PublishStep2Activity) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        activity.pendingOpenProjectStep = false
        activity.showToast(
            it.msg
        )
    }
}
