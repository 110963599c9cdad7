package cn.obsarix.mvvmframe.activity.shop

import cn.obsarix.mvvmframe.R
import task.PropDialogState

private class SecondaryFieldUpdater(private val state: PropDialogState) : (Int, String) -> Unit {
    override fun invoke(fieldId: Int, text: String) {
        // Every call writes to the same view R.id.Ii, so the last text wins.
        state.dialog.setText(R.id.Ii, text)
    }
}
