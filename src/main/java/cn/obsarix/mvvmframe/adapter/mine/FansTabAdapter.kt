/*
 * Renders string tab labels and marks one position as selected with its own background and text
 * color. Selection starts at 0 and changes only through the setter, which redraws just the old and
 * new rows.
 */
package cn.obsarix.mvvmframe.adapter.mine

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemFansTabBinding

class FansTabAdapter : BaseSingleItemAdapter<String>(R.layout.item_fans_tab) {

    private var selectedPosition: Int = 0

    override fun convert(holder: BindingViewHolder, item: String, position: Int) {
        val binding = holder.getTypedBinding<ItemFansTabBinding>()
        val selected = position == selectedPosition
        binding.labelText.text = item
        binding.labelText.setBackgroundResource(if (selected) R.drawable.bg_tab_selected else R.drawable.bg_tab_normal)
        binding.labelText.setTextColor(
            holder.itemView.context.getColor(
                if (selected) R.color.tab_text_selected else R.color.tab_text_normal
            )
        )
    }

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Both rows are redrawn so the old tab loses its highlight and the new one gains it; when
        // they are the same, that row is notified twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }
}
