/*
 * Renders a membership purchase record using the shared purchase-record layout. The level name and
 * time are shown as they are, the validity days and amount are formatted through string resources,
 * and the status text comes ready-made from the record.
 */
package cn.obsarix.mvvmframe.adapter

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.member.MemberPurchaseRecord
import cn.obsarix.mvvmframe.databinding.ItemPurchaseRecordBinding

/**
 * 会员购买记录适配器
 */
class MemberPurchaseRecordAdapter :
    BaseSingleItemAdapter<MemberPurchaseRecord>(R.layout.item_purchase_record) {

    override fun convert(holder: BindingViewHolder, item: MemberPurchaseRecord, position: Int) {
        with(holder.getTypedBinding<ItemPurchaseRecordBinding>()) {
            val context = holder.itemView.context

            nameText.text = item.levelName
            timeText.text = item.createTime
            specText.text = context.getString(R.string.member_validity_days, item.validityDays)
            amountText.text = context.getString(R.string.price_format, item.payAmount)
            statusText.text = item.payStatusText
            // The color is chosen from payStatus independently of the text: 1 gives success, 2
            // gives finished, and any other value, such as 0, falls to pending.
            statusText.setTextColor(context.getColor(when (item.payStatus) {
                1 -> R.color.status_success
                2 -> R.color.status_finished
                else -> R.color.status_pending
            }))
        }
    }
}
