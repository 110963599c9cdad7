package cn.obsarix.mvvmframe.adapter.message

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.message.SystemNotifyCategoryBean
import cn.obsarix.mvvmframe.databinding.ItemSystemNotifyCategoryBinding

class SystemNotifyCategoryAdapter : BaseSingleItemAdapter<SystemNotifyCategoryBean>(
    R.layout.item_system_notify_category
) {
    private val iconResMap = mapOf(
        "ic_notify_system" to R.drawable.ic_notify_system,
        "ic_notify_task" to R.drawable.ic_notify_task,
        "ic_notify_activity" to R.drawable.ic_notify_activity,
        "ic_notify_security" to R.drawable.ic_notify_security
    )

    override fun convert(
        holder: BaseSingleItemAdapter.BindingViewHolder,
        item: SystemNotifyCategoryBean,
        position: Int
    ) {
        val binding = holder.getTypedBinding<ItemSystemNotifyCategoryBinding>()
        val iconRes = iconResMap[item.icon] ?: R.drawable.ic_placeholder
        binding.icon.setImageResource(iconRes)
        binding.titleView.text = item.name
        binding.subtitleView.text = item.summary

        // 显示未读数角标
        if (item.unreadCount > 0) {
            binding.timeView.visibility = android.view.View.VISIBLE
            binding.timeView.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
        } else {
            binding.timeView.visibility = android.view.View.GONE
        }
    }
}
