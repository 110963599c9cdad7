/*
 * Handles a failed load of the report screen's main data by filling in fallback data when options
 * are missing, then showing the error as a toast.
 */
package cn.obsarix.mvvmframe.activity.mine

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class LoadErrorHandler(
    private val activity: ReportFeedbackActivity
) : Function1<CustomException, Unit> {
    override fun invoke(it: CustomException) {
        // The whole fallback main data is bound even when only one of the three option lists is
        // empty.
        if (activity.typeOptions.isEmpty() || activity.targetTypeOptions.isEmpty() || activity.categoryOptions.isEmpty()) {
            activity.bindMainData(activity.buildFallbackMainData())
        }
        // A missing or blank message falls back to the generic error text.
        activity.showToast(
            it.msg?.ifBlank { null } ?: activity.getString(R.string.request_failed)
        )
    }
}
