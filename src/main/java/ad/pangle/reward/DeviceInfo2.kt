package ad.pangle.reward

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings

/**
 * 设备硬件信息
 */
object DeviceInfo2 {

    val manufacturer: String
        get() = Build.MANUFACTURER.orEmpty()

    val model: String
        get() = Build.MODEL.orEmpty()

    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * 当前电量百分比（0..100），读不到时为 0
     */
    fun getBatteryPercent(context: Context): Int {
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return 0
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).coerceIn(0, 100)
    }
}
