/*
 * Suspends 300 ms, then asks the activity's view model, cast to TaskManageViewModel, for a price
 * preview of the task; cancelling the coroutine during the delay skips the request.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.TaskManageTaskBean
import cn.obsarix.mvvmframe.viewmodels.shop.TaskManageViewModel
import kotlinx.coroutines.delay

@Suppress("UNCHECKED_CAST")
private suspend fun previewDelayedPrice(
    activity: TaskManageActivity,
    finalTask: TaskManageTaskBean,
    finalPrice: Double,
) {
    delay(300)
    (activity.mViewModel as TaskManageViewModel).previewAddPrice(
        finalTask.taskId, finalPrice
    )
}
