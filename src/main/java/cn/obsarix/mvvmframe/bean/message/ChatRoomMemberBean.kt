package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * @desc 聊天房间成员
 */
data class ChatRoomMemberBean(
    /** 成员 ID */
    @SerializedName("memberId")
    val memberId: Int = 0,
    /** 用户 ID */
    @SerializedName("userId")
    val userId: Int = 0,
    /** 用户昵称 */
    @SerializedName("nickname")
    val nickname: String = "",
    /** 用户头像 */
    @SerializedName("avatar")
    val avatar: String = "",
    /** 成员角色 */
    @SerializedName("role")
    val role: Int = 1,
    /** 用户类型 */
    @SerializedName("userType")
    val userType: Int = 2,
    /** 用户类型标签 */
    @SerializedName("userTypeLabel")
    val userTypeLabel: String = "",

    /** 禁言状态 */
    @SerializedName("mute_status")
    val muteStatus: Int = 0,
    /** 禁言截止时间，可为 null */
    @SerializedName("muteUntil")
    val muteUntil: String? = null
)
