package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

// 预绑定：展示将要绑定的推荐人信息
data class InviteBindPreInfo(
    /**
     * 推荐人用户code
     */
    @SerializedName("usercode")
    val usercode: String = "",

    /**
     * 推荐人头像url
     */
    @SerializedName("avatar")
    val avatar: String = "",

    /**
     * 推荐人昵称
     */
    @SerializedName("nickname")
    val nickname: String = "",

    /**
     * 邀请码
     */
    @SerializedName("invite_code")
    val inviteCode: String = ""
)
