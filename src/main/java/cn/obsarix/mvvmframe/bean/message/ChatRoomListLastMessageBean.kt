package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * @desc 聊天房间列表最后一条消息 Bean
 */
data class ChatRoomListLastMessageBean(
    /** 消息 ID */
    @SerializedName("last_message_id")
    val lastMessageId: Int = 0,
    /** 消息内容 */
    @SerializedName("last_message_content")
    val lastMessageContent: String = "",
    /** 消息类型 */
    @SerializedName("last_message_type")
    val lastMessageType: Int = 1,
    /** 发送者用户 ID */
    @SerializedName("last_message_sender_id")
    val lastMessageSenderId: Int = 0,
    /** 发送者名称 */
    @SerializedName("last_message_sender_name")
    val lastMessageSenderName: String = "",
    /** 发送时间 */
    @SerializedName("last_message_send_time")
    val lastMessageSendTime: String = "",
    /** 未读数 */
    @SerializedName("last_message_unread")
    val lastMessageUnread: Int = 0
)
