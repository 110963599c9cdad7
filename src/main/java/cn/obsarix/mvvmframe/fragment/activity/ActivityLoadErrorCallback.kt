/*
 * Stops the pull-to-refresh spinner and hands a failure message to the fragment, with different
 * fallback texts for a blank message and a null one.
 */
package cn.obsarix.mvvmframe.fragment.activity

import cn.obsarix.mvvmframe.config.status.CustomException

internal class ActivityLoadErrorCallback(private val fragment: ActivityFragment) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        fragment.mBinding.refreshLayout.isRefreshing = false
        fragment.onActivityLoadFailed(it.msg?.ifBlank { "活动加载失败" } ?: "未知原因")
    }
}
