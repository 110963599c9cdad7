/*
 * Maps one chat list row from JSON via Gson, holding the chat nickname and avatar, room
 * identifiers, an optional ChatRoomListLastMessageBean, a status and an unread count.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep their defaults, so status reads 1 and unreadCount 0.
 */
data class ChatRoomListItemBean(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("chatnickname")
    val chatNickname: String = "",
    @SerializedName("chatavatar")
    val chatAvatar: String = "",
    @SerializedName("room_name")
    val roomName: String = "",
    @SerializedName("room_code")
    val roomCode: String = "",
    @SerializedName("last_message")
    val lastMessage: ChatRoomListLastMessageBean? = null,
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("unread_count")
    val unreadCount: Int = 0,
)
