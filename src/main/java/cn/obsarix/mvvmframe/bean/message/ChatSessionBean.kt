/*
 * Holds one chat session entry, which Gson fills by mapping snake_case JSON keys such as
 * session_id and unread_count onto camelCase properties.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so keys missing from the JSON leave zero, empty text, or a
 * sessionType of 1.
 */
data class ChatSessionBean(
    @SerializedName("session_id")
    val sessionId: Int = 0,
    @SerializedName("session_type")
    val sessionType: Int = 1,
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("last_message")
    val lastMessage: String = "",
    @SerializedName("last_time")
    val lastTime: Long = 0L,
    @SerializedName("unread_count")
    val unreadCount: Int = 0,
    @SerializedName("room_code")
    val roomCode: String = "",
    @SerializedName("target_id")
    val targetId: Int = 0
)
