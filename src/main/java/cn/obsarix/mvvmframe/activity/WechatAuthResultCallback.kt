/*
 * Handles a finished WeChat authorization by toasting the server message and reloading setting
 * info.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.WechatAuthResult
import cn.obsarix.mvvmframe.viewmodels.AccountSettingViewModel
import app.util.showToast

internal class WechatAuthResultCallback(
    private val activity: AccountSettingActivity
) : Function1<WechatAuthResult?, Unit> {

    override fun invoke(result: WechatAuthResult?) {
        // The success string is used when the result or its message is null, and again below when
        // the message is blank.
        var msg = result?.message ?: activity.getString(R.string.wechat_auth_success)

        if (msg.isBlank()) {
            msg = activity.getString(R.string.wechat_auth_success)
        }

        activity.showToast(msg)
        (activity.mViewModel as AccountSettingViewModel).loadSettingInfo()
    }
}
