package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 短信验证码登录请求对象
 * 
 * @property phone 手机号
 * @property code 验证码
 * @property isMock 是否模拟请求
 */
data class SmsLoginRequest(
    val phone: String? = null,
    val code: String? = null,
    @SerializedName("ismock")
    val isMock: Boolean = false
)
