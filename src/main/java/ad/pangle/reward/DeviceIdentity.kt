package ad.pangle.reward

import android.content.Context
import cn.obsarix.mvvmframe.config.http.CommonParamsInterceptor
import java.util.UUID

/**
 * 设备身份：OAID 与设备 ID
 */
object DeviceIdentity {

    /**
     * 已获取到的 OAID，未获取时为空
     */
    fun getOaid(): String = CommonParamsInterceptor.oaid

    /**
     * Android ID，取不到时生成随机 ID（由 DeviceIdCache 缓存）
     */
    fun getDeviceId(context: Context): String {
        return DeviceInfo2.getAndroidId(context).ifEmpty { UUID.randomUUID().toString() }
    }
}
