/*
 * Forwards the device id, then the job id, to the view model's reportTimeout as a two-int
 * callback.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 报告超时处理器
 */
class ReportTimeoutHandler(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(deviceId: Int, jobId: Int) {
        activity.mViewModel.reportTimeout(deviceId, jobId)
    }
}
