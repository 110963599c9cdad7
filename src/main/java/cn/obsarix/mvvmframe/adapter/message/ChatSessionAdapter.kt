/*
 * Binds each chat-session row with an avatar, name, last message, relative time and an unread
 * badge, plus a selected state driven by selectedPosition and highlightSelected. Only selectedView
 * carries the click handler, and it is hidden on every unselected row.
 */
package cn.obsarix.mvvmframe.adapter.message

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.message.ChatSessionBean
import cn.obsarix.mvvmframe.databinding.ItemChatSessionBinding
import app.ui.GlideConfig as ImageLoadConfig
import app.ui.loadImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChatSessionAdapter : BaseSingleItemAdapter<ChatSessionBean>(
    layoutId = R.layout.item_chat_session
) {

    /**
     * Adapter position of the highlighted row; -1 matches none. Assigning it rebinds nothing, so
     * callers must notify the old and new rows.
     */
    var selectedPosition: Int = -1
    var itemClickListener: ((ChatSessionBean) -> Unit)? = null
    /**
     * When false, no row counts as selected, so selectedView stays hidden and itemClickListener is
     * never reached.
     */
    var highlightSelected: Boolean = true

    override fun convert(holder: BindingViewHolder, item: ChatSessionBean, position: Int) {
        val binding = holder.getTypedBinding<ItemChatSessionBinding>()

        binding.ivAvatar.loadImage(
            item.avatar,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                isCircle = true
            )
        )

        binding.tvName.text = item.name

        binding.tvLastMessage.text = item.lastMessage

        binding.tvTime.text = formatRelativeTime(item.lastTime)

        // Zero or negative counts hide the badge.
        if (item.unreadCount > 0) {
            binding.tvUnreadCount.visibility = View.VISIBLE
            binding.tvUnreadCount.text = formatUnreadCount(item.unreadCount)
        } else {
            binding.tvUnreadCount.visibility = View.GONE
        }

        // The selected row swaps its default view for the clickable one
        val isSelected = highlightSelected && position == selectedPosition
        binding.unselectedView.visibility = if (isSelected) View.GONE else View.VISIBLE
        binding.selectedView.visibility = if (isSelected) View.VISIBLE else View.GONE

        binding.selectedView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

    /**
     * Integer division truncates each unit. Example: a diff of 5,400,000 ms gives 90 minutes and 1
     * hour, so the hours branch; 30 hours gives 1 day, so 昨天. A future timestamp makes diff
     * negative and shows 刚刚.
     */
    private fun formatRelativeTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - timestamp

        val minutes = diff / 60000
        val hours = diff / 3600000
        val days = diff / 86400000

        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            hours < 24 -> "${hours}小时前"
            days < 2 -> "昨天"
            days < 7 -> "${days}天前"
            else -> {
                val sdf = SimpleDateFormat("MM-dd", Locale.getDefault())
                sdf.format(Date(timestamp))
            }
        }
    }

    private fun formatUnreadCount(count: Int): String {
        // Example: 99 shows 99, 100 shows 99+.
        return if (count > 99) "99+" else count.toString()
    }
}
