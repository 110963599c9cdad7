/*
 * A no-argument callback that delegates to the activity's app store install action handling.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 安装商店操作处理器
 */
class InstallStoreActionHandler(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.handleInstallAppStoreAction()
    }
}
