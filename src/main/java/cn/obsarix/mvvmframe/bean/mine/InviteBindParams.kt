package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

// 7. 绑定邀请码请求体
data class InviteBindParams(
    @SerializedName("invite_code") val inviteCode: String
)
