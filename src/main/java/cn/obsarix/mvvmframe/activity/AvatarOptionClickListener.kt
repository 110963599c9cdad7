/*
 * Handles a tap on an avatar option by index. The add entry opens the avatar picker, and any other
 * item becomes the adapter's selection.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.adapter.mine.AvatarOptionAdapter

internal class AvatarOptionClickListener(
    private val adapter: cn.obsarix.mvvmframe.adapter.mine.AvatarOptionAdapter,
    private val activity: AccountSettingActivity
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // If the adapter has no item at that index, the tap does nothing.
        val item = adapter.getItem(index) ?: return
        // The "add" entry opens the picker instead of being selected
        if (item.isAddItem) {
            activity.avatarPicker.showPickerDialog()
            return
        }
        // The add entry never reaches this line, so it is never marked selected.
        adapter.setSelectedPosition(index)
    }
}
