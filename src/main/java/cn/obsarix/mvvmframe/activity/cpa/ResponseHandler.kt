/*
 * Applies each non-null detail response to the activity in a fixed order: store it, prune stale
 * task sessions, bind the views, select the task, reconcile, then refresh the header countdown.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse

/**
 * 响应处理器：处理加载的数据
 */
class ResponseHandler(private val activity: CpaTaskDetailActivity) : (CpaTaskDetailResponse?) -> Unit {
    override fun invoke(response: CpaTaskDetailResponse?) {
        if (response != null) {
            // A response ends any pending long-background recovery and cancels its timeout.
            if (activity.pendingLongBackgroundRecovery) {
                activity.pendingLongBackgroundRecovery = false
                activity.cancelLongBackgroundRecoveryTimeout()
            }
            // This is an identity check, so the same object delivered again skips the one-time
            // work below.
            val responseChanged = activity.currentResponse !== response
            activity.currentResponse = response
            activity.pruneInvalidTaskSessions(response)
            activity.bindTaskDetail(response)
            activity.mViewModel.selectTask(response)
            activity.reconcileCurrentTask()
            activity.applyTaskHeaderCountdownUi(response.adItem.remainTimeSeconds)
            if (responseChanged) {
                activity.mViewModel.prefetchInviteLinkForShare()
                // Only popups with a positive type are shown.
                response.popup
                    ?.takeIf { it.popupType > 0 }
                    ?.let(activity.dialogCoordinator::showPopup)
            }
        }
    }
}
