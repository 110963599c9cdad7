/*
 * Handles a failed detail refresh and chooses its path by the activity's
 * pendingLongBackgroundRecovery flag.
 */
package cn.obsarix.mvvmframe.activity.cpa

import cn.obsarix.mvvmframe.config.status.CustomException

/**
 * 刷新失败处理器
 */
class RefreshFailureHandler(private val activity: CpaTaskDetailActivity) : (CustomException) -> Unit {
    override fun invoke(e: CustomException) {
        // If recovery is pending, clear the flag and cancel the timeout first, then restart with
        // the error code and message as the reason.
        if (activity.pendingLongBackgroundRecovery) {
            activity.pendingLongBackgroundRecovery = false
            activity.cancelLongBackgroundRecoveryTimeout()
            activity.restartAppByLongBackgroundFallback("refresh failed: code=${e.code} msg=${e.msg}")
        } else {
            // Otherwise drop the cached response before showing the failed-load state and the
            // error toast.
            activity.currentResponse = null
            activity.applyDetailLoadFailedBottomState()
            activity.showApiErrorToast(e)
        }
    }
}
