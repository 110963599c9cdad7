package cn.obsarix.mvvmframe.adapter.message

import android.view.View
import android.view.ViewGroup
import ad.placement.AdInterleaver
import ad.placement.AdListener
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.comlib.adapter.BaseMultiItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.message.ChatSessionBean
import cn.obsarix.mvvmframe.databinding.ItemChatSessionBinding
import cn.obsarix.mvvmframe.databinding.ItemMessageFeedAdBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageChatListAdapter :
    BaseMultiItemAdapter<MessageChatListAdapter.ChatListItem>() {

    companion object {
        private const val TYPE_SESSION = 1
        private const val TYPE_FEED_AD = 2
    }

    /** 当前可用的会话列表 */
    private var sessions: List<ChatSessionBean> = emptyList()

    private val shownAdTags = LinkedHashSet<String>() // 记录当前已展示的广告tag

    init {
        addItemType(TYPE_SESSION, R.layout.item_chat_session)
        addItemType(TYPE_FEED_AD, R.layout.item_message_feed_ad)
    }

    override fun getItemType(
        item: ChatListItem,
        position: Int
    ): Int {
        return when (item) {
            is ChatListItem.Session -> TYPE_SESSION
            is ChatListItem.FeedAd -> TYPE_FEED_AD
        }
    }

    override fun convert(
        holder: BaseMultiItemAdapter.BindingViewHolder,
        item: ChatListItem,
        position: Int
    ) {
        when (item) {
            is ChatListItem.Session -> bindSession(holder, item.session)
            is ChatListItem.FeedAd -> bindFeedAd(holder, item)
        }
    }

    override fun onViewRecycled(holder: BaseMultiItemAdapter.BindingViewHolder) {
        val binding = runCatching { holder.getTypedBinding<ItemMessageFeedAdBinding>() }.getOrNull()
        if (binding != null) {
            val tag = binding.root.tag as? String
            if (!tag.isNullOrBlank()) {
                shownAdTags.remove(tag)
            }
            binding.adSlotView.reset()
            binding.root.tag = null
            setAdViewVisible(binding, false)
        }
        super.onViewRecycled(holder)
    }

    // ---- 内部数据类型 ----

    sealed class ChatListItem {
        data class Session(val session: ChatSessionBean) : ChatListItem()
        data class FeedAd(
            val placement: AdRuntimePlacement,
            val mixedPosition: Int,
            val anchorSessionIndex: Int
        ) : ChatListItem()
    }

    // ---- 数据设置 ----

    fun setData(
        sessions: List<ChatSessionBean>,
        placements: List<AdRuntimePlacement>
    ) {
        shownAdTags.clear()
        this.sessions = sessions
        setItems(
            AdInterleaver.interleave(
                data = sessions,
                placements = placements,
                toDataItem = { ChatListItem.Session(it) },
                toAdItem = { placement, mixedPosition, anchorSessionIndex ->
                    ChatListItem.FeedAd(
                        placement = placement,
                        mixedPosition = mixedPosition,
                        anchorSessionIndex = anchorSessionIndex
                    )
                }
            )
        )
    }

    fun getSessionAt(position: Int): ChatSessionBean? {
        val item = items.getOrNull(position) ?: return null
        return (item as? ChatListItem.Session)?.session
    }

    // ---- 绑定逻辑 ----

    private fun bindSession(holder: BaseMultiItemAdapter.BindingViewHolder, bean: ChatSessionBean) {
        val binding = holder.getTypedBinding<ItemChatSessionBinding>()

        loadImage(
            binding.ivAvatar,
            bean.avatar,
            GlideConfig(
                placeholder = R.drawable.ic_placeholder,
                error = R.drawable.ic_placeholder,
                isCircle = true
            )
        )

        binding.tvName.text = bean.name
        binding.tvLastMessage.text = bean.lastMessage
        binding.tvTime.text = formatTime(bean.lastTime)

        binding.statusView.visibility = View.VISIBLE
        binding.extraView.visibility = View.GONE

        if (bean.unreadCount > 0) {
            binding.tvUnreadCount.visibility = View.VISIBLE
            binding.tvUnreadCount.text = if (bean.unreadCount > 99) "99+" else bean.unreadCount.toString()
        } else {
            binding.tvUnreadCount.visibility = View.GONE
        }
    }

    private fun bindFeedAd(holder: BaseMultiItemAdapter.BindingViewHolder, item: ChatListItem.FeedAd) {
        val binding = holder.getTypedBinding<ItemMessageFeedAdBinding>()
        val tag = makeAdTag(item.placement.policyId, item.mixedPosition, item.anchorSessionIndex)

        binding.root.tag = tag
        setAdViewVisible(binding, false)
        binding.adSlotView.reset()

        binding.adSlotView.bind(
            placement = item.placement,
            scene = AdScene(
                page = "message_chat_list",
                extras = mapOf(
                    "anchor_session_index" to item.anchorSessionIndex.toString(),
                    "mixed_position" to item.mixedPosition.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    val currentTag = binding.root.tag as? String ?: return
                    if (currentTag != tag) return
                    shownAdTags.add(tag)
                    setAdViewVisible(binding, true)
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    val currentTag = binding.root.tag as? String ?: return
                    if (currentTag != tag) return
                    shownAdTags.remove(tag)
                    binding.adSlotView.reset()
                    setAdViewVisible(binding, false)
                }

                override fun onAdFailed(
                    slotId: String,
                    adCode: String,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    val currentTag = binding.root.tag as? String ?: return
                    if (currentTag != tag) return
                    shownAdTags.remove(tag)
                    binding.adSlotView.reset()
                    setAdViewVisible(binding, false)
                }
            }
        )
    }

    private fun setAdViewVisible(binding: ItemMessageFeedAdBinding, visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.root.layoutParams?.let { params ->
            params.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            binding.root.layoutParams = params
        }
    }

    private fun makeAdTag(policyId: Int, mixedPosition: Int, anchorSessionIndex: Int): String {
        return "$policyId#$mixedPosition#$anchorSessionIndex"
    }

    // ---- 工具方法 ----

    private fun formatTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - timestamp
        val minutes = diff / (60 * 1000)
        val hours = diff / (60 * 60 * 1000)
        val days = diff / (24 * 60 * 60 * 1000)

        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            hours < 24 -> "${hours}小时前"
            days < 2 -> "昨天"
            days < 7 -> "${days}天前"
            else -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timestamp))
        }
    }
}
