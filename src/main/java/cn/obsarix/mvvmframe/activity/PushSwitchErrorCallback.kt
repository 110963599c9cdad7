/*
 * Shows a failure to update the push switch, using the exception message unless it is null or
 * blank.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class PushSwitchErrorCallback(
    private val activity: AccountSettingActivity
) : Function1<CustomException, Unit> {

    override fun invoke(e: CustomException) {
        val msg = e.msg?.takeUnless { it.isBlank() } ?: "消息推送开关更新失败"
        activity.showToast(msg)
    }
}
