/*
 * Reports whether an app is installed by asking PackageManager for its package info and treating
 * NameNotFoundException as not installed.
 */
package ad.pangle.reward

import android.content.Context
import android.content.pm.PackageManager

/**
 * 包名检查工具类
 * 负责判断指定包名的应用是否已安装
 */
class PackageChecker(private val context: Context) {

    /**
     * 包名是否已安装
     */
    fun isPackageInstalled(packageName: String): Boolean {
        // Blank names return false without querying.
        if (packageName.isBlank()) {
            return false
        }
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
