/*
 * Passes a loaded main-data response to the activity for binding; a null response is silently
 * ignored.
 */
package cn.obsarix.mvvmframe.activity.mine

import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackMainResponse

internal class MainDataCallback(
    private val activity: ReportFeedbackActivity
) : Function1<ReportFeedbackMainResponse?, Unit> {
    override fun invoke(response: ReportFeedbackMainResponse?) {
        response?.let(activity::bindMainData)
    }
}
