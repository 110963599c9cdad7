/*
 * Renders feature entries as a title plus an icon, choosing between a remote image and a bundled
 * icon resource.
 */
package cn.obsarix.mvvmframe.adapter

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.FeatureItem
import cn.obsarix.mvvmframe.databinding.ItemFeatureBinding
import app.ui.loadImage
import ad.pangle.reward.ShopRouter as JumpRouter

class FeatureAdapter : BaseSingleItemAdapter<FeatureItem>(R.layout.item_feature) {

    override fun convert(holder: BindingViewHolder, item: FeatureItem, position: Int) {
        with(holder.getTypedBinding<ItemFeatureBinding>()) {
            labelText.text = item.title

            // 无图标地址时按跳转模块使用本地图标
            if (item.icon.isBlank()) {
                ivIcon.setImageResource(JumpRouter.getIconRes(item.jumpModule))
            } else {
                ivIcon.loadImage(item.icon)
            }
        }
    }
}
