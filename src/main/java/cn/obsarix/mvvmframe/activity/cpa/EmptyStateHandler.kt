/*
 * Switches the header to its countdown-ended state, the reverse of the countdown update: it hides
 * the time fields and shows the ended label with its string resource.
 */
package cn.obsarix.mvvmframe.activity.cpa

import android.view.View
import cn.obsarix.mvvmframe.R

/**
 * 倒计时结束显示处理器
 */
class EmptyStateHandler(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mBinding.countdownContainer.visibility = View.GONE
        activity.mBinding.tvCountdownEnded.visibility = View.VISIBLE
        activity.mBinding.tvCountdownEnded.text = activity.getString(R.string.countdown_ended)
    }
}
