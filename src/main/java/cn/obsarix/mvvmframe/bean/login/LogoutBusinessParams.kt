package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 退出登录请求 business 层
 */
data class LogoutBusinessParams(
    @SerializedName("refresh_token")
    val refreshToken: String? = null
)
