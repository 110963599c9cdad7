package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

// 4. 单条邀请记录数据
data class InvitationRecord(
    @SerializedName("invitee_id") val inviteeId: Long = 0,
    @SerializedName("usercode") val usercode: String = "",
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("avatar") val avatar: String = "",
    /** 状态 */
    @SerializedName("status") val status: Int = 1,
    @SerializedName("status_text") val statusText: String = "",
    @SerializedName("register_time") val registerTime: Long = 0,
    @SerializedName("invite_bind_time") val inviteBindTime: Long = 0,
    @SerializedName("reward_amount") val rewardAmount: String = "0.00"
)
