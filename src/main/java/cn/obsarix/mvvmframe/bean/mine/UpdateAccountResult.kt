package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 更新账号信息结果
 */
data class UpdateAccountResult(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
)
