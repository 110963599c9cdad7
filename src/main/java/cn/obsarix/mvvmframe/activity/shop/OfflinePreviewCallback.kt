/*
 * Shows the pre-action dialog for an offline preview result only when a pending offline context
 * exists and matches that result.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.bean.shop.TaskActionPreviewResponse

@Suppress("UNCHECKED_CAST")
private class OfflinePreviewCallback(private val activity: TaskManageActivity) :
    (TaskActionPreviewResponse) -> Unit {
    override fun invoke(result: TaskActionPreviewResponse) {
        val context = activity.pendingOfflinePreviewContext ?: return
        // Cleared before matching, so a later result or a mismatched one is dropped.
        activity.pendingOfflinePreviewContext = null
        if (!activity.matchPreActionContext(context, result)) return
        activity.showTaskPreActionDialog(context, result)
    }
}
