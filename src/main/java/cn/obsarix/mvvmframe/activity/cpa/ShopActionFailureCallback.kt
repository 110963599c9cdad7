/*
 * Clears the pending shop action and shows the API error toast when a shop action fails.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.config.status.CustomException

internal class ShopActionFailureCallback(
    private val activity: CpaTaskDetailActivity
) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        activity.pendingShopAction = null
        activity.showApiErrorToast(it)
    }

}
