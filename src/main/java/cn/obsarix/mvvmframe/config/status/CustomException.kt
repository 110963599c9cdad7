/*
 * Carries an app error code and a user-facing message, built either from explicit values or from a
 * thrown error. The Throwable constructor maps unknown host, timeout or connect failures and SSL
 * trust failures to local codes in the 80000 range, each with a fixed message. For a Retrofit
 * HttpException it starts from the HTTP status and lets a JSON error body override code and
 * message. Anything else keeps UNKNOW with the original message.
 */
package cn.obsarix.mvvmframe.config.status

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 自定义异常
 */
class CustomException : RuntimeException {
    var msg: String?
    var code: Int
    constructor(code: Int, msg: String?) : super(msg) {
        this.msg = msg
        this.code = code
    }

    constructor(throwable: Throwable) : super(throwable) {
        // These defaults stay when no branch applies: the throwable's message, or its toString()
        // when that is null, with UNKNOW (80000).
        var message = throwable.message ?: throwable.toString()
        var errorCode = ErrorCode.UNKNOW
        when (throwable) {
            is UnknownHostException -> {
                // 网络异常
                errorCode = ErrorCode.UNKNOWN_HOST
                message = "网络异常，请检查您的网络连接"
            }

            is SocketTimeoutException, is ConnectException -> {
                // 超时
                errorCode = ErrorCode.TIME_OUT
                message = "网络连接超时，请重试"
            }

            is HttpException -> {
                // 服务器错误
                errorCode = throwable.code()
                // For example, a 422 whose body is {"code":1001,"msg":"x"} ends as code 1001 and
                // message "x"; a non-JSON body keeps 422 and the throwable's message.
                val (bodyCode, bodyMsg) = parseHttpErrorBody(throwable)
                if (bodyCode != null) {
                    errorCode = bodyCode
                }
                if (bodyMsg != null) {
                    message = bodyMsg
                }
            }

            else -> {
                if (isSslTrustFailure(throwable)) {
                    // HTTPS 证书链校验失败
                    errorCode = ErrorCode.SSL_TRUST_FAILED
                    message = "安全连接验证失败"
                }
            }
        }
        this.code = errorCode
        this.msg = message
    }

    override fun toString(): String {
        return "错误码：$code,$msg'"
    }

    private fun parseHttpErrorBody(e: HttpException): Pair<Int?, String?> {
        return runCatching {
            // string() consumes the error body, so it can be read only once.
            val raw = e.response()?.errorBody()?.string()?.trim().orEmpty()
            if (raw.isEmpty()) return@runCatching null to null

            val json = JSONObject(raw)
            val code = if (json.has(ErrorCode.RESPONSE_CODE_KEY)) {
                // optInt falls back to the HTTP status when the field is not numeric.
                json.optInt(ErrorCode.RESPONSE_CODE_KEY, e.code())
            } else {
                null
            }

            val message = json.optString(ErrorCode.RESPONSE_MSG_KEY, json.optString("message", ""))

            code to message.takeUnless { it.isBlank() }
        }.getOrDefault(null to null)
    }

    companion object {
        /**
         * Follows the cause links until null, so an SSLHandshakeException or
         * CertPathValidatorException wrapped at any depth still counts.
         */
        private fun isSslTrustFailure(t: Throwable?): Boolean {
            var cur = t
            while (cur != null) {
                if (cur is SSLHandshakeException) return true
                if (cur is CertPathValidatorException) return true
                cur = cur.cause
            }
            return false
        }
    }
}
