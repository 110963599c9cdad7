package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 房间参与用户。
 *
 * 说明：DTO 层兼容别名。
 * - userCode：可能来自 userCode、usercode 或 user_code
 */
data class ChatRoomUserBean(
    @SerializedName("userId")
    val userId: Int = 0,
    @SerializedName("userCode", alternate = ["usercode", "user_code"])
    val userCode: String = "",
    @SerializedName("userNickname")
    val userNickname: String = "",
    @SerializedName("userAvatar")
    val userAvatar: String = ""
)
