/*
 * Item decoration that gives every item a right offset of rightOffset pixels and leaves the other
 * sides of outRect as they were passed in.
 */
package cn.obsarix.mvvmframe.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AvatarItemDecoration(private val rightOffset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = rightOffset
    }
}
