/*
 * Applies a successful save. It adopts the returned task id, and the item id only if that is
 * positive. It stores a copy of the current form under the new task id, then reloads the flow for
 * that task.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.PublishTaskSaveResponse
import ad.pangle.reward.PublishTaskStore

internal class SaveResponseCallback(private val activity: PublishStep2Activity) : (PublishTaskSaveResponse?) -> Unit {
    override fun invoke(response: PublishTaskSaveResponse?) {
        response?.let {
            // Read before currentTaskId changes, so the form's old key can still be removed after
            // re-keying.
            val previousTaskKey = activity.currentTaskKey
            activity.currentTaskId = it.taskId
            if (it.itemId > 0) {
                activity.currentItemId = it.itemId
            }
            PublishTaskStore.updateItemAndTask(activity.currentItemId, activity.currentTaskId)
            // A server value of 0 or less keeps the form's own value; for example, auditCycle 0
            // keeps the locally chosen review cycle.
            PublishTaskStore.putSubTaskForm(activity.currentTaskId, activity.currentForm().copy(
                taskId = activity.currentTaskId,
                limitTimeTypeValue = it.limitTimeType.takeIf { value -> value > 0 } ?: activity.currentForm().limitTimeTypeValue,
                reviewCycleValue = it.auditCycle.takeIf { value -> value > 0 } ?: activity.currentForm().reviewCycleValue
            ))

            // a form saved under a temporary negative key is moved to the real task id
            if (previousTaskKey < 0) {
                PublishTaskStore.removeSubTaskForm(previousTaskKey)
            }
            activity.currentTaskKey = activity.currentTaskId
            PublishTaskStore.setTaskId(activity.currentTaskId)
            // The reloaded flow reaches FlowResponseCallback, which performs any pending step-3
            // navigation.
            activity.mViewModel.loadFlow(activity.currentTaskId, activity.currentItemId)
        }
    }
}
