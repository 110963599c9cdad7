/*
 * Holds an access token and a refresh token with their lifetimes in seconds, their absolute expiry
 * times in epoch milliseconds, the user id and the save time. Both companion factories follow the
 * same steps on a login or a refresh response: read the clock once, fill in default lifetimes for
 * missing values, and turn the seconds into millisecond deadlines.
 */
package cn.obsarix.mvvmframe.bean.login

/**
 * Token信息
 * 用于统一管理 Token 和过期时间
 */
data class TokenInfo(
    val token: String,
    val refreshToken: String,
    val expiresIn: Long,  // 秒
    val refreshExpiresIn: Long,  // 秒
    val tokenExpireTime: Long,  // Token过期时间戳（毫秒）
    val refreshExpireTime: Long,  // refreshToken过期时间戳（毫秒）
    val userId: Int,  // 用户ID
    val saveTime: Long = System.currentTimeMillis()  // Token保存时间
) {
    companion object {
        /**
         * 从登录响应创建TokenInfo
         */
        fun fromLoginResponse(response: LoginResponse): TokenInfo {
            // One clock reading feeds both deadlines and saveTime, so all three refer to the same
            // instant.
            val now = System.currentTimeMillis()
            // A missing value becomes 86400 seconds; for example, an expiresIn of 7200 gives
            // tokenExpireTime = now + 7,200,000.
            val expiresIn = response.expiresIn?.toLong() ?: 24 * 60 * 60L  // 默认1天
            val refreshExpiresIn = response.refreshExpiresIn?.toLong() ?: 7 * 24 * 60 * 60L  // 默认7天
            
            // A null token or refresh token is stored as an empty string, and a null userId is
            // stored as 0.
            return TokenInfo(
                token = response.token ?: "",
                refreshToken = response.refreshToken ?: "",
                expiresIn = expiresIn,
                refreshExpiresIn = refreshExpiresIn,
                tokenExpireTime = now + expiresIn * 1000,
                refreshExpireTime = now + refreshExpiresIn * 1000,
                userId = response.userId ?: 0,
                saveTime = now
            )
        }

        /**
         * 从刷新Token响应创建TokenInfo
         */
        fun fromRefreshResponse(response: RefreshTokenResponse): TokenInfo {
            val now = System.currentTimeMillis()
            val expiresIn = response.expiresIn?.toLong() ?: 24 * 60 * 60L
            val refreshExpiresIn = response.refreshExpiresIn?.toLong() ?: 7 * 24 * 60 * 60L
            
            return TokenInfo(
                token = response.token ?: "",
                refreshToken = response.refreshToken ?: "",
                expiresIn = expiresIn,
                refreshExpiresIn = refreshExpiresIn,
                tokenExpireTime = now + expiresIn * 1000,
                refreshExpireTime = now + refreshExpiresIn * 1000,
                userId = response.userId ?: 0,
                saveTime = now
            )
        }
    }
}
