/*
 * Binds menu entries into grid cells that show an icon, a title and an optional number. A
 * non-empty icon URL is loaded directly; otherwise a drawable resource is looked up from the item,
 * where 0 means there is none.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.FuncItemBean
import cn.obsarix.mvvmframe.databinding.ItemMineFuncBinding
import ad.pangle.reward.MineMenuRouter
import app.ui.loadImage

class MineFuncAdapter : BaseSingleItemAdapter<FuncItemBean>(R.layout.item_mine_func) {

    override fun convert(holder: BindingViewHolder, item: FuncItemBean, position: Int) {
        val binding = holder.getTypedBinding<ItemMineFuncBinding>()

        when {
            item.icon.isNotEmpty() -> {
                binding.ivFuncIcon.loadImage(item.icon)
            }

            else -> {
                val iconRes = MineMenuRouter.getIconRes(item)
                if (iconRes != 0) {
                    binding.ivFuncIcon.setImageResource(iconRes)
                } else {
                    // Clearing the image keeps a recycled cell from showing the previous item's
                    // icon.
                    binding.ivFuncIcon.setImageDrawable(null)
                }
            }
        }

        binding.valueView.text = item.title

        // The titleView shows the sup count only when it is positive; zero or a negative count
        // hides it.
        if (item.sup > 0) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = item.sup.toString()
        } else {
            binding.titleView.visibility = View.GONE
        }
    }
}
