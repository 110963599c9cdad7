/*
 * Handles a failed check-in report. It clears the fragment's loading flag and pending action, then
 * shows the server message, or a fixed fallback if that message is null or blank. For check-in
 * type 1 it still opens the invite screen, and it always clears the view model's report result.
 */
package cn.obsarix.mvvmframe.fragment.activity

import app.util.showToast
import cn.obsarix.mvvmframe.activity.mine.InviteFriendActivity
import cn.obsarix.mvvmframe.config.status.CustomException

internal class ActivityCheckinErrorCallback(private val fragment: ActivityFragment) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        fragment.isVideoCheckinLoading = false
        // The type must be read before the pending action is cleared on the next line.
        val isInviteCheckin = fragment.pendingCheckinAction?.checkinType == 1
        fragment.pendingCheckinAction = null
        showToast(
            fragment.requireContext(),
            it.msg?.ifBlank { "打卡失败" } ?: "打卡失败"
        )
        if (isInviteCheckin) {
            InviteFriendActivity.start(fragment.requireContext())
        }
        fragment.mViewModel.clearCheckinReportResult()
    }
}
