/*
 * Runs when the avatar list fails to load. It only acts if a change-avatar dialog is waiting for
 * that list, and then clears the wait and opens the dialog anyway.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class AvatarListErrorCallback(
    private val activity: AccountSettingActivity
) : Function1<CustomException, Unit> {

    override fun invoke(e: CustomException) {
        // Without a pending dialog request, the failure is dropped with no toast.
        if (!activity.pendingShowAvatarDialog) return

        activity.pendingShowAvatarDialog = false

        // Only report the failure when there is no avatar to offer at all
        if (
            activity.randomAvatarUrls.isEmpty() &&
            activity.settingInfo?.presetAvatars.isNullOrEmpty()
        ) {
            activity.showToast(
                e.msg?.takeUnless { it.isBlank() } ?: "头像列表加载失败"
            )
        }

        // Runs whether or not the toast showed, so any avatars already held can still be offered.
        activity.showChangeAvatarDialog()
    }
}
