/*
 * Applies a successful step save. It copies server-assigned ids and sort order back onto the local
 * steps by position, clears the removed ids and stores the steps. It then records the new
 * committed signature and runs and clears any queued follow-up action and message.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSaveResponse
import ad.pangle.reward.PublishTaskStore
import app.util.showToast

internal class SaveResultHandler(private val activity: PublishStep3Activity) :
    ((List<PublishTaskStepSaveResponse>?) -> Unit) {

    fun applyResults(response: List<PublishTaskStepSaveResponse>?) {
        // Steps are matched by index only: server entries past the end of stepList are ignored,
        // and a null response changes no step.
        response.orEmpty().forEachIndexed { index, serverStep ->
            if (index in activity.stepList.indices) {
                activity.stepList[index].stepId = serverStep.stepId
                activity.stepList[index].taskId = serverStep.taskId
                activity.stepList[index].stepSort = serverStep.stepSort
            }
        }
        activity.removedStepIds.clear()
        PublishTaskStore.putStepConfigs(activity.currentTaskId, activity.stepList)
        // Recorded after the ids are written, so the signature reflects the saved state.
        activity.lastCommittedSignature = activity.buildCurrentSyncSignature()
        val pendingAction = activity.pendingSyncAction
        val pendingMessage = activity.pendingSyncSuccessMessage
        // Both fields are cleared before the action runs, so an action that queues a new follow-up
        // is not wiped out.
        activity.pendingSyncAction = null
        activity.pendingSyncSuccessMessage = null
        pendingAction?.invoke()
        if (!pendingMessage.isNullOrBlank()) {
            activity.showToast(pendingMessage)
        }
    }

    override fun invoke(p1: List<PublishTaskStepSaveResponse>?) {
        applyResults(p1)
    }
}
