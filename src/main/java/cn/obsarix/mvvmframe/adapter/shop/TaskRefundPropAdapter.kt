/*
 * Binds each refund task item into a row, putting its title in valueView and its content in
 * nameView, and shows "--" in place of any blank value.
 */
package cn.obsarix.mvvmframe.adapter.shop

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.TaskActionRefundTaskItem
import cn.obsarix.mvvmframe.databinding.ItemTaskRefundPropBinding

class TaskRefundPropAdapter : BaseSingleItemAdapter<TaskActionRefundTaskItem>(R.layout.l3) {

    override fun convert(holder: BindingViewHolder, item: TaskActionRefundTaskItem, position: Int) {
        val binding = holder.getTypedBinding<ItemTaskRefundPropBinding>()
        binding.valueView.text = item.title.ifBlank { "--" }
        binding.nameView.text = item.content.ifBlank { "--" }
    }
}
