/*
 * Raises the popup-report-exit flag first, then reports a step timeout to the view model.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class TimeoutReporter(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, stepId: Int) {
        activity.pendingPopupReportExit = true
        activity.mViewModel.reportTimeout(taskId, stepId)
    }
}
