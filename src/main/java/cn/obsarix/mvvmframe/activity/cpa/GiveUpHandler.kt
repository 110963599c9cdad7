/*
 * Forwards a give-up request with the task id, step id and reason to the view model.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class GiveUpHandler(private val activity: CpaTaskDetailActivity) : (Int, Int, String) -> Unit {
    override fun invoke(taskId: Int, stepId: Int, reason: String) {
        activity.mViewModel.giveUpTask(taskId, stepId, reason)
    }
}
