/*
 * Binds sub-category cards with a name, price text and optional badge, and tracks one selected
 * card that gets its own background. setSelectedPosition and clearSelection change
 * selectedPosition and request rebinds of the affected rows, and convert then picks the background
 * from it.
 */
package cn.obsarix.mvvmframe.adapter.shop

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.SubCategory
import cn.obsarix.mvvmframe.databinding.ItemSubCategoryCardBinding

/**
 * 二级分类卡片适配器.
 *
 * - 选中项与未选中项使用不同背景
 * - badge 非空时显示角标
 */
class SubCategoryCardAdapter : BaseSingleItemAdapter<SubCategory>(R.layout.item_sub_category_card) {

    /**
     * -1 means no card is selected, because no row position equals it.
     */
    var selectedPosition: Int = -1
        private set

    fun clearSelection() {
        val old = selectedPosition
        selectedPosition = -1
        if (old >= 0) notifyItemChanged(old)
    }

    override fun convert(holder: BindingViewHolder, item: SubCategory, position: Int) {
        val binding = holder.getTypedBinding<ItemSubCategoryCardBinding>()
        binding.subtitle.text = item.name
        binding.count.text = item.getPriceDesc()

        // The else branch resets visibility, so a reused holder never keeps an earlier item's
        // badge.
        if (item.getBadge().isNotEmpty()) {
            binding.title.visibility = View.VISIBLE
            binding.title.text = item.getBadge()
            binding.title.bringToFront()
        } else {
            binding.title.visibility = View.GONE
        }

        holder.itemView.setBackgroundResource(
            if (position == selectedPosition) R.drawable.bg_sub_category_card_selected else R.drawable.bg_sub_category_card_normal
        )
    }

    fun setSelectedPosition(position: Int) {
        // Indices outside data are ignored; with 3 items, 3 or -1 leaves the selection unchanged.
        if (position !in data.indices) return
        val oldPosition = selectedPosition
        selectedPosition = position
        if (oldPosition >= 0) notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }
}
