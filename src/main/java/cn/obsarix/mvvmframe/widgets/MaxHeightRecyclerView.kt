/*
 * Caps a RecyclerView's height at the android:maxHeight value read from XML, and measures it as
 * usual when that attribute is absent.
 */
package cn.obsarix.mvvmframe.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    RecyclerView(context, attrs, defStyleAttr) {
    // 最大高度
    private var maxHeight = Int.MAX_VALUE

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
            // Int.MAX_VALUE also serves as the "no cap" value that onMeasure checks before
            // changing the spec.
            maxHeight = a.getDimensionPixelSize(0, Int.MAX_VALUE)
            a.recycle()
        }
    }

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var newHeightSpec = heightSpec
        if (maxHeight != Int.MAX_VALUE) {
            val mode = MeasureSpec.getMode(newHeightSpec)
            val hSize = MeasureSpec.getSize(newHeightSpec)
            // An UNSPECIFIED spec, or a size above the cap, becomes AT_MOST maxHeight. For
            // example, AT_MOST 2000 with maxHeight 600 gives AT_MOST 600, while EXACTLY 400 is
            // kept.
            if (mode == MeasureSpec.UNSPECIFIED || hSize > maxHeight) {
                newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthSpec, newHeightSpec)
    }
}
