/*
 * A no-argument callback that opens the arbitration chat from the task detail activity.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 打开仲裁聊天处理器
 */
class OpenArbitrationChatHandler(private val activity: CpaTaskDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.openArbitrationChatFromTaskDetail()
    }
}
