/*
 * Handles a failed flow load. If a move to step 3 was pending and a saved task id is positive,
 * step 3 still opens once. The error message is shown in every case.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class FlowErrorCallback(private val activity: PublishStep2Activity) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        if (activity.pendingNavigateToStep3 && activity.currentTaskId > 0) {
            activity.pendingNavigateToStep3 = false
            PublishStep3Activity.start(activity, activity.currentTaskId, activity.currentItemId, activity.launchedFromTaskManage)
        }
        activity.showToast(
            it.msg
        )
    }
}
