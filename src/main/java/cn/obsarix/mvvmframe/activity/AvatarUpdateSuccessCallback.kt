/*
 * Handles a successful avatar update by toasting the result with the avatar-success string, then
 * reloading setting info through the view model.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountResult
import cn.obsarix.mvvmframe.viewmodels.AccountSettingViewModel

internal class AvatarUpdateSuccessCallback(
    private val activity: AccountSettingActivity
) : Function1<UpdateAccountResult?, Unit> {

    override fun invoke(result: UpdateAccountResult?) {
        activity.toastUpdateAccountMessage(result, R.string.avatar_update_success)
        (activity.mViewModel as AccountSettingViewModel).loadSettingInfo()
    }
}
