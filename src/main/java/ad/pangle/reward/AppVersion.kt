/*
 * Reads the running app's own version code and version name from the package manager. It falls
 * back to 0 or an empty string when the lookup throws NameNotFoundException.
 */
package ad.pangle.reward

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * APP 版本信息
 */
object AppVersion {

    fun getVersionCode(context: Context): Long {

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 the long version code is read; older releases only expose the int
            // versionCode, which is widened.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else packageInfo.versionCode.toLong()

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return 0
    }

    fun getVersionName(context: Context): String {
        var versionName: String? = ""

        try {
            versionName = context.packageManager
                .getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // versionName may come back null, which orEmpty turns into an empty string.
        return versionName.orEmpty()
    }

}
