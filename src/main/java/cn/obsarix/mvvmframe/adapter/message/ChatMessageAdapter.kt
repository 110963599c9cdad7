/*
 * Renders a chat conversation as a multi-type list: getItemType maps each message to one of seven
 * row layouts by its type codes and isSelf, then convert sends it to the matching bind function.
 * convert calls getItemType again, so both must stay in step with the layouts registered in init.
 * Text rows show a preview string. Image and video rows load content as an image and open a
 * preview or player on tap. Label rows show content as-is. Every non-label row draws an online
 * badge from the shared onlineUserIds set, which updateOnlineUserIds replaces before rebinding all
 * rows.
 */
package cn.obsarix.mvvmframe.adapter.message

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.setThrottledClick as throttledClick
import cn.obsarix.comlib.adapter.BaseMultiItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.ImagePreviewActivity
import cn.obsarix.mvvmframe.activity.video.VideoPlayerActivity
import cn.obsarix.mvvmframe.bean.message.ChatMessageBean
import cn.obsarix.mvvmframe.databinding.ItemChatMessageImageBinding
import cn.obsarix.mvvmframe.databinding.ItemChatMessageImageRightBinding
import cn.obsarix.mvvmframe.databinding.ItemChatMessageTextLeftBinding
import cn.obsarix.mvvmframe.databinding.ItemChatMessageTextRightBinding
import cn.obsarix.mvvmframe.databinding.ItemChatMessageVideoBinding
import cn.obsarix.mvvmframe.databinding.ItemChatMessageVideoRightBinding
import cn.obsarix.mvvmframe.databinding.ItemChatTimeLabelBinding
import app.ui.GlideConfig as ImageLoadConfig
import app.ui.loadImage
import org.json.JSONObject

class ChatMessageAdapter : BaseMultiItemAdapter<ChatMessageBean>() {

    /**
     * Sender ids that bindOnlineStatus counts as online; it starts empty, so every other user
     * shows offline until updateOnlineUserIds supplies a set.
     */
    private var onlineUserIds: Set<Long> = emptySet()

    /**
     * Each constant that getItemType can return has its layout registered here, so the binding
     * class each bind function requests matches the inflated layout.
     */
    init {
        addItemType(LAYOUT_TEXT_LEFT, R.layout.item_chat_message_text_left)
        addItemType(LAYOUT_TEXT_RIGHT, R.layout.item_chat_message_text_right)
        addItemType(LAYOUT_IMAGE_LEFT, R.layout.item_chat_message_image)
        addItemType(LAYOUT_VIDEO_LEFT, R.layout.item_chat_message_video)
        addItemType(LAYOUT_TIME_LABEL, R.layout.item_chat_time_label)
        addItemType(LAYOUT_IMAGE_RIGHT, R.layout.item_chat_message_image_right)
        addItemType(LAYOUT_VIDEO_RIGHT, R.layout.item_chat_message_video_right)
    }

    /**
     * Sets compare by content, so an equal set skips the refresh; otherwise every row is rebound,
     * since any row's badge may have changed.
     */
    fun updateOnlineUserIds(newOnlineUserIds: Set<Long>) {
        if (onlineUserIds == newOnlineUserIds) return
        onlineUserIds = newOnlineUserIds
        notifyDataSetChanged()
    }

    /**
     * Branch order matters: the label test runs first, so even a self image with viewType 2
     * becomes a label, and the isSelf image and video tests precede the left-side ones. Example:
     * msgType 5 with isSelf false reaches LAYOUT_VIDEO_LEFT; msgType 3 with isSelf true ends at
     * LAYOUT_TEXT_RIGHT and is shown through getMessagePreview.
     */
    override fun getItemType(item: ChatMessageBean, position: Int): Int {
        return when {
            // viewType 2 and msgType 4 are shown as a centered label row
            item.viewType == 2 || item.msgType == 4 -> {
                LAYOUT_TIME_LABEL
            }
            item.msgType == 2 && item.isSelf -> LAYOUT_IMAGE_RIGHT
            item.msgType == 5 && item.isSelf -> LAYOUT_VIDEO_RIGHT
            item.msgType == 2 -> LAYOUT_IMAGE_LEFT
            item.msgType == 5 -> LAYOUT_VIDEO_LEFT
            item.isSelf -> LAYOUT_TEXT_RIGHT
            else -> LAYOUT_TEXT_LEFT
        }
    }

    override fun convert(holder: BindingViewHolder, item: ChatMessageBean, position: Int) {
        // The type is recomputed from the item rather than stored, so each bind function receives
        // the binding class of the layout getItemType chose for this position.
        when (getItemType(item, position)) {
            LAYOUT_TEXT_LEFT -> bindTextMessage(holder, item)
            LAYOUT_TEXT_RIGHT -> bindSelfTextMessage(holder, item)
            LAYOUT_IMAGE_LEFT -> bindImageMessage(holder, item)
            LAYOUT_IMAGE_RIGHT -> bindSelfImageMessage(holder, item)
            LAYOUT_VIDEO_LEFT -> bindVideoMessage(holder, item)
            LAYOUT_VIDEO_RIGHT -> bindSelfVideoMessage(holder, item)
            LAYOUT_TIME_LABEL -> bindTimeLabel(holder, item)
        }
    }

    /**
     * Text row for other senders: the name may carry a colored role tag and the body comes from
     * getMessagePreview, not always raw content.
     */
    private fun bindTextMessage(holder: BindingViewHolder, item: ChatMessageBean) {
        val binding = holder.getTypedBinding<ItemChatMessageTextLeftBinding>()
        binding.ivAvatar.loadImage(
            item.senderAvatar,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                isCircle = true
            )
        )
        binding.tvOnlineStatus.bindOnlineStatus(item)
        binding.tvName.text = item.buildSenderName(binding.tvName.context)
        binding.tvContent.text = item.getMessagePreview()
    }

    private fun bindSelfTextMessage(holder: BindingViewHolder, item: ChatMessageBean) {
        val binding = holder.getTypedBinding<ItemChatMessageTextRightBinding>()
        binding.ivAvatar.loadImage(
            item.senderAvatar,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                isCircle = true
            )
        )
        binding.tvOnlineStatus.bindOnlineStatus(item)
        // Self rows show this fixed label instead of senderName, so no role tag is ever added on
        // the right side.
        binding.tvName.text = "我"
        binding.tvContent.text = item.getMessagePreview()
    }

    private fun bindImageMessage(holder: BindingViewHolder, item: ChatMessageBean) {
        val binding = holder.getTypedBinding<ItemChatMessageImageBinding>()
        binding.ivAvatar.loadImage(
            item.senderAvatar,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                isCircle = true
            )
        )
        binding.tvOnlineStatus.bindOnlineStatus(item)
        binding.tvName.text = item.buildSenderName(binding.tvName.context)
        // The message content is used as the image source, with the default avatar drawable
        // standing in while loading or on failure.
        binding.ivImage.loadImage(
            item.content,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                cornerRadius = 8f
            )
        )
        // The tap reuses the content captured at bind time; previewImage trims it and ignores
        // blank values.
        binding.ivImage.throttledClick { previewImage(holder, item.content) }
    }

    private fun bindSelfImageMessage(holder: BindingViewHolder, item: ChatMessageBean) {
        val binding = holder.getTypedBinding<ItemChatMessageImageRightBinding>()
        binding.ivAvatar.loadImage(
            item.senderAvatar,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                isCircle = true
            )
        )
        binding.tvOnlineStatus.bindOnlineStatus(item)
        binding.tvName.text = "我"
        binding.ivImage.loadImage(
            item.content,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                cornerRadius = 8f
            )
        )
        binding.ivImage.throttledClick { previewImage(holder, item.content) }
    }

    private fun bindVideoMessage(holder: BindingViewHolder, item: ChatMessageBean) {
        val binding = holder.getTypedBinding<ItemChatMessageVideoBinding>()
        binding.ivAvatar.loadImage(
            item.senderAvatar,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                isCircle = true
            )
        )
        binding.tvOnlineStatus.bindOnlineStatus(item)
        binding.tvName.text = item.buildSenderName(binding.tvName.context)
        binding.ivVideoPreview.loadImage(
            item.content,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                cornerRadius = 8f
            )
        )
        // The preview and the play icon both start playback of the same content.
        binding.ivVideoPreview.throttledClick { playVideo(holder, item.content) }
        binding.ivPlay.throttledClick { playVideo(holder, item.content) }
    }

    private fun bindSelfVideoMessage(holder: BindingViewHolder, item: ChatMessageBean) {
        val binding = holder.getTypedBinding<ItemChatMessageVideoRightBinding>()
        binding.ivAvatar.loadImage(
            item.senderAvatar,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                isCircle = true
            )
        )
        binding.tvOnlineStatus.bindOnlineStatus(item)
        binding.tvName.text = "我"
        binding.ivVideoPreview.loadImage(
            item.content,
            ImageLoadConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                cornerRadius = 8f
            )
        )
        binding.ivVideoPreview.throttledClick { playVideo(holder, item.content) }
        binding.ivPlay.throttledClick { playVideo(holder, item.content) }
    }

    private fun bindTimeLabel(holder: BindingViewHolder, item: ChatMessageBean) {
        val binding = holder.getTypedBinding<ItemChatTimeLabelBinding>()
        // Label rows show content unchanged, with no avatar, name or online badge.
        binding.label.text = item.content
    }

    private fun TextView.bindOnlineStatus(item: ChatMessageBean) {
        // 自己的消息固定展示在线，其他用户以在线集合为准。
        val isOnline = item.isSelf || onlineUserIds.contains(item.senderId.toLong())
        text = if (isOnline) "在线" else "离线"
        // Text and background switch together, so a recycled row never keeps the other state's
        // style.
        setBackgroundResource(if (isOnline) R.drawable.bg_status_online else R.drawable.bg_status_offline)
    }

    /**
     * Maps msgType to the body of a text row; codes without a branch fall back to content
     * unchanged.
     */
    private fun ChatMessageBean.getMessagePreview(): String {
        return when (msgType) {
            2 -> "[图片]"
            3 -> "[语音]"
            5 -> "[视频]"
            6 -> "[文件]"
            7 -> {
                // Blank extInfo becomes an empty object, and malformed JSON throws inside
                // runCatching, so both give the default tag, as does a missing or blank desc.
                // Example: extInfo holding desc set to Ship order shows Ship order.
                runCatching {
                    val json = if (extInfo.isBlank()) JSONObject() else JSONObject(extInfo)
                    val desc = json.optString("desc")
                    if (desc.isBlank()) "[任务消息]" else desc
                }.getOrElse { "[任务消息]" }
            }
            else -> content
        }
    }

    private fun ChatMessageBean.buildSenderName(context: Context): CharSequence {
        // Only userType 1 and 3 get a role tag; any other value returns senderName as plain text.
        val roleText = when (userType) {
            1 -> "商家"
            3 -> "管理员"
            else -> ""
        }
        if (roleText.isBlank()) {
            return senderName
        }
        val label = "  $roleText"
        val spannableStringBuilder = SpannableStringBuilder(senderName).append(label)
        // The span starts where senderName ends, so it colors the two spaces and the role text.
        // Example: senderName Ann with userType 3 gives 3 + 2 + 3 characters, spanning indices 3
        // to 8. Exclusive ends keep text inserted at either edge uncolored.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_role_label)),
            senderName.length,
            spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    private fun previewImage(holder: BindingViewHolder, imageUrl: String) {
        // Whitespace is trimmed first, and an empty result returns without launching, so a blank
        // message opens nothing.
        val normalizedUrl = imageUrl.trim()
        if (normalizedUrl.isEmpty()) return
        ImagePreviewActivity.launch(holder.itemView.context, normalizedUrl)
    }

    private fun playVideo(holder: BindingViewHolder, videoUrl: String) {
        // Same trim-and-skip rule as previewImage, launching the player with the row's own
        // context.
        val normalizedUrl = videoUrl.trim()
        if (normalizedUrl.isEmpty()) return
        VideoPlayerActivity.startDefault(holder.itemView.context, normalizedUrl)
    }

    companion object {
        /**
         * View-type keys linking getItemType, init and convert; only their distinctness matters.
         */
        private const val LAYOUT_TEXT_LEFT = 1
        private const val LAYOUT_TEXT_RIGHT = 2
        private const val LAYOUT_IMAGE_LEFT = 3
        private const val LAYOUT_VIDEO_LEFT = 4
        private const val LAYOUT_TIME_LABEL = 5
        private const val LAYOUT_IMAGE_RIGHT = 6
        private const val LAYOUT_VIDEO_RIGHT = 7
    }
}
