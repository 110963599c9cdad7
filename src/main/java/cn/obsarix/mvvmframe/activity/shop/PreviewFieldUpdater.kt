package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.R
import task.PropDialogState

private class PreviewFieldUpdater(private val state: PropDialogState) : (Int, String) -> Unit {
    override fun invoke(fieldId: Int, text: String) {
        // Every call writes to the same view R.id.dc, so the last text wins.
        state.dialog.setText(R.id.dc, text)
    }
}
