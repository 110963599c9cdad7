package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 刷新 Token 请求 business 层
 */
data class RefreshTokenBusinessParams(
    @SerializedName("refresh_token")
    val refreshToken: String
)
