/*
 * A no-argument callback that runs the activity's download action handling.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 下载操作处理器
 */
class DownloadActionHandler(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.handleDownloadAction()
    }
}
