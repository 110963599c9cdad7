/*
 * Stores the loaded random avatar URLs on the activity. If a dialog was waiting for them, it
 * clears that wait and opens the change-avatar dialog.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.bean.mine.AvatarListResponse

internal class RandomAvatarsLoadedCallback(
    private val activity: AccountSettingActivity
) : Function1<AvatarListResponse?, Unit> {

    override fun invoke(response: AvatarListResponse?) {
        // A null response or a null list becomes empty, and blank URLs are dropped.
        val urls = response?.avatarList.orEmpty()
            .filter { !it.isBlank() }

        activity.randomAvatarUrls = urls

        if (activity.pendingShowAvatarDialog) {
            activity.pendingShowAvatarDialog = false
            activity.showChangeAvatarDialog()
        }
    }
}
