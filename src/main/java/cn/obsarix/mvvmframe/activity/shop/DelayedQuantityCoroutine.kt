/*
 * Suspends 300 ms, then asks the activity's view model, cast to TaskManageViewModel, for a
 * quantity preview of the task; cancelling the coroutine during the delay skips the request.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.TaskManageTaskBean
import cn.obsarix.mvvmframe.viewmodels.shop.TaskManageViewModel
import kotlinx.coroutines.delay

@Suppress("UNCHECKED_CAST")
private suspend fun previewDelayedQuantity(
    activity: TaskManageActivity,
    finalTask: TaskManageTaskBean,
    finalQty: Int,
) {
    delay(300)
    (activity.mViewModel as TaskManageViewModel).previewAddQuantity(
        finalTask.taskId, finalQty
    )
}
