/*
 * Passes the index chosen in a dialog to the activity's phase adapter as its selection.
 */
package cn.obsarix.mvvmframe.activity.cpa

/**
 * 对话框选择处理器
 */
class DialogSelectHandler(private val activity: CpaTaskDetailActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.phaseAdapter.setSelectedIndex(index)
    }
}
