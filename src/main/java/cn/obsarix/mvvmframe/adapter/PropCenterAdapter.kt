/*
 * Lists props with their name and remaining count, giving each row one of three backgrounds in
 * turn by its adapter position.
 */
package cn.obsarix.mvvmframe.adapter

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.PropCenterItem
import cn.obsarix.mvvmframe.databinding.ItemPropCenterBinding

class PropCenterAdapter : BaseSingleItemAdapter<PropCenterItem>(R.layout.item_prop_center) {

    /**
     * 背景资源 ID 数组，按顺序循环使用
     */
    private val backgroundResIds = intArrayOf(
        R.drawable.bg_prop_center_first,
        R.drawable.bg_prop_center_second,
        R.drawable.bg_prop_center_third
    )

    override fun convert(holder: BindingViewHolder, item: PropCenterItem, position: Int) {
        with(holder.getTypedBinding<ItemPropCenterBinding>()) {
            nameLabel.text = item.propName
            remainLabel.text = holder.itemView.context.getString(
                R.string.prop_remain_count,
                item.remainNum
            )
            // 根据位置循环切换背景，使用取模确保超过数组长度时也能循环
            val bgResIndex = position % backgroundResIds.size
            root.setBackgroundResource(backgroundResIds[bgResIndex])
        }
    }
}
