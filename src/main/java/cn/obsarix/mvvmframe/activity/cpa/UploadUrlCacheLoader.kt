/*
 * Returns the activity's upload URL cache for a task, mapping string keys to mutable lists of
 * strings.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

internal class UploadUrlCacheLoader(private val activity: CpaTaskDetailActivity) : (CpaTaskItem) -> MutableMap<String, MutableList<String>> {
    override fun invoke(task: CpaTaskItem): MutableMap<String, MutableList<String>> = activity.getStepUploadUrlCache(task)
}
