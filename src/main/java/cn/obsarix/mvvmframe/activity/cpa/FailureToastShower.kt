/*
 * Shows a toast with the activity's generic action-failed string resource when invoked.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.R
import app.util.showToast

internal class FailureToastShower(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        showToast(activity, activity.getString(R.string.action_failed_tip))
    }
}
