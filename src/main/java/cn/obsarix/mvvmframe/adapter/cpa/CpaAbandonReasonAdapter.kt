/*
 * Shows a list of reason strings as single-choice rows, where each row's radio icon depends on
 * whether its position equals selectedPosition. submitReasons replaces the whole list and clamps
 * the preferred selection. setSelectedPosition moves the selection and rebinds only the old and
 * new rows. selectedReason reads the text at the current index.
 */
package cn.obsarix.mvvmframe.adapter.cpa

import android.annotation.SuppressLint
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemCpaAbandonReasonBinding

/**
 * CPA 放弃任务原因列表适配器。
 *
 * 支持单选展示，并负责根据当前选中下标刷新图标状态。
 */
class CpaAbandonReasonAdapter : BaseSingleItemAdapter<String>(R.layout.item_cpa_abandon_reason) {

    /**
     * Starts at 0 before any data arrives and becomes -1 after an empty submit; in both cases
     * selectedReason falls back to an empty string.
     */
    private var selectedPosition: Int = 0

    /**
     * 当前选中的原因文案。
     */
    val selectedReason: String
        get() = data.getOrElse(selectedPosition) { "" }

    override fun convert(holder: BindingViewHolder, item: String, position: Int) {
        val binding = holder.binding as ItemCpaAbandonReasonBinding
        binding.reasonText.text = item
        binding.icon.setImageResource(
            if (position == selectedPosition) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked
        )
    }

    /**
     * 更新选中项并局部刷新受影响的两个位置。
     */
    fun setSelectedPosition(position: Int) {
        if (position !in data.indices || position == selectedPosition) return

        val previousPosition = selectedPosition
        selectedPosition = position

        // The old index may no longer be valid (for example -1 after an empty submit), so it is
        // refreshed only while it still lies in the list.
        if (previousPosition in data.indices) {
            notifyItemChanged(previousPosition)
        }
        notifyItemChanged(selectedPosition)
    }

    /**
     * 提交最新原因列表，并按给定位置恢复选中态。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitReasons(reasons: List<String>, preferredPosition: Int) {
        data.clear()
        data.addAll(reasons)
        // Clamps the preferred index, so preferredPosition 7 with 3 reasons selects index 2, and
        // -1 selects index 0.
        selectedPosition = if (data.isEmpty()) -1 else preferredPosition.coerceIn(0, data.lastIndex)
        notifyDataSetChanged()
    }
}
