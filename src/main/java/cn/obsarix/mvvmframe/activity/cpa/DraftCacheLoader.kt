/*
 * Fetches the activity's collect-draft cache for a task, a mutable map from string keys to inner
 * string maps.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem

internal class DraftCacheLoader(private val activity: CpaTaskDetailActivity) : (CpaTaskItem) -> MutableMap<String, MutableMap<String, String>> {
    override fun invoke(task: CpaTaskItem): MutableMap<String, MutableMap<String, String>> = activity.getStepCollectDraftCache(task)
}
