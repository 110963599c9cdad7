package cn.obsarix.mvvmframe.bean.login

/**
 * 发送短信验证码请求（旧接口）；Gson 以属性名为键
 */
data class SendSmsRequestOld(
    val phone: String
)
