package cn.obsarix.mvvmframe.bean.message

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 会话详情-会话详情-消息列表主体
 */
data class ChatRoomDetailMessageBean(
    @SerializedName("messageId") val messageId: Long = 0,
    @SerializedName("senderId") val senderId: Int = 0,
    @SerializedName("senderName") val senderName: String = "",
    @SerializedName("senderAvatar") val senderAvatar: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("contentType") val contentType: Int = 1,
    @SerializedName("userType") val userType: Int = 2,
    @SerializedName("sendTime") val sendTime: String = "",
    @SerializedName("isRecall") val isRecall: Int = 0,
    @SerializedName(value = "extInfo", alternate = ["ext_info"]) val extInfo: JsonObject? = null
)
