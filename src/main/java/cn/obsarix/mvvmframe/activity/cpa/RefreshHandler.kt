/*
 * A no-argument callback that asks the view model to refresh after an action.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 刷新处理器
 */
class RefreshHandler(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.refreshAfterAction()
    }
}
