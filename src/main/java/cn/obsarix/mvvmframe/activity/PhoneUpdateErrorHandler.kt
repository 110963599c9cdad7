/*
 * Error callback that toasts the exception's msg, or a fixed phone-number-failure text when msg is
 * null or blank (for example "  ").
 */
package cn.obsarix.mvvmframe.activity

import app.util.showToast
import cn.obsarix.mvvmframe.config.status.CustomException

class PhoneUpdateErrorHandler(private val activity: AccountSettingActivity) : (CustomException) -> Unit {
    override fun invoke(error: CustomException) {
        val errorMsg = error.msg
        val msg = if (errorMsg != null)
            if (errorMsg.isBlank()) "手机号修改失败" else errorMsg
        else "手机号修改失败"
        showToast(activity, msg)
    }
}
