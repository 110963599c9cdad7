/*
 * Error callback that toasts the exception's msg. When msg is null or blank, it toasts the k5
 * string resource instead, so both cases show the same fallback text.
 */
package cn.obsarix.mvvmframe.activity

import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.status.CustomException

class SmsErrorHandler(private val activity: AccountSettingActivity) : (CustomException) -> Unit {
    override fun invoke(error: CustomException) {
        val msg = error.msg
        showToast(activity, if (msg != null)
            if (msg.isBlank()) activity.getString(R.string.k5) else msg ?: activity.getString(R.string.k5)
        else activity.getString(R.string.k5))
    }
}
