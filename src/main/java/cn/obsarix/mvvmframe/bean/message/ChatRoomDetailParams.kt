package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 会话详情-参数
 */
data class ChatRoomDetailParams(
    @SerializedName("room_code")
    val roomCode: String,
    @SerializedName("recordId")
    val recordId: Int? = null,
)
