/*
 * Binds one wallet balance change record into a row, formatting its amounts as text and colouring
 * the change amount by its sign. convert takes all of its data from the item, so the adapter keeps
 * no state of its own.
 */
package cn.obsarix.mvvmframe.adapter.shop

import androidx.core.content.ContextCompat
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeItem
import cn.obsarix.mvvmframe.databinding.ItemBalanceChangeBinding

/**
 * 余额变动记录 Adapter
 */
class BalanceChangeAdapter : BaseSingleItemAdapter<ShopWalletChangeItem>(R.layout.item_balance_change) {

    override fun convert(holder: BindingViewHolder, item: ShopWalletChangeItem, position: Int) {
        val context = holder.itemView.context
        val binding: ItemBalanceChangeBinding = holder.getTypedBinding()

        // 变动类型和金额
        binding.tvChangeType.text = item.changeTypeName
        // Zero counts as an increase, so a change of 0 shows as "+¥0.00" in the success colour.
        val isIncrease = item.changeAmount >= 0
        // The sign is written separately and the absolute value is formatted to two decimals, so
        // -12.5 becomes "-¥12.50" rather than "¥-12.50".
        val changeText = "${if (isIncrease) "+" else "-"}¥${String.format("%.2f", kotlin.math.abs(item.changeAmount))}"
        binding.tvChangeAmount.text = changeText
        binding.tvChangeAmount.setTextColor(ContextCompat.getColor(context, if (isIncrease) R.color.color_success else R.color.color_error))

        // 账户类型和余额信息
        binding.tvBalanceType.text = item.balanceTypeName
        // Both balances are formatted to two decimals before they are passed into the
        // amount_format string resource.
        binding.tvBalanceBefore.text = context.getString(R.string.amount_format, String.format("%.2f", item.balanceBefore))
        binding.tvBalanceAfter.text = context.getString(R.string.amount_format, String.format("%.2f", item.balanceAfter))

        // 其他信息
        binding.tvRelatedBusiness.text = item.relatedBusiness
        binding.tvOperationNote.text = item.operationNote
        binding.tvShopCode.text = item.shopCode
        binding.tvCreateTime.text = item.createTime
        binding.tvIp.text = context.getString(R.string.ip_format, item.ip)
    }
}
