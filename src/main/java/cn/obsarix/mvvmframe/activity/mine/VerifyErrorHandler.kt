/*
 * On verification failure, toasts the exception's message on step one, or a fixed fallback when it
 * is null.
 */
package cn.obsarix.mvvmframe.activity.mine

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class VerifyErrorHandler(
    private val activity: RealNameStep1Activity
) : (CustomException) -> Unit {

    override fun invoke(e: CustomException) {
        activity.showToast(
            e.msg ?: "验证码校验失败"
        )
    }
}
