/*
 * Draws text tabs and gives the selected one its own background, colour and fake-bold text.
 * selectTab clamps the index into the list, stores it and rebinds the old and new rows so convert
 * restyles them.
 */
package cn.obsarix.mvvmframe.adapter.shop

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemFirstCategoryTabBinding

/** 二级任务 Tab */
class SubTaskTabAdapter : BaseSingleItemAdapter<String>(R.layout.item_first_category_tab) {

    /**
     * Starts at 0, so the first tab looks selected before any selectTab call.
     */
    private var selectedPosition: Int = 0

    override fun convert(holder: BindingViewHolder, item: String, position: Int) {
        val binding = holder.getTypedBinding<ItemFirstCategoryTabBinding>()
        val ctx = holder.itemView.context
        binding.tabText.text = item
        if (position == selectedPosition) {
            binding.tabText.setBackgroundResource(R.drawable.bg_tab_selected)
            binding.tabText.setTextColor(ctx.getColor(R.color.tab_text_selected))
            binding.tabText.paint.isFakeBoldText = true
        } else {
            binding.tabText.setBackgroundResource(R.drawable.bg_tab_normal)
            binding.tabText.setTextColor(ctx.getColor(R.color.tab_text_normal))
            binding.tabText.paint.isFakeBoldText = false
        }
    }

    fun selectTab(position: Int) {
        val size = data.size
        // 将目标位置限制在有效范围内（空列表时为 0）
        val target = position.coerceIn(0, (size - 1).coerceAtLeast(0))
        val old = selectedPosition
        selectedPosition = target
        // Both indices are bounds-checked because the old one may not be a row of the current
        // data, and on an empty list the target is 0 with no row; with size 3, selectTab(7)
        // selects 2.
        if (old in data.indices) notifyItemChanged(old)
        if (target in data.indices) notifyItemChanged(target)
    }
}
