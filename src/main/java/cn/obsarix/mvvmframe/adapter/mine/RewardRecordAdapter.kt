/*
 * Binds each reward record row with a circular avatar, the task name, the reward amount text and a
 * settlement badge.
 */
package cn.obsarix.mvvmframe.adapter.mine

import app.ui.GlideConfig
import app.ui.loadImage

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.RewardRecord
import cn.obsarix.mvvmframe.databinding.ItemRewardRecordBinding

/**
 * 奖励记录数据适配器
 */

class RewardRecordAdapter : BaseSingleItemAdapter<RewardRecord>(R.layout.item_reward_record) {

    override fun convert(holder: BindingViewHolder, item: RewardRecord, position: Int) {
        val binding = holder.binding as ItemRewardRecordBinding
        binding.ivAvatar.loadImage(item.avatar, GlideConfig(isCircle = true))
        // The task name goes to thirdText and the amount to firstText, because the views are named
        // by position, not by content.
        binding.thirdText.text = item.taskName
        binding.firstText.text = item.rewardAmount
        // Status 1 means settled. Every other value, including unknown ones, gets the unsettled
        // text, and the background below uses the same test.
        binding.secondText.text =
            if (item.status == 1) binding.root.context.getString(R.string.reward_status_settled) else binding.root.context.getString(
                R.string.reward_status_unsettled
            )
        binding.secondText.setBackgroundResource(
            if (item.status == 1) R.drawable.bg_reward_status_settled else R.drawable.bg_reward_status_unsettled
        )
    }
}
