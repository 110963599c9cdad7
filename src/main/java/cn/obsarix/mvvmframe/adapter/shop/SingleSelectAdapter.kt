/*
 * Renders string options with an icon shown only on the selected row; setSelectedPosition stores
 * the index and refreshes the old and new rows so convert redraws their icons.
 */
package cn.obsarix.mvvmframe.adapter.shop

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemSingleSelectOptionBinding

class SingleSelectAdapter : BaseSingleItemAdapter<String>(R.layout.item_single_select_option) {

    /**
     * Starts at -1, which matches no row, so no icon shows until a valid index is set.
     */
    var selectedPosition: Int = -1
        private set

    override fun convert(holder: BindingViewHolder, item: String, position: Int) {
        val binding = holder.getTypedBinding<ItemSingleSelectOptionBinding>()
        binding.label.text = item
        binding.icon.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
    }

    fun setSelectedPosition(position: Int) {
        if (position !in data.indices) return
        val oldPosition = selectedPosition
        selectedPosition = position
        if (oldPosition >= 0) notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }
}
