package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 登录短信验证码请求 business 层
 */
data class SendSmsBusinessParams(
    @SerializedName("mobile")
    val mobile: String
)
