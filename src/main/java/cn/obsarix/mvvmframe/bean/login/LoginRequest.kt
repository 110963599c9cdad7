/*
 * Login request body pairing shared common parameters with login-specific business fields; either
 * may be omitted.
 */
package cn.obsarix.mvvmframe.bean.login

import cn.obsarix.mvvmframe.config.http.CommonParams

data class LoginRequest(
    val common: CommonParams? = null,
    val business: LoginBusinessParams? = null,
)
