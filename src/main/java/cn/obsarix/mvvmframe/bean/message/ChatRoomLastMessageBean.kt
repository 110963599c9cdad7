package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

// 对应 last_message 对象，若没有消息则为 null
data class ChatRoomLastMessageBean (
    @SerializedName("last_message_id")
    val lastMessageId: Int = 0,
    @SerializedName("last_message_content")
    val lastMessageContent: String = "",
    @SerializedName("last_message_type")
    val lastMessageType: Int = 1,
    @SerializedName("last_message_sender_id")
    val lastMessageSenderId: Int = 0,
    @SerializedName("last_message_sender_name")
    val lastMessageSenderName: String = "",
    @SerializedName("last_message_send_time")
    val lastMessageSendTime: String = "",
    @SerializedName("last_message_unread")
    val lastMessageUnread: Int = 0,
    @SerializedName("last_message_sender_avatar")
    val lastMessageSenderAvatar: String = "",
    @SerializedName("last_message_sender_nickname")
    val lastMessageSenderNickname: String = ""
)
