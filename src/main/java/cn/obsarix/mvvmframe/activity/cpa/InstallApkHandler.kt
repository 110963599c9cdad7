/*
 * A no-argument callback that asks the activity to install its downloaded APK.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * APK 安装处理器
 */
class InstallApkHandler(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.installDownloadedApk()
    }
}
