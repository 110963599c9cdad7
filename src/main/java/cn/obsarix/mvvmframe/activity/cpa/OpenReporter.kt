/*
 * Forwards task and step ids to the view model's open report.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class OpenReporter(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, stepId: Int) {
        activity.mViewModel.reportOpen(taskId, stepId)
    }
}
