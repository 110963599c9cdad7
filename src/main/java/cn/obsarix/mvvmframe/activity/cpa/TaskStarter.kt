/*
 * Starts a task step through the view model; forceStart is passed through unchanged, null
 * included.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class TaskStarter(private val activity: CpaTaskDetailActivity) : (Int, Int, Boolean?) -> Unit {
    override fun invoke(taskId: Int, stepId: Int, forceStart: Boolean?) {
        activity.mViewModel.startTask(taskId, stepId, forceStart)
    }
}
