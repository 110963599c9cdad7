/*
 * On a successful submission, shows the success toast and finishes the activity; the response,
 * even if null, is never read.
 */
package cn.obsarix.mvvmframe.activity.mine

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitResponse
import app.util.showToast

internal class SubmitSuccessHandler(
    private val activity: ReportFeedbackActivity
) : Function1<ReportFeedbackSubmitResponse?, Unit> {
    override fun invoke(response: ReportFeedbackSubmitResponse?) {
        activity.showToast(activity.getString(R.string.submit_success))
        activity.finish()
    }
}
