/*
 * Refreshes the login token through ApiService and saves the result in TokenStore. refreshToken
 * makes callers take one lock and blocks the calling thread with runBlocking while requestRefresh
 * runs. requestRefresh and retryOnNetworkErrorAsync call each other to retry server errors and
 * network exceptions after a one-second pause. A rejected refresh token, an unknown response code
 * or a non-network exception clears every stored token, but running out of network retries leaves
 * the tokens in place.
 */
package ad.pangle.reward

import app.network.RetrofitUtil
import cn.obsarix.mvvmframe.bean.login.RefreshTokenBusinessParams
import cn.obsarix.mvvmframe.bean.login.RefreshTokenResponse
import cn.obsarix.mvvmframe.bean.login.TokenInfo
import cn.obsarix.mvvmframe.config.ApiService
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

object TokenRefresher {
    @Volatile
    private var refreshing = false

    @Volatile
    private var lastRefreshTime = 0L
    private val lock = Any()

    fun isRefreshing(): Boolean {
        return refreshing
    }

    // Refreshes when the token is no longer valid, or when forced and no refresh happened in the last 2 seconds.
    fun refreshToken(force: Boolean = false): Boolean {
        synchronized(lock) {
            val recentlyRefreshed = System.currentTimeMillis() - lastRefreshTime < 2000L
            // Example: a forced call 1500 ms after a success, with a valid token, finds
            // recentlyRefreshed true and skips the request. With an invalid token it refreshes
            // whether or not force is set.
            if (!TokenStore.isTokenValid() || force && !recentlyRefreshed) {
                refreshing = true
                try {
                    // Threads waiting on the lock stay blocked for the whole request, including up
                    // to two one-second retry delays.
                    val success = runBlocking { requestRefresh(0) }
                    if (success) lastRefreshTime = System.currentTimeMillis()
                    return success
                } finally {
                    refreshing = false
                }
            }
            // Reached when no refresh was needed. This path reports success without contacting the
            // server.
            Logger.log("Token已被其他线程刷新或仍有效，无需重复刷新")
        }
        return true
    }

    private suspend fun requestRefresh(retryCount: Int): Boolean {
        val refreshToken = TokenStore.getRefreshToken()
        // Without a refresh token no request can be made, so the stored tokens are cleared and the
        // refresh fails.
        if (refreshToken.isNullOrEmpty()) {
            Logger.log("refresh_token为空，无法刷新")
            TokenStore.clearAll()
            return false
        }
        return try {
            Logger.log("开始刷新token，重试次数: $retryCount")
            val tempRetrofit = RetrofitUtil.getInstance().getRetrofit()
                ?: throw IllegalStateException("ApiService未初始化")
            val tempApiService = tempRetrofit.create(ApiService::class.java)
            val refreshResponse =
                tempApiService.refreshToken(RefreshTokenBusinessParams(refreshToken))
            if (refreshResponse.code == 200 && refreshResponse.data != null) {
                Logger.log("Token刷新成功")
                val tokenInfo = TokenInfo.fromRefreshResponse(refreshResponse.data as RefreshTokenResponse)
                TokenStore.saveToken(tokenInfo)
                true
            } else if (refreshResponse.code in listOf(1304, 1306, 1307, 1308, 1309, 1310)) {
                Logger.log("Token业务错误: ${refreshResponse.code} - ${refreshResponse.msg}")
                handleBusinessError(refreshResponse.code)
                false
            } else if (refreshResponse.code in listOf(500, 1311)) {
                Logger.log("服务器错误: ${refreshResponse.code}")
                // retryCount starts at 0, so a server error allows at most three attempts before
                // the tokens are cleared.
                if (retryCount < 2) {
                    Logger.log("等待1000ms后重试")
                    delay(1000L)
                    requestRefresh(retryCount + 1)
                } else {
                    Logger.log("重试次数已达上限，清除token")
                    TokenStore.clearAll()
                    false
                }
            } else {
                Logger.log("未知错误: ${refreshResponse.code} - ${refreshResponse.msg}")
                TokenStore.clearAll()
                false
            }
        } catch (e: Exception) {
            Logger.log("Token刷新异常: ${e.message}")
            retryOnNetworkErrorAsync(e, retryCount)
        }
    }

    private suspend fun retryOnNetworkErrorAsync(e: Exception, retryCount: Int): Boolean {
        return when (e) {
            is SocketTimeoutException,
            is UnknownHostException,
            is ConnectException,
            is IOException,
                -> {
                Logger.log("网络错误: ${e.javaClass.simpleName}")
                // Network failures use the same retry count as server errors, but they keep the
                // stored tokens once the retries run out.
                if (retryCount < 2) {
                    Logger.log("等待1000ms后重试")
                    delay(1000L)
                    requestRefresh(retryCount + 1)
                } else {
                    Logger.log("网络重试次数已达上限")
                    false
                }
            }

            else -> {
                Logger.log("未知异常: ${e.message}")
                TokenStore.clearAll()
                false
            }
        }
    }

    /**
     * Every listed code clears the tokens. The branches differ only in the message they log.
     */
    private fun handleBusinessError(code: Int) {
        when (code) {
            1304, 1306 -> {
                Logger.log("refresh_token过期或被撤销，清除token")
                TokenStore.clearAll()
            }

            1307, 1308, 1309 -> {
                Logger.log("用户信息异常，清除token")
                TokenStore.clearAll()
            }

            1310 -> {
                Logger.log("设备验证失败，清除token")
                TokenStore.clearAll()
            }
        }
    }
}
