/*
 * Fills one account balance-change row: the type name, a signed and coloured amount, the source
 * with its time, a remark, and the balances before and after. It extends a shared single-layout
 * adapter whose convert callback receives each bound holder and item. The binding is cast to this
 * layout's binding type, and every amount is formatted through formatAmount.
 */
package cn.obsarix.mvvmframe.adapter.mine

import androidx.core.content.ContextCompat

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.AccountDealHistoryBean
import cn.obsarix.mvvmframe.databinding.ItemUserBalanceChangeBinding

import java.util.Locale

class UserBalanceChangeAdapter : BaseSingleItemAdapter<AccountDealHistoryBean>(R.layout.item_user_balance_change) {


    override fun convert(holder: BaseSingleItemAdapter.BindingViewHolder, item: AccountDealHistoryBean, position: Int) {
        val binding = holder.binding as ItemUserBalanceChangeBinding
        val context = holder.itemView.context

        // amountFlowType 为 1 或 totalChangeAmount 为正数时视为收入，否则为支出
        val rawAmount = Math.abs(item.totalChangeAmount)
        
        // Either signal is enough to make a row income: flowType 1 with totalChangeAmount -5.0
        // still shows +5.00 in the positive colour, because rawAmount drops the sign.
        val isIncome = item.amountFlowType == 1 || item.totalChangeAmount > 0
        
        val amountPrefix = if (isIncome) "+" else "-"
        val amountColor = if (isIncome) R.color.text_positive else R.color.text_negative
        
        // 交易前金额：接口返回为0且有变更金额时，交易前 = 交易后 - 变更金额
        val beforeAmount = if (item.balanceBefore == 0.0 && item.totalChangeAmount != 0.0) {
            // For example, balanceAfter 80.0 with a change of -20.0 gives 100.0, and balanceAfter
            // 130.0 with a change of 30.0 also gives 100.0. A true zero opening balance still
            // comes out as zero when balanceAfter equals the change.
            item.balanceAfter - item.totalChangeAmount
        } else {
            // 接口返回了交易前金额，直接使用
            item.balanceBefore
        }
        
        // 时间处理：createdAt 为空时合并日期和时间
        val timeText = item.createdAt.ifBlank {
            // When only the date is present the result is the date alone; when neither is present,
            // the outer ifBlank shows --.
            listOf(item.createdDate, item.createdTime).filter { it.isNotBlank() }.joinToString(" ")
        }.ifBlank { "--" }
        
        // 类型（左侧标题）：使用 changeTypeName
        binding.tvChangeType.text = item.changeTypeName.ifBlank { "--" }
        
        // 右侧金额：显示变更金额（带符号）
        binding.tvAmount.text = context.getString(R.string.amount_change_format, amountPrefix, formatAmount(rawAmount))
        binding.tvAmount.setTextColor(ContextCompat.getColor(context, amountColor))
        
        // 来源和时间：使用 resolvedFlowToName() 获取资金流水名称
        val programText = item.resolvedFlowToName().ifBlank { "--" }
        binding.tvSourceTime.text = context.getString(R.string.source_time_format, programText, timeText)
        
        // 备注：为空时显示 "--"
        binding.tvRemark.text = context.getString(R.string.remark_format, item.remark.ifBlank { "--" })
        
        // 交易前金额
        binding.tvBalanceBefore.text = context.getString(R.string.balance_before_format, formatAmount(beforeAmount))
        
        // 交易后金额
        binding.tvBalanceAfter.text = context.getString(R.string.balance_after_format, formatAmount(item.balanceAfter))
    }

    /**
     * 格式化金额显示
     */
    private fun formatAmount(amount: Double): String {
        // Always two decimals in the device's default locale, so the decimal separator may be a
        // comma rather than a dot.
        return String.format(Locale.getDefault(), "%.2f", amount)
    }
}
