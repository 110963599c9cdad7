/*
 * Binds recharge records, showing type, time, amount and a status label. The label's colour,
 * background and clickability depend on the numeric recharge status. convert fills the plain text
 * fields and hands over to bindStatus, which prefers the server-supplied status text and falls
 * back to getStatusLabel. Only a pending record (status 1) that is not expired gets an enabled
 * label, which passes the record to the callback set by setClickListener.
 */
package cn.obsarix.mvvmframe.adapter.shop

import androidx.core.content.ContextCompat
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.RechargeRecordBean
import cn.obsarix.mvvmframe.databinding.ItemRechargeRecordBinding

/**
 * 充值记录 Adapter
 */
class RechargeRecordAdapter : BaseSingleItemAdapter<RechargeRecordBean>(R.layout.item_recharge_record) {

    private var clickListener: ((RechargeRecordBean) -> Unit)? = null

    fun setClickListener(listener: ((RechargeRecordBean) -> Unit)?) {
        clickListener = listener
    }

    /**
     * 根据充值状态获取展示文案
     */
    private fun getStatusLabel(status: Int): String {
        // Status codes 1 to 5 map to fixed labels, and any other code, such as 0 or a negative
        // value, yields the unknown-status label.
        return when (status) {
            1 -> "待支付"
            2 -> "已支付"
            3 -> "已取消"
            4 -> "退款中"
            5 -> "已退款"
            else -> "未知状态"
        }
    }

    override fun convert(holder: BindingViewHolder, item: RechargeRecordBean, position: Int) {
        val binding = holder.getTypedBinding<ItemRechargeRecordBinding>()

        binding.fourthText.setText(item.rechargeTypeName)
        binding.thirdText.setText(item.createTime)
        // rechargeAmount goes into amount_format as it is, without the two-decimal formatting
        // applied in the balance change rows.
        binding.firstText.setText(holder.itemView.context.getString(R.string.amount_format, item.rechargeAmount))
        bindStatus(binding, item)
    }

    private fun bindStatus(binding: ItemRechargeRecordBinding, item: RechargeRecordBean) {
        // Blank server text, including text that is only whitespace, falls back to the local label
        // for the code. For example, status 2 with blank text shows the paid label.
        val statusText = if (item.rechargeStatusText.isBlank()) {
            getStatusLabel(item.rechargeStatus)
        } else {
            item.rechargeStatusText
        }
        binding.secondText.setText(statusText)

        when (item.rechargeStatus) {
            1 -> {
                // An expired pending record is styled as inactive and returns early. The label is
                // disabled, and any listener left from a recycled row is removed.
                if (item.isExpired()) {
                    binding.secondText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_disabled))
                    binding.secondText.setBackgroundResource(R.drawable.bg_recharge_status_inactive)
                    binding.secondText.isEnabled = false
                    binding.secondText.setOnClickListener(null)
                    return
                }

                binding.secondText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_primary))
                binding.secondText.setBackgroundResource(R.drawable.bg_recharge_status_pay)
                binding.secondText.isEnabled = true
                binding.secondText.setOnClickListener {
                    clickListener?.invoke(item)
                }
                // Returning here stops the shared tail below from disabling the label that was
                // just enabled.
                return
            }

            2 -> {
                binding.secondText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_success))
                binding.secondText.setBackgroundResource(R.drawable.bg_recharge_status_paid)
            }

            3 -> {
                binding.secondText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_disabled))
                binding.secondText.setBackgroundResource(R.drawable.bg_recharge_status_inactive)
            }

            4 -> {
                binding.secondText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_warning))
                binding.secondText.setBackgroundResource(R.drawable.bg_recharge_status_refunding)
            }

            5 -> {
                binding.secondText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_error))
                binding.secondText.setBackgroundResource(R.drawable.bg_recharge_status_refunded)
            }

            else -> {
                binding.secondText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_disabled))
                binding.secondText.setBackgroundResource(R.drawable.bg_recharge_status_inactive)
            }
        }

        // Every status other than 1 reaches this tail, which disables the label and clears its
        // listener. This keeps a recycled view that once showed a payable row from staying
        // clickable.
        binding.secondText.isEnabled = false
        binding.secondText.setOnClickListener(null)
    }
}
