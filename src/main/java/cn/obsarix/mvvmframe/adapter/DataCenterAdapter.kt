/*
 * Shows one data-center metric per row: its name, and the result of getValue() turned into text
 * with toString(), so the value's own string form is what the user sees.
 */
package cn.obsarix.mvvmframe.adapter

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.DataCenterItem
import cn.obsarix.mvvmframe.databinding.ItemDataCenterBinding

class DataCenterAdapter : BaseSingleItemAdapter<DataCenterItem>(R.layout.item_data_center) {

    override fun convert(holder: BindingViewHolder, item: DataCenterItem, position: Int) {
        with(holder.getTypedBinding<ItemDataCenterBinding>()) {
            nameText.text = item.name
            valueText.text = item.getValue().toString()
        }
    }
}
