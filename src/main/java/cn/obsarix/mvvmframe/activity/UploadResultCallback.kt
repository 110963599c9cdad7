/*
 * Applies an avatar upload result to the item the picker added, whose index comes through a shared
 * Ref.IntRef. On success the returned URL replaces that item and is recorded as uploaded; on
 * failure the item is removed. Both paths toast through the dialog.
 */
package cn.obsarix.mvvmframe.activity

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.mine.AvatarOptionAdapter
import ui.dialog.BaseDialog
import kotlin.jvm.internal.Ref
import app.util.showToast

internal class UploadResultCallback(
    private val position: Ref.IntRef,
    private val adapter: AvatarOptionAdapter,
    private val activity: AccountSettingActivity,
    private val dialog: BaseDialog
) : Function1<Result<String>, Unit> {

    override fun invoke(result: Result<String>) {
        result.onSuccess { url ->
            val index = position.element
            // A negative index means no item is pending, so the list is left alone but the success
            // toast still shows.
            if (index >= 0) {
                adapter.updateItem(index, url)
                activity.uploadedAvatarUrls.add(url)
                // Reset to -1 so a later result cannot touch the same position again.
                position.element = -1
            }
            dialog.showToast(activity.getString(R.string.avatar_upload_success))
        }

        result.onFailure { throwable ->
            // Drop the placeholder item that was added for the failed upload
            val index = position.element
            // With index 2, item 2 is removed and the index returns to -1.
            if (index >= 0) {
                adapter.removeItem(index)
                position.element = -1
            }
            // A throwable with no message falls back to the upload-failed string.
            dialog.showToast(
                throwable.message ?: activity.getString(R.string.avatar_upload_failed)
            )
        }
    }
}
