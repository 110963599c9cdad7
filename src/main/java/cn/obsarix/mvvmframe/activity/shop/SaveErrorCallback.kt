/*
 * Handles a failed save by clearing pending step-3 navigation, so a later flow load won't open
 * step 3, and shows the error.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class SaveErrorCallback(private val activity: PublishStep2Activity) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        activity.pendingNavigateToStep3 = false
        activity.showToast(
            it.msg
        )
    }
}
