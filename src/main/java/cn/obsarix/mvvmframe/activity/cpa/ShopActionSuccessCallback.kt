/*
 * Confirms a successful shop action with a toast chosen by the pending action name, then clears
 * that name and refreshes the task.
 */
package cn.obsarix.mvvmframe.activity.cpa

import app.util.showToast
import cn.obsarix.mvvmframe.R

internal class ShopActionSuccessCallback(
    private val activity: CpaTaskDetailActivity
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // Only "follow", "unfollow" and "block" have messages. Any other value, including null,
        // skips the toast but still refreshes.
        val successMessage = when (activity.pendingShopAction) {
            "follow" -> R.string.shop_follow_success
            "unfollow" -> R.string.shop_unfollow_success
            "block" -> R.string.shop_block_success
            else -> null
        }
        if (successMessage != null) {
            showToast(
                activity,
                activity.getString(successMessage)
            )
        }
        activity.pendingShopAction = null
        activity.mViewModel.refreshAfterAction()
    }

}
