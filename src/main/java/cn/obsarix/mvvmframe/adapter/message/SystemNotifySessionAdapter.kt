package cn.obsarix.mvvmframe.adapter.message

import android.view.View
import androidx.core.content.ContextCompat
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.message.NoticeSummaryGroupBean
import cn.obsarix.mvvmframe.databinding.ItemSystemNotifySessionBinding

class SystemNotifySessionAdapter : BaseSingleItemAdapter<NoticeSummaryGroupBean>(
    R.layout.item_system_notify_session
) {
    override fun convert(
        holder: BaseSingleItemAdapter.BindingViewHolder,
        item: NoticeSummaryGroupBean,
        position: Int
    ) {
        val binding = holder.getTypedBinding<ItemSystemNotifySessionBinding>()
        val targetGroupType = when (item.groupName.trim()) {
            "系统公告" -> 1
            "任务中心" -> 2
            "活动中心" -> 3
            "安全中心" -> 4
            else -> item.groupType
        }
        val iconRes = when (targetGroupType) {
            2 -> R.drawable.ic_notice_group_task
            3 -> R.drawable.ic_notice_group_activity
            4 -> R.drawable.ic_notice_group_security
            else -> R.drawable.ic_notice_group_system
        }
        binding.icon.setImageResource(iconRes)
        binding.messageView.text = item.groupName
        binding.titleView.text = item.lastMessage?.notifyContent.orEmpty()
        binding.timeView.visibility = View.GONE
        if (item.unreadCount > 0) {
            binding.countView.visibility = View.VISIBLE
            binding.countView.text = if (item.unreadCount > 99) {
                "99+条未读"
            } else {
                "${item.unreadCount}条未读"
            }
            binding.countView.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.color_unread)
            )
            binding.countView.setBackgroundResource(R.drawable.bg_unread_count)
        } else {
            binding.countView.visibility = View.VISIBLE
            binding.countView.text = "全部已读"
            binding.countView.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.color_read)
            )
            binding.countView.background = null
        }
        binding.countView.setCompoundDrawablePadding((4 * binding.root.resources.displayMetrics.density).toInt())
    }
}
