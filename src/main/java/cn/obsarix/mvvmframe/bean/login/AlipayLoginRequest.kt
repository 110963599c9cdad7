package cn.obsarix.mvvmframe.bean.login

/**
 * 支付宝登录请求，携带授权码 authCode
 */
data class AlipayLoginRequest(
    val authCode: String? = null
)
