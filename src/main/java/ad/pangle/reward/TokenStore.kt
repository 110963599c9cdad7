/*
 * Keeps the login tokens, their expiry times and the user id in EncryptedSharedPreferences backed
 * by an AES-256-GCM master key. init must run before any other call, because every accessor reads
 * the lateinit sharedPreferences, and Kotlin throws UninitializedPropertyAccessException if it is
 * read before assignment. saveLogin and saveToken write all fields. The validity checks compare
 * the stored expiry times with System.currentTimeMillis().
 */
package ad.pangle.reward

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import cn.obsarix.mvvmframe.bean.login.LoginResponse
import cn.obsarix.mvvmframe.bean.login.TokenInfo

/**
 * Token 本地安全存储管理器
 * 使用 EncryptedSharedPreferences 加密存储
 */
object TokenStore {

    private const val PREF_NAME = "encrypted_token_prefs"

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * 初始化加密 SharedPreferences
     */
    fun init(context: Context) {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Key names use the deterministic AES256_SIV scheme, so the same name always maps to the
        // same stored entry; values use AES256_GCM.
        sharedPreferences = EncryptedSharedPreferences.create(
            context,
            PREF_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * 由 LoginResponse 转换为 TokenInfo 后保存
     */
    fun saveLogin(loginResponse: LoginResponse) {
        val tokenInfo = TokenInfo.fromLoginResponse(loginResponse)
        saveToken(tokenInfo)
    }

    /**
     * 保存 TokenInfo
     */
    fun saveToken(tokenInfo: TokenInfo) {
        // All eight keys go into one editor and one apply(), so they are committed together;
        // apply() writes to disk asynchronously.
        sharedPreferences.edit().apply {
            putString("token", tokenInfo.token)
            putString("refresh_token", tokenInfo.refreshToken)
            putLong("expires_in", tokenInfo.expiresIn)
            putLong("refresh_expires_in", tokenInfo.refreshExpiresIn)
            putLong("token_expire_time", tokenInfo.tokenExpireTime)
            putLong("refresh_expire_time", tokenInfo.refreshExpireTime)
            putInt("user_id", tokenInfo.userId)
            putLong("save_time", tokenInfo.saveTime) // 保存时间
            apply()
        }
    }

    /**
     * 获取访问令牌（不检查是否过期）
     */
    fun getToken(): String? {
        return sharedPreferences.getString("token", null)
    }

    /**
     * 获取刷新令牌（不检查是否过期）
     */
    fun getRefreshToken(): String? {
        return sharedPreferences.getString("refresh_token", null)
    }

    /**
     * 获取用户ID
     */
    fun getUserId(): Int {
        // Returns 0 when no user id has been saved.
        return sharedPreferences.getInt("user_id", 0)
    }

    /**
     * 判断 token 是否还有效（未过期）
     */
    fun isTokenValid(): Boolean {
        // An expiry of 0, which is also the default when nothing is saved, counts as invalid;
        // expiry times are compared as epoch milliseconds.
        val expireTime = sharedPreferences.getLong("token_expire_time", 0)
        if (expireTime == 0L) return false
        return System.currentTimeMillis() < expireTime
    }

    /**
     * 判断 refreshToken 是否还有效
     */
    fun isRefreshTokenValid(): Boolean {
        val expireTime = sharedPreferences.getLong("refresh_expire_time", 0)
        if (expireTime == 0L) return false
        return System.currentTimeMillis() < expireTime
    }

    /**
     * 判断是否已登录：accessToken 存在 且（未过期 或 refreshToken 还有效）
     */
    fun isLoggedIn(): Boolean {
        // A present token whose access expiry has passed still counts as logged in while the
        // refresh expiry lies ahead.
        return getToken() != null && (isTokenValid() || isRefreshTokenValid())
    }

    /**
     * 判断 token 是否即将过期（1小时内过期或已过期）
     */
    fun isTokenExpiringSoon(): Boolean {
        val expireTime = sharedPreferences.getLong("token_expire_time", 0)
        if (expireTime == 0L) return false
        val oneHourMillis = 60 * 60 * 1000L
        // The difference is negative once the token has expired, so expired tokens also return
        // true. Example: an expiry 30 minutes ahead gives 1,800,000 < 3,600,000, which is true. No
        // stored expiry returns false instead.
        return expireTime - System.currentTimeMillis() < oneHourMillis
    }

    /**
     * 清除全部登录信息
     */
    fun clearAll() {
        // Removes every key in this preferences file, not just the token entries.
        sharedPreferences.edit().clear().apply()
    }
}
