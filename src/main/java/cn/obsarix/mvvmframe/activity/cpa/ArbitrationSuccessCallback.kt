/*
 * Handles a successful task action response by reading and then clearing the pending bottom action
 * type. It runs only the first matching branch, in this order: pending recovery, arbitration chat
 * creation, submit or confirm-failure navigation, popup-report exit, claim reward dialog, or a
 * plain refresh. The order matters because several pending flags can be set at the same time.
 */
package cn.obsarix.mvvmframe.activity.cpa

import android.util.Log
import ad.pangle.reward.ActionType as BottomActionType
import app.util.showToast
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskActionResponse
import cn.obsarix.mvvmframe.R

internal class ArbitrationSuccessCallback(
    private val activity: CpaTaskDetailActivity,
    private val message: String
) : (CpaTaskActionResponse?) -> Unit {
    override fun invoke(response: CpaTaskActionResponse?) {
        // Captured before clearing so the branches below can still compare against it.
        val actionType = activity.pendingBottomActionType
        activity.pendingBottomActionType = null
        // When the recovery continuation returns true it handles the response, and none of the
        // branches below run.
        if (activity.continuePendingRecoveryExecution()) {
            return
        }
        if (actionType == BottomActionType.APPLY_ARBITRATION) {
            // The record id comes from the current task, not the response. A null or non-positive
            // id falls back to 0; for example, -3 becomes 0, so chat creation is skipped and the
            // task is refreshed instead.
            val recordId = activity.mViewModel.currentTask.value
                ?.userDoTaskData
                ?.recordId
                ?.takeIf { it > 0 } ?: 0
            Log.d(
                "CpaRecovery",
                "applyArbitration success: taskRecordId=$recordId" +
                    " apiRecordId=${response?.recordId}" +
                    " taskId=${response?.taskId}" +
                    " subStatus=${response?.subStatus}" +
                    " status=${response?.status}"
            )
            if (recordId > 0) {
                activity.mViewModel.createArbitrationChatRoom(recordId)
            } else {
                Log.w("CpaRecovery", "create arbitration chat skipped: invalid recordId")
                activity.mViewModel.refreshAfterAction()
            }
            return
        }
        if (actionType == BottomActionType.SUBMIT) {
            showToast(activity, activity.getString(R.string.cpa_submit_success))
            activity.navigateAfterActionSuccess()
            return
        }
        if (actionType == BottomActionType.CONFIRM_FAILURE) {
            activity.navigateAfterActionSuccess()
            return
        }
        if (activity.pendingPopupReportExit) {
            // Leaving after a popup report; show the claim result as a toast if one was pending
            val claimResult = activity.pendingClaimPopupResult
            // Both flags are reset before the toast and navigation, so neither carries into a
            // later response.
            activity.pendingPopupReportExit = false
            activity.pendingClaimPopupResult = false
            if (claimResult) {
                // A blank message, including one that is only whitespace, falls back to the
                // default claim text.
                val text = if (message.isBlank()) {
                    activity.getString(R.string.cpa_claim_result_default)
                } else {
                    message
                }
                showToast(activity, text)
            }
            activity.navigateAfterActionSuccess()
            return
        }
        if (activity.pendingClaimPopupResult) {
            activity.pendingClaimPopupResult = false
            // With a null response the claim flag is still cleared, but no reward dialog is shown.
            if (response != null) {
                activity.dialogCoordinator.showRewardDialog(
                    response.recordRewardAmount,
                    response.recordRewardUnitLabel,
                    activity.getString(R.string.cpa_claim_reward_title)
                )
            }
            return
        }
        // Reached only when none of the branches above matched.
        activity.mViewModel.refreshAfterAction()
    }

}
