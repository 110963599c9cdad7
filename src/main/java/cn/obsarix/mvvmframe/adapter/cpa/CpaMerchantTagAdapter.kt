/*
 * Binds each merchant tag string to a text item and sets the item's start margin on every bind.
 * The first tag gets no margin and each later tag gets 6dp, so spacing appears only between
 * neighbours.
 */
package cn.obsarix.mvvmframe.adapter.cpa

import android.view.View
import android.view.ViewGroup
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemCpaMerchantTagBinding

/**
 * CPA 商家标签列表适配器。
 *
 * 负责将标签文案绑定到统一样式的单行文本标签，并通过布局参数控制相邻标签的横向间距。
 */
class CpaMerchantTagAdapter : BaseSingleItemAdapter<String>(R.layout.item_cpa_merchant_tag) {

    /**
     * 将 dp 转换为像素，用于在适配器内动态覆盖 item 的外边距。
     */
    private fun View.dpToPx(value: Float): Int {
        // Adds 0.5 before truncating, which rounds to the nearest pixel; at density 2.75, 6dp
        // gives 16.5 + 0.5 = 17px.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun convert(holder: BindingViewHolder, item: String, position: Int) {
        val binding = holder.binding as ItemCpaMerchantTagBinding
        binding.tagText.text = item

        val currentParams = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Set on every bind because holders are reused, so a holder moved from position 3 to
        // position 0 must lose its 6dp margin.
        currentParams.marginStart = if (position == 0) 0 else holder.itemView.dpToPx(6f)
        holder.itemView.layoutParams = currentParams
    }
}
