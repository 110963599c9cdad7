/*
 * A swipe-to-verify control drawn entirely on a canvas. A pill-shaped track has a thumb, sized in
 * dp, that the user drags from left to right. Touch handling turns a drag that starts on the thumb
 * into offset, clamped to 0..maxOffset, and redraws. On release, checkVerifyResult either marks
 * the view verified and calls onVerifyListener, or animates the thumb back to 0. Once verified,
 * the view consumes every touch without reacting, and nothing in this class clears that state.
 * onDraw builds the track, green progress, blurred shadow, thumb, icon and hint text from offset
 * and isVerified.
 */
package cn.obsarix.mvvmframe.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import cn.obsarix.mvvmframe.R

// 滑动验证码控件
class SliderVerifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 滑块当前偏移量
    private var offset = 0f
    // 最大可滑动距离
    private var maxOffset = 0f
    // 是否正在拖动
    private var isDragging = false
    // 是否已验证通过
    private var isVerified = false
    // 触摸点与滑块起始位置的偏移
    private var touchOffset = 0f

    // 背景画笔
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 进度条画笔
    private val fgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 滑块画笔
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 滑块阴影画笔
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 文字画笔
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 滑块图标Drawable
    private val thumbDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_slider_thumb)

    // 滑块宽度
    private val thumbWidth = dpToPx(55f)
    // 轨道高度
    private val trackHeight = dpToPx(35f)

    /**
     * Hint text drawn to the right of the thumb's starting position. Once verified it is replaced
     * by successText.
     */
    private val text = "请按住滑块，拖动到最右边"
    private val successText = "验证成功"

    // 边缘padding
    private val padding = dpToPx(2f)

    /** 验证结果回调 */
    var onVerifyListener: ((Boolean) -> Unit)? = null

    init {
        bgPaint.color = ContextCompat.getColor(context, R.color.slider_track)

        fgPaint.color = Color.parseColor("#5AC063")
        fgPaint.style = Paint.Style.FILL

        thumbPaint.color = ContextCompat.getColor(context, R.color.slider_thumb)
        thumbPaint.style = Paint.Style.FILL

        // 初始化滑块阴影(使用模糊实现阴影效果)
        shadowPaint.color = Color.parseColor("#20000000")
        // BlurMaskFilter is not drawn on hardware-accelerated canvases, which is why the view
        // switches to a software layer in init.
        shadowPaint.maskFilter = BlurMaskFilter(dpToPx(4f), BlurMaskFilter.Blur.NORMAL)

        textPaint.color = ContextCompat.getColor(context, R.color.slider_hint_text)
        textPaint.textSize = spToPx(13f)
        textPaint.textAlign = Paint.Align.LEFT

        // 使用软件绘制层以支持模糊效果
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example at density 2 and width 600 px: thumbWidth is 110 and padding is 4, so maxOffset
        // = 600 − 110 − 8 = 482.
        maxOffset = w - thumbWidth - padding * 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Half the view height as the corner radius makes the track a pill. The thumb uses half
        // its own 35dp height.
        val radius = height / 2f
        val thumbRadius = trackHeight / 2f

        val bgRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bgRect, radius, radius, bgPaint)

        // 2. 绘制进度条
        if (offset > 0) {
            // The fill ends at the thumb's right edge, so it grows as the thumb moves and sits
            // under it.
            val fgRect = RectF(0f, 0f, offset + padding + thumbWidth, height.toFloat())
            canvas.drawRoundRect(fgRect, radius, radius, fgPaint)
        }

        // 绘制外部阴影(先绘制阴影，在滑块底层)
        val centerY = (height.toFloat() - trackHeight) / 2f
        val thumbLeft = padding + offset + 0
        val thumbTop = centerY + 0
        val shadowRect = RectF(
            thumbLeft + 0,
            thumbTop + 0,
            thumbLeft + thumbWidth + 0,
            thumbTop + trackHeight + 0
        )
        // The shadow is drawn first so the thumb covers its core and only the blurred rim shows.
        canvas.drawRoundRect(shadowRect, thumbRadius, thumbRadius, shadowPaint)

        // 绘制滑块
        val thumbRect = RectF(
            padding + offset,
            centerY,
            padding + offset + thumbWidth,
            centerY + trackHeight
        )
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, thumbPaint)

        // 绘制滑块图标
        thumbDrawable?.let {
            val iconSize = dpToPx(35f).toInt()
            // The 35dp icon is centred inside the thumb. Its bounds are recomputed every frame
            // from offset.
            val iconX = padding + offset + thumbWidth / 2
            val iconY = height / 2f
            val iconLeft = (iconX - iconSize / 2).toInt()
            val iconTop = (iconY - iconSize / 2).toInt()
            it.setBounds(
                iconLeft,
                iconTop,
                iconLeft + iconSize,
                iconTop + iconSize
            )
            it.draw(canvas)
        }

        // 绘制提示文字
        val displayText = if (isVerified) successText else text
        val textX = padding + thumbWidth + dpToPx(12f)
        // Subtracting half of descent plus ascent (ascent is negative) puts the baseline where the
        // text's glyphs centre vertically.
        val textY = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        // The colour is set on every draw because verification switches the text to white.
        textPaint.color = if (isVerified) Color.WHITE else ContextCompat.getColor(context, R.color.slider_hint_text)
        canvas.drawText(displayText, textX, textY, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true swallows all touches after success, so the thumb stays at the end.
        if (isVerified) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val centerY = (height.toFloat() - trackHeight) / 2f
                val touchTop = centerY
                val touchBottom = centerY + trackHeight
                val thumbTouchLeft = padding + offset
                val thumbTouchRight = padding + offset + thumbWidth

                // Only a press inside the thumb's rectangle starts a drag. A press elsewhere on
                // the track falls through to the default handling.
                if (event.x >= thumbTouchLeft && event.x <= thumbTouchRight &&
                    event.y >= touchTop && event.y <= touchBottom
                ) {
                    isDragging = true
                    // Storing the grab point keeps the thumb under the finger. A press at x = 30
                    // with offset 0 gives touchOffset 30, and a move to x = 130 gives offset 100.
                    touchOffset = event.x - offset
                    // This stops a scrolling parent from taking the gesture mid-drag. It is
                    // released on up or cancel.
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val newOffset = event.x - touchOffset
                    // Clamping keeps the thumb within the track, which also means offset never
                    // exceeds maxOffset.
                    offset = newOffset.coerceIn(0f, maxOffset)
                    invalidate()
                    return true
                }
            }

            // A cancel is judged like a release, so losing the gesture near the end can still
            // pass.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    parent.requestDisallowInterceptTouchEvent(false)

                    // 检查是否验证通过
                    checkVerifyResult()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun checkVerifyResult() {
        // Offset is at most maxOffset, so this passes within the last 5 percent. With maxOffset
        // 482 the tolerance is 24.1 px, so an offset above 457.9 verifies.
        if (kotlin.math.abs(offset - maxOffset) < maxOffset * 0.05f) {
            isVerified = true
            invalidate()
            onVerifyListener?.invoke(true)
        } else {
            animateBack()
        }
    }

    private fun animateBack() {
        // The animation starts from wherever the thumb was released and writes offset directly on
        // each frame, redrawing as it goes.
        ValueAnimator.ofFloat(offset, 0f).apply {
            duration = 300
            addUpdateListener { offset = it.animatedValue as Float; invalidate() }
        }.start()
    }

    private fun dpToPx(dp: Float): Float =
        dp * context.resources.displayMetrics.density

    /**
     * scaledDensity makes the hint text follow the user's font size setting, while the shapes use
     * plain density.
     */
    private fun spToPx(sp: Float): Float =
        sp * context.resources.displayMetrics.scaledDensity
}
