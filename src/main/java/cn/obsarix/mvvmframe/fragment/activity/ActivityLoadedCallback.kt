/*
 * Stops the refresh spinner, and when a response arrives it dismisses any load-failure dialog,
 * binds the details and hides page loading.
 */
package cn.obsarix.mvvmframe.fragment.activity

import cn.obsarix.mvvmframe.bean.activity.ActivityMainResponse

internal class ActivityLoadedCallback(private val fragment: ActivityFragment) : (ActivityMainResponse?) -> Unit {
    override fun invoke(it: ActivityMainResponse?) {
        fragment.mBinding.refreshLayout.isRefreshing = false
        // A null response only stops the spinner, leaving the failure dialog and the page loading
        // state as they were.
        it?.let { response ->
            fragment.loadFailedDialog?.dismiss()
            fragment.loadFailedDialog = null
            fragment.bindActivityDetail(response)
            fragment.setPageLoading(false)
        }
    }
}
