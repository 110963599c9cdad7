package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class TaskFlowErrorHandler(private val activity: PublishStep3Activity) :
    ((CustomException) -> Unit) {

    override fun invoke(p1: CustomException) {
        // A failed load drops the forced reload and its queued refresh instead of retrying them.
        activity.forceUseServerStepsOnNextFlowLoad = false
        activity.pendingFlowRefreshAction = null
        activity.showToast(p1.msg)
    }
}
