/*
 * Forwards a task id and step id to the view model's download report.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class DownloadReporter(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, stepId: Int) {
        activity.mViewModel.reportDownload(taskId, stepId)
    }
}
