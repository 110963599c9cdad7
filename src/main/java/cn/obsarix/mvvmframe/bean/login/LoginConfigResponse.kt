package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 登录配置响应
 */
data class LoginConfigResponse(
    /** 登录方式 */
    @SerializedName("login_method")
    val loginMethod: Int?,
    /** 登录方式名称 */
    @SerializedName("login_method_label")
    val loginMethodLabel: String?
)
