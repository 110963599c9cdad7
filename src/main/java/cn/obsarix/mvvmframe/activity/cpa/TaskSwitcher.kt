/*
 * Hands the chosen task item to the view model's switchTask through the activity.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

internal class TaskSwitcher(private val activity: CpaTaskDetailActivity) : (CpaTaskItem) -> Unit {
    override fun invoke(task: CpaTaskItem) {
        activity.mViewModel.switchTask(task)
    }
}
