/*
 * Forwards a two-int callback to the view model's confirmFailure, with the device id first and the
 * job id second.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 确认失败处理器
 */
class ConfirmFailureHandler(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(deviceId: Int, jobId: Int) {
        activity.mViewModel.confirmFailure(deviceId, jobId)
    }
}
