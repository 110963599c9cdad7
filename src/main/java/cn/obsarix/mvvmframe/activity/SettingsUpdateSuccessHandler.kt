/*
 * Success callback for a settings update that ignores its value, toasts a string resource and then
 * reloads setting info through the activity's AccountSettingViewModel.
 */
package cn.obsarix.mvvmframe.activity

import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.viewmodels.AccountSettingViewModel

class SettingsUpdateSuccessHandler(private val activity: AccountSettingActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        showToast(activity, activity.getString(R.string.K))
        (activity.mViewModel as AccountSettingViewModel).loadSettingInfo()
    }
}
