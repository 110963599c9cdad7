package cn.obsarix.mvvmframe.activity.mine

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.mine.RewardRecordAdapter
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityMyRewardsBinding
import cn.obsarix.mvvmframe.viewmodels.InviteViewModel
import kotlinx.coroutines.launch

/**
 * 我的奖励：邀请奖励记录列表
 */
class MyRewardsActivity : BaseActivity<ActivityMyRewardsBinding, InviteViewModel>() {

    private val adapter = RewardRecordAdapter()

    override fun setContentView(): Int = R.layout.activity_my_rewards

    override fun initData() {
        setStatusBarStyle(false)
        mBinding.titleView.setTitle("我的奖励")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        mViewModel.loadRewards()
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        lifecycleScope.launch {
            mViewModel.rewards.collect { result ->
                when (result) {
                    is ResultState.Success -> {
                        adapter.setData(result.data)
                        if (result.data.isEmpty()) showEmpty() else showContent()
                    }
                    is ResultState.Error -> showToast(result.error.msg)
                    else -> Unit
                }
            }
        }
    }
}
