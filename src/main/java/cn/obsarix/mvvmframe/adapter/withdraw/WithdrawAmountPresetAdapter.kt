/*
 * Shows preset withdrawal amounts as "¥" labels and tracks one selected position, marking that row
 * through its background and text colour. Selection starts at 0, moves through setSelectedPosition
 * and is -1 after clearSelection. Each change redraws only the old and new rows through
 * notifyItemChanged, and the bind step reads selectedPosition again.
 */
package cn.obsarix.mvvmframe.adapter.withdraw

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.ItemAmountPresetBinding
import java.math.BigDecimal
import java.math.RoundingMode

class WithdrawAmountPresetAdapter : BaseSingleItemAdapter<Double>(R.layout.v1) {
    /**
     * Starts at 0 so the first preset is selected at first. With an empty list this points past
     * the data, which is why getSelectedItem checks data.indices.
     */
    internal var selectedPosition: Int = 0

    override fun convert(holder: BindingViewHolder, item: Double, position: Int) {
        bindAmount(holder, item, position)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        // An out-of-range position is ignored, and the current selection is kept.
        if (position < 0 || position >= data.size) return
        val oldPosition = selectedPosition
        selectedPosition = position
        // After clearSelection the old position is -1, so there is no row to redraw.
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(position)
    }

    fun clearSelection() {
        val oldPosition = selectedPosition
        // When nothing is selected, the method returns without a redraw.
        if (oldPosition < 0) return
        selectedPosition = -1
        notifyItemChanged(oldPosition)
    }

    fun getSelectedItem(): Double? {
        return if (selectedPosition in data.indices) data[selectedPosition] else null
    }

    /**
     * valueOf goes through Double.toString, so 100.0 becomes 1E+2 with scale -2 after stripping
     * and prints as "100". 12.345 rounds to 12.35 and prints as "12.35", and 12.5 stays "12.5".
     */
    fun formatAmount(amount: Double): String {
        val decimalValue = BigDecimal.valueOf(amount).stripTrailingZeros()
        return if (decimalValue.scale() <= 0) {
            decimalValue.toPlainString()
        } else {
            BigDecimal.valueOf(amount)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
        }
    }

    fun bindAmount(holder: BindingViewHolder, amount: Double, position: Int) {
        val binding = holder.getTypedBinding<ItemAmountPresetBinding>()
        binding.textView.text = "¥${formatAmount(amount)}"

        // Compares the position being bound, so the highlight follows the row index rather than
        // the amount value.
        val isSelected = position == selectedPosition
        binding.textView.setBackgroundResource(
            if (isSelected) R.drawable.b else R.drawable.a
        )
        binding.textView.setTextColor(
            holder.itemView.context.getColor(
                if (isSelected) R.color.h else R.color.b
            )
        )
    }
}
