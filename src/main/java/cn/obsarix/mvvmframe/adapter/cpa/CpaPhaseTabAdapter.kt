/*
 * Renders each CpaTaskPhase as a timeline tab showing its name and, when a reward is present, a
 * normalised amount. selectedIndex decides which tab shows the bottom indicator and the selected
 * title colour. setSelectedIndex rebinds only the previous and new tabs. The top connector is
 * hidden on the last item so the line ends there.
 */
package cn.obsarix.mvvmframe.adapter.cpa

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskPhase
import cn.obsarix.mvvmframe.databinding.ItemCpaPhaseTabBinding

/**
 * CPA 任务阶段时间轴适配器。
 *
 * 根据当前选中下标控制高亮、分隔线裁剪以及阶段标题与奖励的文本样式。
 */
class CpaPhaseTabAdapter : BaseSingleItemAdapter<CpaTaskPhase>(R.layout.item_cpa_phase_tab) {

    private var selectedIndex: Int = 0

    /**
     * 将 CPA 返回的金额兼容为统一的人民币展示格式。
     */
    private fun formatReward(rawReward: String): String {
        // Strips both yuan sign forms and the 元 suffix, then adds back a single sign. For example,
        // " 12.5元" becomes "￥12.5", and a value made only of symbols becomes "￥0.00".
        val reward = rawReward.trim()
            .replace("￥", "")
            .replace("¥", "")
            .replace("元", "")
            .trim()
        return "￥${reward.ifBlank { "0.00" }}"
    }

    override fun convert(holder: BindingViewHolder, item: CpaTaskPhase, position: Int) {
        val binding = holder.binding as ItemCpaPhaseTabBinding
        val selected = position == selectedIndex

        binding.titleText.text = item.name

        val rewardText = item.reward.trim()
        // A blank reward removes the subtitle with GONE rather than showing "￥0.00". The
        // visibility is set in both branches, so a reused holder does not keep its old state.
        if (rewardText.isBlank()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = formatReward(rewardText)
        }

        binding.bottomIndicator.visibility = if (selected) View.VISIBLE else View.GONE
        // With 4 phases, only position 3 (itemCount - 1) loses its connector.
        binding.topIndicator.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

        binding.titleText.setTextColor(
            holder.itemView.context.getColor(
                if (selected) R.color.text_selected else R.color.text_normal
            )
        )
        binding.subtitleText.setTextColor(
            holder.itemView.context.getColor(R.color.text_reward)
        )
    }

    /**
     * 更新阶段选中态，并只刷新旧项和新项，减少不必要的整列表重绘。
     */
    fun setSelectedIndex(index: Int) {
        val oldIndex = selectedIndex
        selectedIndex = index
        // Two item refreshes are enough because the selection affects only the row losing it and
        // the row gaining it.
        if (oldIndex != index) {
            notifyItemChanged(oldIndex)
            notifyItemChanged(index)
        }
    }
}
