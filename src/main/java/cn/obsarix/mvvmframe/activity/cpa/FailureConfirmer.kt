/*
 * Sets confirm-failure as the pending bottom action and raises the popup-report-exit flag before
 * asking the view model to confirm the step's failure.
 */
package cn.obsarix.mvvmframe.activity.cpa

import ad.pangle.reward.ActionType

internal class FailureConfirmer(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, stepId: Int) {
        activity.pendingBottomActionType = ActionType.CONFIRM_FAILURE
        activity.pendingPopupReportExit = true
        activity.mViewModel.confirmFailure(taskId, stepId)
    }
}
