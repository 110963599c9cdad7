package cn.obsarix.mvvmframe.bean.login

/**
 * 微信登录请求对象
 * 
 * @property code 微信授权码
 */
data class WechatLoginRequest(
    val code: String? = null
)
