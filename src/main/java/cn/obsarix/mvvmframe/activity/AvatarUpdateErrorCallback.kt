/*
 * Shows an avatar update failure as a toast, using the exception message unless it is null or
 * blank.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class AvatarUpdateErrorCallback(
    private val activity: AccountSettingActivity
) : Function1<CustomException, Unit> {

    override fun invoke(e: CustomException) {
        activity.showToast(
            e.msg?.takeUnless { it.isBlank() } ?: "头像修改失败"
        )
    }
}
