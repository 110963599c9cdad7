/*
 * Shows the pre-action dialog for a pause preview result only when a pending pause context exists
 * and matches that result.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.TaskActionPreviewResponse

@Suppress("UNCHECKED_CAST")
private class PausePreviewCallback(private val activity: TaskManageActivity) :
    (TaskActionPreviewResponse) -> Unit {
    override fun invoke(result: TaskActionPreviewResponse) {
        val context = activity.pendingPausePreviewContext ?: return
        // Cleared before matching, so a later result or a mismatched one is dropped.
        activity.pendingPausePreviewContext = null
        if (!activity.matchPreActionContext(context, result)) return
        activity.showTaskPreActionDialog(context, result)
    }
}
