/*
 * Runs after a reward is claimed. It clears the claiming flag, shows a success toast, dismisses
 * the reward dialog through the coordinator, and reloads the page with the loading indicator
 * shown.
 */
package cn.obsarix.mvvmframe.fragment.activity

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.activity.ActivityReceiveRewardResponse
import app.util.showToast

internal class ActivityRewardClaimedCallback(private val fragment: ActivityFragment) : (ActivityReceiveRewardResponse?) -> Unit {
    override fun invoke(response: ActivityReceiveRewardResponse?) {
        // Clearing this flag first allows another claim once this one has finished.
        fragment.isClaimingReward = false
        showToast(fragment.requireContext(), fragment.getString(R.string.activity_reward_claim_success))
        fragment.dialogCoordinator.dismissRewardDialog()
        fragment.setPageLoading(true)
        fragment.mViewModel.loadActivityMain()
    }
}
