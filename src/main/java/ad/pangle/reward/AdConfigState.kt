package ad.pangle.reward

import android.content.Context
import android.os.Build

/**
 * 广告 SDK 状态：系统版本是否支持、用户同意隐私政策后是否已初始化
 */
object AdConfigState {

    @Volatile
    private var initialized = false

    val isFullScreenSupported: Boolean
        get() = isDeviceSupported()

    fun isDeviceSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun isRewardSupported(): Boolean = isDeviceSupported()

    fun isInitialized(): Boolean = initialized

    fun isSdkReady(): Boolean = initialized

    /**
     * 启动时调用：已同意隐私政策才初始化
     */
    fun init(context: Context) {
        if (UmengInitializer.isPrivacyAgreed(context)) initialize(context)
    }

    fun prewarm(context: Context) = init(context)

    /**
     * 用户同意隐私政策（登录）后初始化
     */
    fun initialize(context: Context) {
        if (initialized || !isDeviceSupported()) return
        initialized = true
        Logger.log("AdConfigState initialized: ${context.packageName}")
    }
}
