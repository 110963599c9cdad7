/*
 * Ignores the result value, toasts the generic setting-updated string, and reloads setting info
 * through the activity's view model.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.viewmodels.AccountSettingViewModel
import app.util.showToast

internal class UploadSuccessCallback(
    private val activity: AccountSettingActivity
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        activity.showToast(activity.getString(R.string.setting_update_success))
        (activity.mViewModel as AccountSettingViewModel).loadSettingInfo()
    }
}
