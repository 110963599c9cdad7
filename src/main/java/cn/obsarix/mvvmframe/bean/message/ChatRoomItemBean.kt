/*
 * Maps one chat room record from JSON via Gson, pairing room and merchant details with an optional
 * ChatRoomLastMessageBean and an unread count.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-arg constructor exists and absent keys keep them, e.g. no
 * room_type yields 1.
 */
data class ChatRoomItemBean (
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("merchant_id")
    val merchantId: Int = 0,
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("room_name")
    val roomName: String = "",
    @SerializedName("room_code")
    val roomCode: String = "",
    @SerializedName("room_type")
    val roomType: Int = 1,
    @SerializedName("current_member_num")
    val currentMemberNum: Int = 0,
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("update_time")
    val updateTime: String = "",
    @SerializedName("merchant_logo")
    val merchantLogo: String = "",
    @SerializedName("merchant_shop_name")
    val merchantShopName: String = "",
    @SerializedName("last_message")
    val lastMessage: ChatRoomLastMessageBean? = null,
    @SerializedName("unread_count")
    val unreadCount: Int = 0
)
