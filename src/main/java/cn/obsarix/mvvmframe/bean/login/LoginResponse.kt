package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 登录响应（新旧登录接口共用，旧接口为驼峰键）
 */
data class LoginResponse(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName(value = "refresh_token", alternate = ["refreshToken"])
    val refreshToken: String? = null,
    /** 秒 */
    @SerializedName(value = "expires_in", alternate = ["expiresIn"])
    val expiresIn: Int? = null,
    /** 秒 */
    @SerializedName(value = "refresh_expires_in", alternate = ["refreshExpiresIn"])
    val refreshExpiresIn: Int? = null,
    @SerializedName(value = "user_id", alternate = ["userId"])
    val userId: Int? = null
)
