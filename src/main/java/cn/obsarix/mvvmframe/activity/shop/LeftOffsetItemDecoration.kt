/*
 * Adds leftOffset pixels to the left of every RecyclerView item after the first, spacing items
 * apart with no gap before the first one.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 左侧间距
 */
internal class LeftOffsetItemDecoration(private val leftOffset: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views that have no adapter position get no offset at all.
        if (position == RecyclerView.NO_POSITION) return
        // 第一个元素不设置左边距，其他元素设置间距
        if (position > 0) {
            outRect.left = leftOffset
        }
    }
}
