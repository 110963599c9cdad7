/*
 * Returns the activity's mutable set of deleted upload keys for the given task.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

internal class DeletedKeysLoader(private val activity: CpaTaskDetailActivity) : (CpaTaskItem) -> MutableSet<String> {
    override fun invoke(task: CpaTaskItem): MutableSet<String> = activity.getStepUploadDeletedKeys(task)
}
