package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 消息分页响应。
 *
 * @param messages 消息列表
 * @param hasMore 是否还有下一页
 */
data class ChatRoomMessageListResponse(
    @SerializedName("messages")
    val messages: List<ChatRoomDetailMessageBean> = emptyList(),
    @SerializedName("hasMore", alternate = ["has_more"])
    val hasMore: Boolean = false
)
