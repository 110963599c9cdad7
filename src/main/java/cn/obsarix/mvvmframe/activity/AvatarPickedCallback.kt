/*
 * Puts a picked image into the avatar list, selects it, and scrolls the list to its end. The new
 * item's position goes into a shared Ref.IntRef so the upload result can update or remove the item
 * later.
 */
package cn.obsarix.mvvmframe.activity

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.adapter.mine.AvatarOptionAdapter
import kotlin.jvm.internal.Ref

internal class AvatarPickedCallback(
    private val position: Ref.IntRef,
    private val adapter: AvatarOptionAdapter,
    private val recyclerView: RecyclerView
) : Function2<Uri, String, Unit> {

    override fun invoke(uri: Uri, path: String) {
        // Remember where the new item went so the upload result can update or remove it
        position.element = adapter.addItem(uri)
        adapter.setSelectedPosition(position.element)
        // Posted so the scroll runs after the work now queued on the view, once the insertion has
        // been applied.
        recyclerView.post {
            scrollToLastItem(recyclerView, adapter)
        }
    }

    companion object {
        private fun scrollToLastItem(
            recyclerView: RecyclerView,
            adapter: AvatarOptionAdapter
        ) {
            // Targets itemCount - 1, so with five items it scrolls to index 4.
            recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }
}
