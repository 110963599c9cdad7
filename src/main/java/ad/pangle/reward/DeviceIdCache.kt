package ad.pangle.reward

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager

/**
 * 设备标识缓存：OAID（identification）与设备 ID（uuid）存于 SharedPreferences。
 */
object DeviceIdCache {
    private const val PREF_NAME = "device_id_cache"
    private const val KEY_IDENTIFICATION = "identification"
    private const val KEY_UUID = "uuid"

    private var appContext: Context? = null
    private var cachedImei: String? = null

    private val prefs: SharedPreferences?
        get() = appContext?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * IMEI；无权限或系统不允许读取时为空
     */
    val imei: String
        get() = cachedImei ?: appContext?.let { context ->
            runCatching {
                @Suppress("DEPRECATION", "MissingPermission")
                (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei
            }.getOrNull().orEmpty().also { cachedImei = it }
        }.orEmpty()

    fun setAppContext(context: Context) {
        appContext = context.applicationContext
    }

    fun setIdentifiers(identification: String, uuid: String) {
        prefs?.edit()?.putString(KEY_IDENTIFICATION, identification)?.putString(KEY_UUID, uuid)?.apply()
    }

    fun getOrCreateIdentification(create: () -> String): String = getOrCreate(KEY_IDENTIFICATION, create)

    fun getOrCreateUuid(create: () -> String): String = getOrCreate(KEY_UUID, create)

    /**
     * 已缓存的非空值直接返回；否则生成，非空时写入缓存
     */
    private fun getOrCreate(key: String, create: () -> String): String {
        prefs?.getString(key, null)?.takeIf { it.isNotEmpty() }?.let { return it }
        return create().also { if (it.isNotEmpty()) prefs?.edit()?.putString(key, it)?.apply() }
    }
}
