/*
 * Shows one credit level row: the same level icon for every row, tinted with the item's colour,
 * plus the level's name, range and description.
 */
package cn.obsarix.mvvmframe.adapter.mine

import androidx.core.content.ContextCompat
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemCreditLevelBinding
import items.CreditLevelItem

class CreditLevelAdapter : BaseSingleItemAdapter<CreditLevelItem>(R.layout.itemCreditLevel) {
    override fun convert(holder: BindingViewHolder, item: CreditLevelItem, position: Int) {
        holder.getTypedBinding<ItemCreditLevelBinding>().apply {
            iconView.setImageResource(R.drawable.creditLevelIcon)
            // iconColorRes is a colour resource id. It is resolved through the row's context
            // before the tint is applied.
            iconView.setColorFilter(ContextCompat.getColor(root.context, item.iconColorRes))
            nameText.text = item.name
            rangeText.text = item.range
            descText.text = item.desc
        }
    }
}
