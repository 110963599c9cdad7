/*
 * Shows the API error toast when a submit request fails, leaving all pending state unchanged.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.config.status.CustomException

internal class SubmitFailureCallback(
    private val activity: CpaTaskDetailActivity
) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        activity.showApiErrorToast(it)
    }

}
