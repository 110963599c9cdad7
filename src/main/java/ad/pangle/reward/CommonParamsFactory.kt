/*
 * Builds the device and app parameters attached to network requests. OAID and device id are
 * produced by lambdas handed to DeviceIdCache, and the OAID lambda may block in ensureOaid, which
 * asks OaidHelper asynchronously and waits on a latch. Version, Wi-Fi and battery values are read
 * fresh from their helpers on every call.
 */
package ad.pangle.reward

import android.content.Context
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.http.CommonParams
import cn.obsarix.mvvmframe.config.http.CommonParamsInterceptor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal object CommonParamsFactory {

    /**
     * isEmulator defaults to the inverse of AppConfig.featureEnabled and only decides whether
     * simulatorFlag is the string "true" or "false".
     */
    fun buildCommonParams(context: Context, isEmulator: Boolean = !AppConfig.featureEnabled): CommonParams {
        val deviceIdCache = DeviceIdCache
        val oaid = deviceIdCache.getOrCreateIdentification {
            val raw = DeviceIdentity.getOaid()
            if (raw.isNotEmpty()) {
                raw
            } else {
                // When DeviceIdentity has no OAID yet, ensureOaid may fill
                // CommonParamsInterceptor.oaid, and DeviceIdentity is then read a second time;
                // that second read can still be empty.
                ensureOaid(context)
                DeviceIdentity.getOaid()
            }
        }
        val deviceId = deviceIdCache.getOrCreateUuid {
            DeviceIdentity.getDeviceId(context)
        }
        return CommonParams(
            simulatorFlag = if (isEmulator) "true" else "false",
            uuid = deviceId,
            oaid = oaid,
            isOaid = 1,
            versionName = AppVersion.getVersionName(context),
            versionCode = AppVersion.getVersionCode(context).toInt(),
            isWifiConnect = if (NetworkChecker.isWifiConnected(context)) 1 else 0,
            isPowerOn = 1,
            powerSurplus = DeviceInfo2.getBatteryPercent(context),
            brand = "62766965",
            k = "0".toIntOrNull() ?: 0
        )
    }

    private fun ensureOaid(context: Context) {
        // The fetch is skipped when the interceptor already holds an OAID with any character other
        // than dashes; a value made only of dashes still triggers a fetch.
        if (CommonParamsInterceptor.oaid.replace("-", "").isNotEmpty()) return
        // Blocks the caller for up to 3 seconds while the OAID is fetched asynchronously.
        val latch = CountDownLatch(1)
        // The callback stores only non-empty results but always counts down, so an empty result
        // ends the wait early.
        OaidHelper.fetchOaid(context) { oaid ->
            if (oaid.isNotEmpty()) {
                CommonParamsInterceptor.oaid = oaid
            }
            latch.countDown()
        }
        // The result of await is ignored: after the timeout this call returns anyway, and a late
        // callback can still write the interceptor afterwards.
        latch.await(3000, TimeUnit.MILLISECONDS)
    }
}
