/*
 * Applies a loaded task flow. It picks the task matching currentTaskId, updates the activity's
 * task id, statuses and edit capability, and binds either the server steps or the stored draft. It
 * then sets the committed signature against the server steps. When a server refresh was forced, it
 * also overwrites the stored draft and runs the queued refresh action once.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse
import cn.obsarix.mvvmframe.bean.shop.toStepConfigData
import ad.pangle.reward.PublishTaskStore

internal class TaskFlowLoadHandler(private val activity: PublishStep3Activity) :
    ((PublishTaskFlowResponse?) -> Unit) {

    fun applyTaskFlow(response: PublishTaskFlowResponse?) {
        // Falls back to the first task if none matches; a null response or empty task list leaves
        // all activity state unchanged.
        val detail = response?.taskList?.firstOrNull { it.taskId == activity.currentTaskId }
            ?: response?.taskList?.firstOrNull()
        if (detail != null) {
            activity.currentTaskId = detail.taskId
            activity.currentMainStatus = detail.mainStatus
            activity.currentSubStatus = detail.subStatus
            activity.currentCanEditStepsByCaps = activity.resolveTaskCanEditStepsByCaps(response, detail.taskId)
            val preferServerSteps = activity.forceUseServerStepsOnNextFlowLoad
            val serverSteps = detail.stepList.map { it.toStepConfigData() }.toMutableList()
            val storedSteps = PublishTaskStore.getStepConfigs(activity.currentTaskId)
            // Server steps are used when forced or when nothing is stored for this task; otherwise
            // the locally stored draft is shown.
            val draftSteps = if (preferServerSteps || storedSteps.isEmpty()) serverSteps else storedSteps
            activity.bindSteps(draftSteps)

            // A stored draft that differs from the server steps counts as uncommitted
            var signature = activity.buildSyncSignature(serverSteps, emptySet())
            if (!preferServerSteps && storedSteps.isNotEmpty()) {
                val storedSignature = activity.buildSyncSignature(storedSteps, emptySet())
                // If the draft differs, the committed signature becomes empty, so it will not
                // equal the draft's signature unless that is empty too.
                signature = if (storedSignature == signature) storedSignature else ""
            }
            activity.lastCommittedSignature = signature

            if (preferServerSteps) {
                // The flag is cleared before the refresh action runs, so it covers one load only,
                // and an action that requests another forced load keeps its new request.
                activity.forceUseServerStepsOnNextFlowLoad = false
                PublishTaskStore.putStepConfigs(activity.currentTaskId, serverSteps)
                val refreshAction = activity.pendingFlowRefreshAction
                activity.pendingFlowRefreshAction = null
                refreshAction?.invoke()
            }
        }
    }

    override fun invoke(p1: PublishTaskFlowResponse?) {
        applyTaskFlow(p1)
    }
}
