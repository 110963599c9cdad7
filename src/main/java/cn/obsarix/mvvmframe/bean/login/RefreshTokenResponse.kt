package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 刷新 Token 响应
 */
data class RefreshTokenResponse(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("expires_in")
    val expiresIn: Int? = null,
    @SerializedName("refresh_expires_in")
    val refreshExpiresIn: Int? = null,
    @SerializedName("user_id")
    val userId: Int? = null
)
