/*
 * Reads the current task from the activity's view model; the result may be null.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

internal class CurrentTaskGetter(private val activity: CpaTaskDetailActivity) : () -> CpaTaskItem? {
    override fun invoke(): CpaTaskItem? = activity.mViewModel.currentTask.value
}
