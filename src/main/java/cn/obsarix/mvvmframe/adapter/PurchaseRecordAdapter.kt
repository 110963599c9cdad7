/*
 * Renders a prop purchase record into the same layout as membership records. Quantity and payable
 * amount are formatted through string resources, and the record's own status text is shown as it
 * is.
 */
package cn.obsarix.mvvmframe.adapter

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecord
import cn.obsarix.mvvmframe.databinding.ItemPurchaseRecordBinding

class PurchaseRecordAdapter : BaseSingleItemAdapter<PurchaseRecord>(R.layout.item_purchase_record) {

    override fun convert(holder: BindingViewHolder, item: PurchaseRecord, position: Int) {
        with(holder.getTypedBinding<ItemPurchaseRecordBinding>()) {
            val context = holder.itemView.context

            nameText.text = item.propName                           // 道具名称
            timeText.text = item.createTime                          // 购买时间
            // packageQuantity is passed as the format argument of package_quantity, so its display
            // depends on that resource's placeholder.
            specText.text = context.getString(R.string.package_quantity, item.packageQuantity)  // 数量
            amountText.text = context.getString(R.string.price_format, item.payableAmount)    // 应付金额
            // 支付状态：文字颜色随状态变化
            statusText.text = item.payStatusText
            // The color follows payStatus, not the text: 1 is success, 2 is finished, and anything
            // else, including unknown codes, is pending.
            statusText.setTextColor(context.getColor(when (item.payStatus) {
                1 -> R.color.status_success
                2 -> R.color.status_finished
                else -> R.color.status_pending
            }))
        }
    }
}
