/*
 * Shows purchasable prop packages as cards with a single-selection state. select() is the only
 * path that sets selectedPosition to a valid row: it refuses out-of-range or unavailable packages,
 * redraws the previous and the new card, then fires onItemSelected. clearSelection() resets the
 * field to -1 and redraws the old card. convert() reads selectedPosition to pick the card
 * background, so the field must change before the notify calls.
 */
package cn.obsarix.mvvmframe.adapter

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.PropPackage
import cn.obsarix.mvvmframe.databinding.ItemPackageCardBinding

class PackageCardAdapter : BaseSingleItemAdapter<PropPackage>(R.layout.item_package_card) {

    /** 当前选中项位置，-1 表示未选中 */
    var selectedPosition: Int = -1
        private set

    /** 选择回调 */
    var onItemSelected: ((PropPackage) -> Unit)? = null

    override fun convert(holder: BindingViewHolder, item: PropPackage, position: Int) {
        with(holder.getTypedBinding<ItemPackageCardBinding>()) {
            val ctx = holder.itemView.context

            quantityText.text = item.packageQuantity
            payableText.text = ctx.getString(R.string.price_format, item.payable)
            unitPriceText.text = "单次价格：￥${item.unitPrice}"

            // 原价处理：有原价显示并加删除线，无则隐藏
            if (item.originalPrice.isNotEmpty()) {
                originalPriceText.visibility = View.VISIBLE
                originalPriceText.text = ctx.getString(R.string.original_price_format, item.originalPrice)
                // The strike-through flag is OR-ed into the existing flags, so any other paint
                // flags stay set.
                originalPriceText.paintFlags =
                    originalPriceText.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                originalPriceText.visibility = View.GONE
            }

            // 折扣标签：有则显示，无则隐藏
            if (item.discountLabel.isNotEmpty()) {
                discountLabel.visibility = View.VISIBLE
                discountLabel.text = item.discountLabel
            } else {
                discountLabel.visibility = View.GONE
            }

            // 是否可用：isAvailable 为 1/true 为可用，其他为不可用
            if (!item.isAvailable.isTrueValue()) {
                cardLayout.alpha = 0.6f
                unavailableMask.visibility = View.VISIBLE
            } else {
                cardLayout.alpha = 1.0f
                unavailableMask.visibility = View.GONE
            }

            // 选中状态：背景切换
            holder.itemView.setBackgroundResource(
                when (position) {
                    selectedPosition -> R.drawable.bg_package_card_selected
                    else -> R.drawable.bg_package_card_normal
                }
            )
        }
    }

    fun select(position: Int) {
        if (position < 0 || position >= data.size) return
        val pp = data[position]
        if (!pp.isAvailable.isTrueValue()) return
        val oldPos = selectedPosition
        selectedPosition = position
        if (oldPos >= 0) notifyItemChanged(oldPos)
        notifyItemChanged(position)
        // Selecting the card that is already selected still redraws it and invokes the callback
        // again.
        onItemSelected?.invoke(pp)
    }

    fun clearSelection() {
        val oldPos = selectedPosition
        selectedPosition = -1
        if (oldPos >= 0) notifyItemChanged(oldPos)
    }

    /** 支持 1、true（忽略大小写）表示可用，空值为不可用 */
    private fun String?.isTrueValue(): Boolean {
        // The comparison is exact apart from case: "TRUE" is accepted, but " 1 " with spaces is
        // not.
        if (this.isNullOrBlank()) return false
        return this == "1" || equals("true", ignoreCase = true)
    }
}
