/*
 * Binds prop tabs in which one tab is highlighted by selectedPosition, which starts at 0, so the
 * first tab is selected by default. setSelectedPosition clamps any out-of-range value to 0 and
 * redraws every row. selectPosition ignores invalid or unchanged positions and redraws only the
 * old and the new tab.
 */
package cn.obsarix.mvvmframe.adapter

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.PropSummary
import cn.obsarix.mvvmframe.databinding.ItemPropCenterTabBinding

class PropCenterTabAdapter : BaseSingleItemAdapter<PropSummary>(R.layout.item_prop_center_tab) {

    /** 当前选中项位置 */
    internal var selectedPosition: Int = 0

    override fun convert(holder: BindingViewHolder, item: PropSummary, position: Int) {
        with(holder.getTypedBinding<ItemPropCenterTabBinding>()) {
            val ctx = holder.itemView.context
            nameText.text = item.propName
            remainText.text = "剩余：${item.remainNum}次"
            val isSelected = position == selectedPosition
            // 选中与未选中使用不同的背景和文字颜色
            rootLayout.setBackgroundResource(
                if (isSelected) R.drawable.bg_prop_tab_selected else R.drawable.bg_prop_tab_normal
            )
            nameText.setTextColor(ctx.getColor(
                if (isSelected) R.color.tab_name_selected else R.color.tab_text_normal
            ))
            remainText.setTextColor(ctx.getColor(
                if (isSelected) R.color.tab_remain_selected else R.color.tab_text_normal
            ))
            // 选中时名称文字加粗
            nameText.getPaint().isFakeBoldText = isSelected
        }
    }

    fun setSelectedPosition(position: Int) {
        // On an empty list any position becomes 0, which matches no row until data arrives.
        selectedPosition = if (position in 0 until data.size) position else 0
        notifyDataSetChanged()
    }

    fun selectPosition(position: Int) {
        if (position !in 0 until data.size) return
        if (position == selectedPosition) return
        val oldPos = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPos)
        notifyItemChanged(position)
    }
}
