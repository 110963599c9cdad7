/*
 * Wraps the view model's claimReward as a callback that takes the task id first, then the device
 * id.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 领取奖励处理器
 */
class ClaimRewardHandler(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, deviceId: Int) {
        activity.mViewModel.claimReward(taskId, deviceId)
    }
}
