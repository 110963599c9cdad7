/*
 * Function object that ignores the incoming update result, shows a string-resource toast, then
 * asks the activity's AccountSettingViewModel to reload setting info.
 */
package cn.obsarix.mvvmframe.activity

import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountResult
import cn.obsarix.mvvmframe.viewmodels.AccountSettingViewModel

/**
 * 账户更新成功处理器，处理账户更新成功后的操作（显示Toast + 刷新设置信息）。
 */
class AccountUpdateSuccessHandler(private val activity: AccountSettingActivity) : (UpdateAccountResult?) -> Unit {
    override fun invoke(value: UpdateAccountResult?) {
        onAccountUpdated(value)
    }
    
    private fun onAccountUpdated(value: UpdateAccountResult?) {
        // The toast is shown before the reload is requested, and the result value is never read.
        showToast(activity, activity.getString(R.string.I))
        (activity.mViewModel as AccountSettingViewModel).loadSettingInfo()
    }
}
