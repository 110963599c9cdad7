/*
 * Shows a WeChat authorization failure as a toast, using the exception message when it is present.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class WechatAuthErrorCallback(
    private val activity: AccountSettingActivity
) : Function1<CustomException, Unit> {

    override fun invoke(e: CustomException) {
        var msg = e.msg ?: activity.getString(R.string.wechat_auth_failed)

        // Handles a message that is present but blank, which the null fallback above does not
        // catch.
        if (msg.isBlank()) {
            msg = activity.getString(R.string.wechat_auth_failed)
        }

        activity.showToast(msg)
    }
}
