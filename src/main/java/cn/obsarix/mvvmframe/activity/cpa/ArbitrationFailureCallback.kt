/*
 * Handles a failed arbitration-related request. It clears the pending bottom action and the
 * popup-exit flag, then reports the error in one of three ways, depending on which pending state
 * is set.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.config.status.CustomException

internal class ArbitrationFailureCallback(
    private val activity: CpaTaskDetailActivity
) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        activity.pendingBottomActionType = null
        activity.pendingPopupReportExit = false
        // An active recovery key takes priority: that session's recovery action and the key are
        // cleared before the toast.
        val recoveringTaskId = activity.activeRecoverySessionKey
        if (recoveringTaskId != null) {
            activity.taskSessions[recoveringTaskId]?.setRecoveryAction(
                null
            )
            activity.activeRecoverySessionKey = null
            activity.showApiErrorToast(it)
        } else if (activity.pendingClaimPopupResult) {
            activity.pendingClaimPopupResult = false
            // A pending claim popup shows the error as a dialog instead, with an empty text if the
            // message is null.
            activity.dialogCoordinator.showMessageDialog(it.msg ?: "")
        } else {
            activity.showApiErrorToast(it)
        }
    }

}
