/*
 * Clears the reward-claiming flag so a claim can be retried, then shows the error message, or a
 * fixed fallback if it is null or blank.
 */
package cn.obsarix.mvvmframe.fragment.activity

import app.util.showToast
import cn.obsarix.mvvmframe.config.status.CustomException

internal class ActivityRewardErrorCallback(private val fragment: ActivityFragment) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        fragment.isClaimingReward = false
        showToast(
            fragment.requireContext(),
            it.msg?.ifBlank { "领取失败" } ?: "领取失败"
        )
    }
}
