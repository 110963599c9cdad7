/*
 * Applies a loaded publish flow. It caches the flow on the activity and seeds PublishTaskStore's
 * selection only when none exists yet. It then applies the flow to the store, rebinds the task
 * list and carries out any pending move to step 3.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse
import cn.obsarix.mvvmframe.bean.shop.toPublishTaskSelection
import ad.pangle.reward.PublishTaskStore

internal class FlowResponseCallback(private val activity: PublishStep2Activity) : (PublishTaskFlowResponse?) -> Unit {
    override fun invoke(response: PublishTaskFlowResponse?) {
        // A null response is ignored, and the earlier cached flow and store state are kept.
        response?.let {
            activity.latestFlowResponse = it

            if (PublishTaskStore.getSelection() == null) {
                PublishTaskStore.setSelectionValue(it.toPublishTaskSelection())
            }
            PublishTaskStore.applyFlow(it)
            activity.bindFlowData(it.taskList)

            if (activity.pendingNavigateToStep3 && activity.currentTaskId > 0) {
                activity.pendingNavigateToStep3 = false
                PublishStep3Activity.start(activity, activity.currentTaskId, activity.currentItemId, activity.launchedFromTaskManage)
            }
        }
    }
}
