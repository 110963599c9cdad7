/*
 * Forwards task and step ids to the view model to claim the reward.
 */
package cn.obsarix.mvvmframe.activity.cpa

internal class RewardClaimer(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, stepId: Int) {
        activity.mViewModel.claimReward(taskId, stepId)
    }
}
