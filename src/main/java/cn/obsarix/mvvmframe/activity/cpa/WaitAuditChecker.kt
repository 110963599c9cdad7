/*
 * Answers true only when the view model's reconciled action has type WAIT_AUDIT; a null action
 * gives false.
 */
package cn.obsarix.mvvmframe.activity.cpa

import ad.pangle.reward.ActionType

internal class WaitAuditChecker(private val activity: CpaTaskDetailActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        val action = activity.mViewModel.reconciledAction.value
        return action?.actionType == ActionType.WAIT_AUDIT
    }
}
