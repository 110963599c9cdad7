/*
 * Shows the error from a failure-status confirmation as a toast, falling back to a fixed text when
 * the message is null or blank.
 */
package cn.obsarix.mvvmframe.fragment.activity

import app.util.showToast
import cn.obsarix.mvvmframe.config.status.CustomException

internal class ActivityStatusErrorCallback(private val fragment: ActivityFragment) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        showToast(
            fragment.requireContext(),
            it.msg?.ifBlank { "失败状态确认失败" } ?: "失败状态确认失败"
        )
    }
}
