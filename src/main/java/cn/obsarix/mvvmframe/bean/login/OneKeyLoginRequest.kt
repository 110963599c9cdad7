package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 一键登录请求（旧接口）：SDK 返回的 token
 */
data class OneKeyLoginRequest(
    @SerializedName("token")
    val token: String
)
