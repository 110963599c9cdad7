/*
 * Adds a left gap of spacing pixels before every tab except the first, so gaps appear only between
 * tabs.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class TabSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Position 0 and views with no adapter position (-1) get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing
        }
    }
}
