package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * @desc 聊天室标记已读请求参数
 */
data class ChatRoomMarkReadParams(
    /** 聊天房间编码 */
    @SerializedName("room_code")
    val roomCode: String,
    /** 已读到的消息 ID */
    @SerializedName("message_id")
    val messageId: Int
)
