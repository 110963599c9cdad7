/*
 * Starts the system uninstall screen for a package and reports whether the launch succeeded.
 */
package cn.obsarix.mvvmframe.activity.cpa

import android.content.Intent
import android.net.Uri

/**
 * 卸载处理器
 */
class UninstallHandler(private val activity: CpaTaskDetailActivity) : (String) -> Boolean {
    override fun invoke(packageName: String): Boolean {
        // Any exception, such as no activity handling ACTION_DELETE, gives false instead of a
        // crash.
        return runCatching {
            activity.startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName")))
        }.isSuccess
    }
}
