/*
 * Fills each high-commission task row with its title, its reward text and an icon loaded through
 * the shared loadImage helper with a corner radius of 8f.
 */
package cn.obsarix.mvvmframe.adapter

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.MonthMatchBean
import cn.obsarix.mvvmframe.databinding.ItemHighCommissionTaskBinding
import app.ui.GlideConfig
import app.ui.loadImage

/**
 * 高佣任务适配器
 * 功能：
 * 1. 继承BaseSingleItemAdapter，通过泛型绑定数据模型MonthMatchBean.HighCommissionTask，确定适配器处理的数据类型；
 * 2. 通过构造函数传入布局资源ID（R.layout.item_high_commission_task），用于加载单个列表项的根布局；
 * 3. 重写convert()方法，实现列表项布局与数据的绑定，对接数据模型与视图控件。
 */
class HighCommissionTaskAdapter :
    BaseSingleItemAdapter<MonthMatchBean.HighCommissionTask>(R.layout.item_high_commission_task) {

    /**
     * 重写convert()方法，实现单个列表项的数据绑定与视图渲染
     * @param holder BindingViewHolder ViewHolder实例，持有列表项布局的绑定对象
     * @param item MonthMatchBean.HighCommissionTask 当前列表项对应的单个数据模型实例
     * @param position Int 当前列表项在adapter data中的索引位置
     */
    override fun convert(
        holder: BindingViewHolder,
        item: MonthMatchBean.HighCommissionTask,
        position: Int
    ) {
        with(holder.getTypedBinding<ItemHighCommissionTaskBinding>()) {
            // 设置任务标题
            statusView.text = item.title
            // 设置任务奖励
            priceView.text = item.reward
            // Only an empty string takes the null branch; a whitespace-only icon is still passed
            // as an address, unlike the isBlank check in FeatureAdapter.
            if (item.icon.isNotEmpty()) {
                // 加载任务图标（如果有网络图片）
                ivIcon.loadImage(
                    item.icon,
                    GlideConfig(
                        cornerRadius = 8f
                    )
                )
            } else {
                ivIcon.loadImage(null)
            }
        }
    }

}
