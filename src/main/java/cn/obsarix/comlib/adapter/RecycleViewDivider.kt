package cn.obsarix.comlib.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 分割线代码
 */
class RecycleViewDivider : RecyclerView.ItemDecoration {

    companion object {
        private val DIVIDER_ATTRS = intArrayOf(android.R.attr.listDivider)
    }
    //分割线Drawable
    private var divider: Drawable? = null
    //分割线尺寸
    var dividerSize = 0
    //列表方向
    var orientation = 0
    //起始位置
    var firstChild = 0
    //是否绘制分割线
    var drawEnabled = false
    //分割线画笔
    private lateinit var paint:Lazy<Paint>
    /**
     * Reading the paint runs the lazy block once, which also loads the divider drawable; before
     * the first draw, divider stays null.
     */
    private val getPaint:Paint get() = paint.value

    constructor(context: Context) {
        // Theme attributes are read lazily, on the first draw, not in the constructor.
        paint = lazy {
            val typedArray = context.obtainStyledAttributes(DIVIDER_ATTRS)
            divider = typedArray.getDrawable(0)
            Paint().apply {
                style = Paint.Style.FILL
                color = android.graphics.Color.parseColor("#f2f2f2")
            }
        }
    }


    fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        val childCount = parent.childCount
        // Negative or zero firstChild starts at 0. Indexes count attached child views, not adapter
        // positions.
        for (i in (if (firstChild > 0) firstChild else 0) until childCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts past the child's right margin, is dividerSize wide and spans the
            // parent's height inside its padding.
            val left = child.right + layoutParams.rightMargin
            val right = left + dividerSize
            if (divider != null) {
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
            // The filled rect uses the same bounds as the drawable and is drawn after it.
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), getPaint)
        }
    }


    fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.measuredWidth - parent.paddingRight
        val childCount = parent.childCount
        for (i in (if (firstChild > 0) firstChild else 0) until childCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // Example: child bottom 200, bottomMargin 8, dividerSize 2 gives a divider from 208 to
            // 210.
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + dividerSize
            if (divider != null) {
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), getPaint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Kotlin's set operator on Rect gives left 0, top 0, right 0, bottom dividerSize, so
            // vertical lists leave space below each item. Horizontal lists leave it to the right.
            outRect[0, 0, 0] = dividerSize
        } else {
            outRect[0, 0, dividerSize] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Offsets are reserved even when drawing is off, so the gaps stay blank.
        if (drawEnabled) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawVertical(c, parent)
            } else {
                drawHorizontal(c, parent)
            }
        }
    }
}
