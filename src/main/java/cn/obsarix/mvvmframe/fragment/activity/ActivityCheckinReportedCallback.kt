/*
 * Handles a successful check-in report. It clears the loading flag and the pending action, then
 * shows a success toast that depends on the check-in type; type 1 also opens the invite screen.
 * Last, it reloads the activity's main data and clears the report result.
 */
package cn.obsarix.mvvmframe.fragment.activity

import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.mine.InviteFriendActivity
import cn.obsarix.mvvmframe.bean.activity.ActivityCheckinReportResponse

internal class ActivityCheckinReportedCallback(private val fragment: ActivityFragment) : (ActivityCheckinReportResponse?) -> Unit {
    override fun invoke(response: ActivityCheckinReportResponse?) {
        fragment.isVideoCheckinLoading = false
        // The action is captured before it is cleared, so its type can still decide which success
        // path to take.
        val action = fragment.pendingCheckinAction
        fragment.pendingCheckinAction = null
        val isInviteCheckin = action?.checkinType == 1
        if (isInviteCheckin) {
            showToast(fragment.requireContext(), fragment.getString(R.string.activity_checkin_invite_success))
            InviteFriendActivity.start(fragment.requireContext())
        } else {
            showToast(fragment.requireContext(), fragment.getString(R.string.activity_checkin_success))
        }
        // The reload runs for both check-in types, so the page reflects the new check-in state.
        fragment.mViewModel.loadActivityMain()
        fragment.mViewModel.clearCheckinReportResult()
    }
}
