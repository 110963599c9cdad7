/*
 * Renders the first-level category tabs and tracks the highlighted tab by its adapter position.
 * setSelectedPosition moves the highlight, and convert draws each tab as selected or normal by
 * comparing its position with that index.
 */
package cn.obsarix.mvvmframe.adapter.shop

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.FirstCategory
import cn.obsarix.mvvmframe.databinding.ItemFirstCategoryTabBinding

/**
 * 一级类目 Tab Adapter
 */
class FirstCategoryTabAdapter : BaseSingleItemAdapter<FirstCategory>(R.layout.item_first_category_tab) {

    internal var selectedPosition = 0

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        // A position out of range is ignored, and so is any position while data is empty.
        // Reselecting the current tab is also ignored, so no refresh happens in these cases.
        if (position < 0 || position >= data.size || position == selectedPosition) {
            return
        }
        val oldPosition = selectedPosition
        selectedPosition = position
        // Only the previous row and the new row are rebound; moving from 0 to 3 redraws rows 0 and
        // 3. Assigning selectedPosition directly skips this refresh.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun convert(holder: BindingViewHolder, item: FirstCategory, position: Int) {
        val binding = holder.getTypedBinding<ItemFirstCategoryTabBinding>()
        val context = holder.itemView.context

        binding.tabText.text = item.name

        val isSelected = position == selectedPosition
        if (isSelected) {
            binding.tabText.setBackgroundResource(R.drawable.bg_category_tab_selected)
            binding.tabText.setTextColor(context.getColor(R.color.color_white))
            binding.tabText.paint.isFakeBoldText = true
        } else {
            binding.tabText.setBackgroundResource(R.drawable.bg_category_tab_normal)
            binding.tabText.setTextColor(context.getColor(R.color.color_text_secondary))
            binding.tabText.paint.isFakeBoldText = false
        }
    }
}
