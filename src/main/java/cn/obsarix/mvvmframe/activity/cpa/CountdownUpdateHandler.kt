/*
 * Shows countdown parts as two-digit fields and switches the header from the ended label back to
 * the live countdown.
 */
package cn.obsarix.mvvmframe.activity.cpa

import android.view.View

/**
 * 倒计时更新处理器
 */
class CountdownUpdateHandler(private val activity: CpaTaskDetailActivity) : (Long, Long, Long) -> Unit {
    override fun invoke(hour: Long, minute: Long, second: Long) {
        activity.mBinding.countdownContainer.visibility = View.VISIBLE
        activity.mBinding.tvCountdownEnded.visibility = View.GONE
        // Negative values clamp to zero, so -3 shows as 00, and values over 99 print all their
        // digits.
        activity.mBinding.tvHour.text = String.format("%02d", hour.coerceAtLeast(0))
        activity.mBinding.tvMinute.text = String.format("%02d", minute.coerceAtLeast(0))
        activity.mBinding.tvSecond.text = String.format("%02d", second.coerceAtLeast(0))
    }
}
