/*
 * Marks arbitration as the activity's pending bottom action, then sends the task id and reason to
 * the view model.
 */
package cn.obsarix.mvvmframe.activity.cpa

import ad.pangle.reward.ActionType

internal class ArbitrationApplier(private val activity: CpaTaskDetailActivity) : (Int, String) -> Unit {
    override fun invoke(taskId: Int, reason: String) {
        activity.pendingBottomActionType = ActionType.APPLY_ARBITRATION
        activity.mViewModel.applyArbitration(taskId, reason)
    }
}
