/*
 * Shows a list of integer amounts as "¥" labels and keeps at most one of them selected by its
 * index. selectedPosition starts at 0, so the first preset looks selected before any call, and -1
 * means nothing is selected. setSelectedPosition and clearSelection change the index and ask only
 * the affected rows to rebind, and convert then styles each row by comparing its bound position
 * with the index.
 */
package cn.obsarix.mvvmframe.adapter.shop

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemAmountPresetBinding

/** 金额预设选项，依赖根 BaseSingleItemAdapter 实现。 */
class AmountPresetAdapter : BaseSingleItemAdapter<Int>(R.layout.item_amount_preset) {

    internal var selectedPosition = 0

    override fun convert(holder: BindingViewHolder, item: Int, position: Int) {
        bindPreset(holder, item, position)
    }

    fun clearSelection() {
        if (selectedPosition < 0) return
        val previous = selectedPosition
        selectedPosition = -1
        notifyItemChanged(previous)
    }

    /**
     * Returns null when nothing is selected or when the stored index has fallen past the end of
     * data.
     */
    fun getSelectedItem(): Int? = if (selectedPosition in data.indices) data[selectedPosition] else null

    private fun bindPreset(holder: BindingViewHolder, item: Int, position: Int) {
        holder.getTypedBinding<ItemAmountPresetBinding>().apply {
            textView.text = "¥$item"
            val selected = position == selectedPosition
            textView.setBackgroundResource(if (selected) R.drawable.bg_amount_preset_selected else R.drawable.bg_amount_preset_normal)
            textView.setTextColor(
                holder.itemView.context.getColor(if (selected) R.color.primary else R.color.text_normal)
            )
        }
    }

    fun setSelectedPosition(position: Int) {
        // Positions outside data are ignored, so the current selection stays as it was.
        if (position !in data.indices) return
        val previous = selectedPosition
        selectedPosition = position
        // The old row is refreshed so it loses the selected style, except when the old index is
        // -1.
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(position)
    }
}
