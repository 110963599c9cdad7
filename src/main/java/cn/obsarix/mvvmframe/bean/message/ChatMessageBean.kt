/*
 * Models one chat list row: either a message parsed by Gson, whose msgType names its content kind,
 * or a time label built locally by timeLabel; viewType tells the two apart.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 聊天消息 Bean
 */
data class ChatMessageBean(
    @SerializedName("msg_id")    val msgId: Long = 0,
    @SerializedName("room_id")   val roomId: Long = 0,
    @SerializedName("sender_id") val senderId: Int = 0,
    @SerializedName("sender_name") val senderName: String = "",
    @SerializedName("sender_avatar") val senderAvatar: String = "",
    @SerializedName("msg_type")  val msgType: Int = 1,     // 1文字 2图片 3语音 4系统消息 5视频 6文件 7任务
    @SerializedName("content")   val content: String = "",
    @SerializedName("ext_info")  val extInfo: String = "",
    @SerializedName("user_type") val userType: Int = 2,
    @SerializedName("is_recall") val isRecall: Int = 0,
    @SerializedName("send_time") val sendTime: Long = 0,
    @SerializedName("is_self")   val isSelf: Boolean = false,
    /** 视图类型：用于区分消息和时间标签 */
    @SerializedName("view_type")  val viewType: Int = VIEW_TYPE_MESSAGE
) {
    /**
     * The TYPE_ constants match the codes listed beside msgType, and the VIEW_TYPE_ values feed
     * viewType.
     */
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VOICE = 3
        const val TYPE_SYSTEM = 4
        const val TYPE_VIDEO = 5
        const val TYPE_FILE = 6
        const val TYPE_TASK = 7

        /**
         * This is the default for viewType, so a parsed message without view_type counts as a
         * normal message.
         */
        const val VIEW_TYPE_MESSAGE = 1
        const val VIEW_TYPE_TIME_LABEL = 2

        /** 创建一条时间标签消息 */
        fun timeLabel(text: String, timeMillis: Long): ChatMessageBean {
            // Negating timeMillis, for example 5000 to -5000, gives any positive time a negative
            // ID, which no non-negative message ID can equal. All the other fields keep their
            // defaults.
            return ChatMessageBean(
                msgId = -timeMillis,  // 以负的时间值作为消息 ID
                content = text,
                sendTime = timeMillis,
                viewType = VIEW_TYPE_TIME_LABEL
            )
        }
    }
}
