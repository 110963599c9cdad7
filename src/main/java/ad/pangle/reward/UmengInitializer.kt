/*
 * Starts Umeng analytics in two stages, gated by a stored privacy-consent flag. preInit sets SDK
 * logging, pre-initializes the SDK and then calls initIfConsented, even if the pre-init failed.
 * initIfConsented does the full init only once the user has agreed, and agreePrivacy saves that
 * agreement and then takes the same path. init succeeds at most once per process, guarded by a
 * double-checked initialized flag. A failed attempt leaves the flag false, so a later call can try
 * again.
 */
package ad.pangle.reward

import android.content.Context
import cn.obsarix.mvvmframe.config.AppConfig
import com.umeng.commonsdk.UMConfigure

object UmengInitializer {
    private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val CHANNEL = "62766965"
    private const val PREF_NAME = "umeng_sdk_prefs"
    private const val PRIVACY_AGREED = "privacy_agreed"

    @Volatile
    private var initialized = false

    fun init(context: Context) {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            // A blank key stops init before the SDK is touched, leaving initialized false.
            val key = UMENG_APP_KEY.trim()
            if (key.isBlank()) {
                Logger.log("Umeng init skipped: appKey is blank")
                return
            }
            runCatching {
                // Consent is submitted as granted before init. init itself does not read the
                // stored flag; only initIfConsented checks it.
                UMConfigure.submitPolicyGrantResult(context, true)
                UMConfigure.init(context, key, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
            }.onSuccess {
                initialized = true
                Logger.log("Umeng init success")
            }.onFailure {
                Logger.log("Umeng init failed: ${it.message}")
            }
        }
    }

    fun initIfConsented(context: Context) {
        if (!isPrivacyAgreed(context)) return
        init(context.applicationContext)
    }

    fun isPrivacyAgreed(context: Context): Boolean {
        return context.applicationContext
            .getSharedPreferences(PREF_NAME, 0)
            .getBoolean(PRIVACY_AGREED, false)
    }

    fun agreePrivacy(context: Context) {
        context.applicationContext
            .getSharedPreferences(PREF_NAME, 0)
            .edit()
            .putBoolean(PRIVACY_AGREED, true)
            .apply()
        initIfConsented(context.applicationContext)
    }

    fun preInit(context: Context) {
        UMConfigure.setLogEnabled(AppConfig.isDebug())
        val key = UMENG_APP_KEY.trim()
        if (key.isBlank()) {
            Logger.log("Umeng preInit skipped: appKey is blank")
            return
        }
        context.applicationContext
            .let { appContext ->
                runCatching {
                    UMConfigure.preInit(appContext, key, CHANNEL)
                }.onSuccess {
                    Logger.log("Umeng preInit success")
                }.onFailure {
                    Logger.log("Umeng preInit failed: ${it.message}")
                }
                initIfConsented(appContext)
            }
    }
}
