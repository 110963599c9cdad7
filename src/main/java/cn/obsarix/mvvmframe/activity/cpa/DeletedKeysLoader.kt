package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

internal class DeletedKeysLoader(private val activity: CpaTaskDetailActivity) : (CpaTaskItem) -> Set<String> {
    /**
     * Deleted keys come from the activity per task, looked up on every call.
     */
    override fun invoke(task: CpaTaskItem): Set<String> = activity.getStepUploadDeletedKeys(task)
}
