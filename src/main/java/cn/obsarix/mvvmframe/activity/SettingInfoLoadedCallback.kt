/*
 * Caches the loaded setting info on the activity and binds it to the views. A null result leaves
 * the earlier info and views as they were.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.bean.mine.AccountSettingInfo

internal class SettingInfoLoadedCallback(
    private val activity: AccountSettingActivity
) : Function1<AccountSettingInfo?, Unit> {

    override fun invoke(info: AccountSettingInfo?) {
        if (info == null) return
        activity.settingInfo = info
        activity.bindUserInfo(info)
    }
}
