/*
 * Forwards the task id and store id, in that order, to the view model's openAppStore.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 打开应用商店处理器
 */
class OpenAppStoreHandler(private val activity: CpaTaskDetailActivity) : (Int, Int) -> Unit {
    override fun invoke(taskId: Int, storeId: Int) {
        activity.mViewModel.openAppStore(taskId, storeId)
    }
}
