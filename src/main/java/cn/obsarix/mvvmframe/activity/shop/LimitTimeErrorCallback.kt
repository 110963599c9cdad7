/*
 * Shows the message of a failed option-config request as a toast and changes no activity state.
 */
package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.config.status.CustomException
import app.util.showToast

internal class LimitTimeErrorCallback(private val activity: PublishStep2Activity) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        activity.showToast(
            it.msg
        )
    }
}
