package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 创建房间
 */
data class ChatRoomCreateResponse(
    @SerializedName("roomId") val roomId: Int = 0,
    @SerializedName("roomCode") val roomCode: String = "",
    @SerializedName("roomName") val roomName: String = "",
    @SerializedName("avatarUrl") val avatarUrl: String = ""
)
