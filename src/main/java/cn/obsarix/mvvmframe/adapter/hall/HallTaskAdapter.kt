/*
 * Binds one RecommendTaskBean into an ItemHallTaskBinding row: avatar, task name, title, formatted
 * reward, earned and remaining counts, then badge and tag visibility. The adapter keeps no state
 * of its own; everything comes from the item passed to convert.
 */
package cn.obsarix.mvvmframe.adapter.hall

import android.view.View
import ad.pangle.reward.loadShopAvatar
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import cn.obsarix.mvvmframe.databinding.ItemHallTaskBinding

class HallTaskAdapter : BaseSingleItemAdapter<RecommendTaskBean>(R.layout.n2){
    override fun convert(
        holder: BindingViewHolder,
        item: RecommendTaskBean,
        position: Int
    ) {
        val binding = holder.binding as ItemHallTaskBinding
        val context = binding.root.context

        binding.ivIcon.loadShopAvatar(item)
        binding.tvTaskName.text = item.adItemTask.taskName

        binding.tvItemTitle.text = context.getString(R.string.G4) + item.adItem.itemTitle

        // Reward text depends on rewardType: 2 appends a coin suffix, 1 prefixes a yuan sign
        // (amount "5" gives "¥5"), and any other type shows the bare amount.
        binding.tvReward.text = when(item.adItem.rewardType) {
            2 -> item.adItem.rewardAmount + "金币"
            1 -> "¥" + item.adItem.rewardAmount
            else -> item.adItem.rewardAmount
        }
        binding.tvEarnNum.text = "${item.adItemTask.totalEarnNum}${context.getString(R.string.g4)}"
        binding.tvRemain.text = context.getString(R.string.J4) + item.adItemTask.remainTotalQuantity
        // A hot item shows only the hot and deposit badges and hides top and recommend; otherwise
        // hot is hidden and the other three follow their own flags.
        if (item.toolStatus.isHot){
            binding.ivHot.visibility = if (item.toolStatus.isHot)View.VISIBLE else View.GONE
            binding.ivTop.visibility = View.GONE
            binding.ivRecommend.visibility = View.GONE
            binding.ivDeposit.visibility = if (item.toolStatus.isDeposit)View.VISIBLE else View.GONE
        }else{
            binding.ivHot.visibility = View.GONE
            binding.ivTop.visibility = if (item.toolStatus.isTopTool)View.VISIBLE else View.GONE
            binding.ivRecommend.visibility = if (item.toolStatus.isRecommendTool)View.VISIBLE else View.GONE
            binding.ivDeposit.visibility = if (item.toolStatus.isDeposit)View.VISIBLE else View.GONE
        }
        // Both branches set visibility so a recycled row never keeps a stale tag; a one-tag list
        // shows tvTag1 and hides tvTag2, and tags past the second are never shown.
        if (item.tagList.isNotEmpty()){
            binding.tvTag1.apply {
                text = item.tagList[0]
                visibility = View.VISIBLE
            }
        }else{
            binding.tvTag1.visibility = View.GONE
        }
        if (item.tagList.size >= 2){
            binding.tvTag2.apply {
                text = item.tagList[1]
                visibility = View.VISIBLE
            }
        }else{
            binding.tvTag2.visibility = View.GONE
        }
    }

}
