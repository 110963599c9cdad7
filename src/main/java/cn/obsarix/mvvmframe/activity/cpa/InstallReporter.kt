/*
 * Forwards task and step ids to the view model's install report.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class InstallReporter(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, stepId: Int) {
        activity.mViewModel.reportInstall(taskId, stepId)
    }
}
