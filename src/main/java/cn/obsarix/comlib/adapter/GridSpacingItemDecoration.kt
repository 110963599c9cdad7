/*
 * Item decoration that spaces the cells of a GridLayoutManager grid evenly. It splits the spacing
 * between neighbouring columns according to each cell's column index, and includes or leaves out
 * the outer edges depending on includeEdge.
 */
package cn.obsarix.comlib.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格布局 条目间距
 */
class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    /** 等间距像素 */
    var spacing: Int = 0

    /** 是否包含边缘间距 */
    var includeEdge: Boolean = false

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        val spanCount = if (parent.layoutManager is GridLayoutManager) {
            (parent.layoutManager as GridLayoutManager).spanCount
        } else 0

        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // For example, with spacing 30 and 3 columns, columns 0, 1 and 2 get left/right
            // offsets of 30/10, 20/20 and 10/30, so each gap between cells adds up to 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Without edges, the same example gives left/right offsets of 0/20, 10/10 and 20/0,
            // which keeps the inner gaps at 30 and the outer edges at 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
