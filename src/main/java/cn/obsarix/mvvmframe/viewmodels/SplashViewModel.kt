/*
 * Shows the splash screen for a fixed time, then picks where to go based on the stored login
 * tokens and emits that choice on `navigateTarget`. The value true means the home page and false
 * means the login page. `startCountdown` must run first, because `skip` only acts while that
 * countdown job is still active.
 */
package cn.obsarix.mvvmframe.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ad.pangle.reward.AppVersion
import ad.pangle.reward.Logger
import ad.pangle.reward.TokenRefresher
import ad.pangle.reward.TokenStore

/**
 * 闪屏页 ViewModel
 */
class SplashViewModel : BaseViewModel() {

    companion object {
        /**
         * The delay is in milliseconds, so 2000 is two seconds.
         */
        private const val SPLASH_DELAY = 2000L // 闪屏显示时长
    }

    // 版本号
    var versionName: String = ""
        private set

    // 导航目标 (true=首页, false=登录页)
    private val _navigateTarget = MutableSharedFlow<Boolean>()
    val navigateTarget = _navigateTarget.asSharedFlow()

    /**
     * 初始化版本信息
     */
    fun initVersionInfo(application: Application) {
        // For example, a version name of "1.2.0" is shown as "V1.2.0".
        versionName = "V${AppVersion.getVersionName(application)}"
    }

    /**
     * 开始倒计时并检查登录状态
     */
    fun startCountdown() {
        // The job is kept so that `skip` can cancel it and run the check early.
        countdownJob = viewModelScope.launch {
            delay(SPLASH_DELAY)
            checkTokenAndNavigate()
        }
    }

    private var countdownJob: Job? = null

    /**
     * 跳过倒计时，立即检查登录状态
     */
    fun skip() {
        // This guard makes `skip` do nothing before the countdown starts or after it ends, so
        // repeated taps cannot trigger a second navigation.
        if (countdownJob?.isActive != true) return
        countdownJob?.cancel()
        viewModelScope.launch { checkTokenAndNavigate() }
    }

    /**
     * 检查Token状态并导航
     */
    private suspend fun checkTokenAndNavigate() {
        // The checks run in order: login first, then the access token, then the refresh token, and
        // the first match decides the target.
        when {
            // 1. 未登录
            !TokenStore.isLoggedIn() -> {
                Logger.log("未登录，跳转登录页")
                _navigateTarget.emit(false)
            }
            // 2. Token有效，直接进入
            TokenStore.isTokenValid() -> {
                Logger.log("Token有效，跳转首页")
                _navigateTarget.emit(true)
            }
            // 3. Token过期，尝试刷新
            TokenStore.isRefreshTokenValid() -> {
                Logger.log("Token过期，尝试刷新")
                // The refresh suspends until it finishes, and its result alone decides between the
                // home and login pages.
                val success = TokenRefresher.refreshToken()
                if (success) {
                    Logger.log("Token刷新成功，跳转首页")
                    _navigateTarget.emit(true)
                } else {
                    Logger.log("Token刷新失败，跳转登录页")
                    // The stored tokens are cleared before the login page is shown, so the next
                    // launch starts as logged out.
                    TokenStore.clearAll()
                    _navigateTarget.emit(false)
                }
            }
            // 4. RefreshToken也过期
            else -> {
                Logger.log("Token和RefreshToken都过期，跳转登录页")
                TokenStore.clearAll()
                _navigateTarget.emit(false)
            }
        }
    }
}
