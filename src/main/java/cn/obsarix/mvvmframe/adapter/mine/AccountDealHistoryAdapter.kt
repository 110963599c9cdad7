/*
 * Fills one account transaction row from its record: type, destination, time, a signed yuan amount
 * coloured for income or spending, and the balance after the change. A blank text field shows "--"
 * instead.
 */
package cn.obsarix.mvvmframe.adapter.mine

import androidx.core.content.ContextCompat
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.AccountDealHistoryBean
import cn.obsarix.mvvmframe.databinding.ItemAccountDealHistoryBinding
import kotlin.math.abs

class AccountDealHistoryAdapter : BaseSingleItemAdapter<AccountDealHistoryBean>(R.layout.itemAccountDealHistory) {

    override fun convert(holder: BindingViewHolder, item: AccountDealHistoryBean, position: Int) {
        val binding = holder.getTypedBinding<ItemAccountDealHistoryBinding>()
        val context = holder.itemView.context

        binding.typeText.text = item.changeTypeName.ifBlank { "--" }

        binding.flowToText.text = context.getString(R.string.flowTo, item.resolvedFlowToName().ifBlank { "--" })

        // 没有完整创建时间时，用非空的日期和时间拼接
        val createdAt = item.createdAt.ifBlank {
            // Blank parts are dropped before joining. A date alone gives no trailing space, and
            // two blank parts give an empty string, which then shows "--".
            listOf(item.createdDate, item.createdTime).filter { it.isNotBlank() }.joinToString(" ")
        }
        binding.timeText.text = createdAt.ifBlank { "--" }

        // The absolute value is used so the sign comes only from the prefix chosen below.
        val absChange = abs(item.totalChangeAmount)
        // The row counts as income if either flow type is 1 or the change is positive. For
        // example, -12.5 with type 1 shows +¥12.50, and 0.0 with another type shows -¥0.00.
        binding.amountText.text = if (item.amountFlowType == 1 || item.totalChangeAmount > 0.0) {
            binding.amountText.setTextColor(ContextCompat.getColor(context, R.color.colorIncrease))
            "+\u00a5" + String.format("%.2f", absChange)
        } else {
            binding.amountText.setTextColor(ContextCompat.getColor(context, R.color.colorDecrease))
            "-\u00a5" + String.format("%.2f", absChange)
        }

        binding.balanceText.text = context.getString(R.string.balanceAfter, String.format("%.2f", item.balanceAfter))

    }
}
