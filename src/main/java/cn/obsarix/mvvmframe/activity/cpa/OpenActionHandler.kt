/*
 * A no-argument callback that delegates to the activity's open action handling.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 打开操作处理器
 */
class OpenActionHandler(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.handleOpenAction()
    }
}
