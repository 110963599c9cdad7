/*
 * Attaches a bearer token to every request except the login, send-message and token-refresh
 * endpoints, refreshing it first when TokenStore reports it is expiring soon. On a 401 it either
 * reuses a token that changed while the request was in flight or forces a refresh, then retries
 * the original request once with the newer token. When no usable token results, or the retry also
 * gets 401, it builds a CustomException from the body's code and message, or from a fallback, and
 * hands it to ErrorCodeHandleHelper.handleSpecialErrorCode.
 */
package cn.obsarix.mvvmframe.config.http

import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ErrorCode
import cn.obsarix.mvvmframe.config.status.ErrorCodeHandleHelper
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import ad.pangle.reward.Logger
import ad.pangle.reward.TokenRefresher
import ad.pangle.reward.TokenStore

class TokenRefreshInterceptor : Interceptor {

    /**
     * peekBody reads a copy, so the body stays readable for later consumers. The code is returned
     * only when its key is present. The message comes from msg, then message, and a blank one
     * becomes null. A null, empty or non-JSON body yields (null, null).
     */
    private fun parseAuthError(response: Response?): Pair<Int?, String?> {
        if (response == null) return null to null
        return runCatching {
            val raw = response.peekBody(Long.MAX_VALUE).string().trim()
            if (raw.isEmpty()) return@runCatching null to null

            val json = JSONObject(raw)
            val code = if (json.has(ErrorCode.RESPONSE_CODE_KEY)) json.optInt(ErrorCode.RESPONSE_CODE_KEY) else null
            val message = json.optString(ErrorCode.RESPONSE_MSG_KEY, json.optString("message", ""))

            code to message.takeUnless { it.isBlank() }
        }.getOrDefault(null to null)
    }

    /**
     * Body values win; with a null response the exception carries AUTH_TOKEN_INVALID (2002) and
     * fallbackMsg.
     */
    private fun handleAuthInvalid(response: Response?, fallbackMsg: String) {
        val (bodyCode, bodyMsg) = parseAuthError(response)
        ErrorCodeHandleHelper.handleSpecialErrorCode(
            CustomException(
                bodyCode ?: ErrorCode.AUTH_TOKEN_INVALID,
                bodyMsg ?: fallbackMsg
            )
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url.toString()

        // 跳过不需要token的接口
        if (url.contains("/v1/auth/loginnew") ||
            url.contains("/v1/auth/send-message") ||
            url.contains("/v1/auth/token-refresh")) {
            // Matched by substring on the full URL, so any URL containing these paths skips token
            // handling.
            return chain.proceed(originalRequest)
        }

        val storedToken = TokenStore
        // 检查token是否即将过期，如果是则主动刷新
        if (storedToken.isTokenExpiringSoon()) {
            // Starts a proactive refresh only when none is running; the token is read from
            // TokenStore afterwards either way.
            if (!TokenRefresher.isRefreshing()) {
                Logger.log("Token即将过期，主动刷新")
                TokenRefresher.refreshToken()
            }
        }

        val tokenForRequest = storedToken.getToken()
        // With no stored token the request is sent unchanged.
        val requestWithToken = if (tokenForRequest != null) {
            originalRequest.newBuilder()
                .header("Authorization", "Bearer $tokenForRequest")
                .build()
        } else {
            originalRequest
        }

        val response = chain.proceed(requestWithToken)

        // 如果收到401错误，尝试刷新token
        if (response.code == 401) {
            Logger.log("收到401错误，尝试刷新token")

            // A non-blank token that differs from the one sent means another call already
            // refreshed it, so the request is retried without refreshing again. Otherwise a forced
            // refresh runs, and its Boolean result decides whether to retry.
            val refreshed = storedToken.getToken().let { latestToken ->
                if (latestToken != null && !latestToken.isBlank() && latestToken != tokenForRequest) {
                    Logger.log("检测到token已更新，直接重试原请求")
                    true
                } else {
                    TokenRefresher.refreshToken(force = true)
                }
            }

            if (refreshed) {
                // 刷新成功，重新发起请求
                val newToken = storedToken.getToken()
                // A reported success can still leave no token; the session is then treated as
                // invalid and the first 401 is returned.
                if (newToken == null || newToken.isBlank()) {
                    handleAuthInvalid(response = null, fallbackMsg = "登录状态已失效")
                    return response
                }

                // Built from originalRequest; header() replaces any Authorization value.
                val retryRequest = originalRequest.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()

                Logger.log("Token刷新成功，重试请求")
                // Releases the first response before proceed is called a second time.
                response.close() // 关闭之前的响应
                val retryResponse = chain.proceed(retryRequest)

                // There is only one retry; a second 401 is reported from its own body and still
                // returned to the caller.
                if (retryResponse.code == 401) {
                    handleAuthInvalid(retryResponse, "登录状态已失效，请重新登录")
                }

                return retryResponse
            } else {
                // 刷新失败，返回原401响应
                Logger.log("Token刷新失败，返回401响应")
                // The response is passed as null, so the code is 2002 and the message is the
                // fallback.
                handleAuthInvalid(response = null, fallbackMsg = "登录状态已失效，请重新登录")
                return response
            }
        }

        return response
    }
}
