/*
 * Shows the submit error's message as a toast; unlike load errors, no fallback text is used.
 */
package cn.obsarix.mvvmframe.activity.mine

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class SubmitErrorHandler(
    private val activity: ReportFeedbackActivity
) : Function1<CustomException, Unit> {
    override fun invoke(it: CustomException) {
        activity.showToast(it.msg)
    }
}
