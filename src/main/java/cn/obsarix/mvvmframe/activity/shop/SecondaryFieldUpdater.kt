/*
 * Sets the text of the given field id on the state's dialog, just as PreviewFieldUpdater does.
 */
package cn.obsarix.mvvmframe.activity.shop

import task.PropDialogState

private class SecondaryFieldUpdater(private val state: PropDialogState) : (Int, String) -> Unit {
    override fun invoke(fieldId: Int, text: String) {
        state.dialog.setText(fieldId, text)
    }
}
