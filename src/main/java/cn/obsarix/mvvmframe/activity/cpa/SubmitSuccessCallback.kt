/*
 * After a successful action, shows a generic success toast and navigates through the activity. The
 * response itself is ignored.
 */
package cn.obsarix.mvvmframe.activity.cpa

import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskActionResponse

internal class SubmitSuccessCallback(
    private val activity: CpaTaskDetailActivity
) : (CpaTaskActionResponse?) -> Unit {
    override fun invoke(response: CpaTaskActionResponse?) {
        showToast(activity, activity.getString(R.string.cpa_action_success))
        activity.navigateAfterActionSuccess()
    }

}
