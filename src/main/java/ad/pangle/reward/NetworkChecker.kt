/*
 * Reports whether the active network uses a WiFi transport. From API 23 (M) it uses
 * NetworkCapabilities, and on older versions it uses the deprecated NetworkInfo. A missing
 * service, network or capabilities object returns false, and so does any exception.
 */
package ad.pangle.reward

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

/**
 * 网络状态检测。
 * 仅 WiFi 连接时返回 true；其他网络（移动数据等）返回 false。
 * 无联网时也返回 false。
 */
object NetworkChecker {

    /**
     * 是否已连接 WiFi。
     * - 已连接 WiFi：返回 true
     * - 移动数据、其他网络、未联网：返回 false
     */
    fun isWifiConnected(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = cm.activeNetwork ?: return false
                val caps = cm.getNetworkCapabilities(network) ?: return false
                // This checks only the transport type. It does not check whether the network
                // actually has internet access.
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                val info = cm.activeNetworkInfo
                info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
            }
        } catch (_: Exception) {
            false
        }
    }
}
