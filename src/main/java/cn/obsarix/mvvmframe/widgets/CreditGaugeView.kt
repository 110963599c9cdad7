package cn.obsarix.mvvmframe.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 信用分仪表盘：240° 圆弧按 0~100 分填充（分数由布局中的文字展示）
 */
class CreditGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 10 * density
        color = Color.parseColor("#EEEEEE")
    }
    private val progressPaint = Paint(trackPaint).apply { color = Color.parseColor("#FF7A00") }
    private val arcRect = RectF()
    private var score = 0

    fun setScore(score: Int) {
        this.score = score.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = trackPaint.strokeWidth
        // 240° 弧的高度为直径的 3/4
        val size = minOf(width - inset * 2, (height - inset * 2) * 4f / 3f)
        if (size <= 0) return
        val left = (width - size) / 2f
        arcRect.set(left, inset, left + size, inset + size)
        canvas.drawArc(arcRect, 150f, 240f, false, trackPaint)
        canvas.drawArc(arcRect, 150f, 240f * score / 100f, false, progressPaint)
    }
}
