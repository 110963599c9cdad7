/*
 * Forwards the task id and store id to the view model's installAppStore as a two-int callback.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 安装应用商店处理器
 */
class InstallAppStoreHandler(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, storeId: Int) {
        activity.mViewModel.installAppStore(taskId, storeId)
    }
}
