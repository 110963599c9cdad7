/*
 * Shows shop categories as selectable tabs and highlights the one at the selected position.
 * setData replaces the list and clamps the wanted position into range, or sets -1 when the list is
 * empty so that no row matches. setSelectedPosition then moves the highlight and ignores positions
 * that are out of range or unchanged.
 */
package cn.obsarix.mvvmframe.adapter.mine

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.ShopCategoryBean
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersCategoryBinding

class MyFollowersCategoryAdapter : BaseSingleItemAdapter<ShopCategoryBean>(R.layout.item_my_followers_category) {

    private var selectedPosition: Int = 0

    override fun convert(holder: BindingViewHolder, item: ShopCategoryBean, position: Int) {
        val binding = holder.getTypedBinding<ItemMyFollowersCategoryBinding>()
        val context = holder.itemView.context
        binding.titleView.text = item.categoryName
        val isSelected = position == selectedPosition
        binding.titleView.setBackgroundResource(if (isSelected) R.drawable.bg_tab_selected else R.drawable.bg_category_normal)
        binding.titleView.setTextColor(
            context.getColor(
                if (isSelected) R.color.tab_text_selected else R.color.tab_text_normal
            )
        )
    }

    fun setSelectedPosition(position: Int) {
        if (position !in data.indices) return
        val oldPosition = selectedPosition
        if (position == oldPosition) return
        selectedPosition = position
        // The old position can be -1 after an empty setData, and then there is no row to redraw.
        if (oldPosition in data.indices) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)
    }

    fun setData(categories: List<ShopCategoryBean>?, currentPosition: Int) {
        data.clear()
        selectedPosition = if (categories.isNullOrEmpty()) {
            -1
        } else {
            data.addAll(categories)
            // Clamped into the new list: with three categories, 5 becomes 2 and -1 becomes 0.
            currentPosition.coerceIn(0, data.lastIndex)
        }
        // A full refresh, because both the list and the selection may have changed.
        notifyDataSetChanged()
    }
}
