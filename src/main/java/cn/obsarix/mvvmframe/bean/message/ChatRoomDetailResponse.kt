package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 会话详情
 */
data class ChatRoomDetailResponse(
    @SerializedName("roomId") val roomId: Int = 0,
    @SerializedName("roomName") val roomName: String = "",
    @SerializedName("roomCode") val roomCode: String = "",
    @SerializedName("wsUrl") val wsUrl: String = "",
    @SerializedName("currentUserId") val currentUserId: Int = 0,
    @SerializedName("currentUserMuted") val currentUserMuted: Int = 0,
    @SerializedName("currentUserMuteUntil") val currentUserMuteUntil: String? = null,
    @SerializedName("merchant") val merchant: ChatRoomMerchantBean = ChatRoomMerchantBean(),
    @SerializedName("user") val user: ChatRoomUserBean = ChatRoomUserBean(),
    @SerializedName("members") val members: List<ChatRoomMemberBean> = emptyList(),
    @SerializedName("messages") val messages: List<ChatRoomDetailMessageBean> = emptyList(),
    @SerializedName("task") val task: ChatRoomTaskBean = ChatRoomTaskBean()
)
