/*
 * Draws a span's text inside a rounded outline, with padding, stroke width and corner radius all
 * multiplied by scale. getSize reserves the text width plus both side paddings. When it is given
 * font metrics, it also pushes ascent and descent outward so the line has room for the box. draw
 * then strokes the rectangle, paints the text in the span's colors, and restores the paint.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * 圆角背景Span
 */
class RoundBackgroundSpan(
    private val textColor: Int,          // 字体颜色
    private val strokeColor: Int,        // 背景描边颜色
    private val cornerRadius: Float,     // 圆角半径
    private val strokeWidth: Float,      // 描边粗细
    private val paddingX: Float,         // 左右内边距
    private val paddingY: Float,         // 上下内边距
    private val scale: Float,            // 整体缩放系数
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val targetText = text.subSequence(start, end).toString()
        // 1. 保存原始画笔状态，防止修改 paint 导致后续文字样式混乱
        val originalColor = paint.color
        val originalStyle = paint.style
        val originalStroke = paint.strokeWidth

        // 2. 应用缩放：将原始像素乘以 scale
        val sPaddingX = paddingX * scale
        val sPaddingY = paddingY * scale
        val sStrokeWidth = strokeWidth * scale
        val sCornerRadius = cornerRadius * scale

        val textWidth = paint.measureText(targetText)
        val fontMetrics = paint.fontMetrics
        // Ascent is negative, so this is the full glyph height; for example, ascent -30 and
        // descent 8 give 38.
        val textHeight = fontMetrics.descent - fontMetrics.ascent

        // 3. 计算背景框坐标
        val rectLeft = x
        // sPaddingY 决定了背景框比文字高出多少
        val rectTop = y + fontMetrics.ascent - sPaddingY
        // This width equals the value getSize returns before rounding, so the outline fills the
        // space reserved for the span.
        val rectRight = x + textWidth + (2 * sPaddingX)
        // Continuing the example, 38 + 66 + 8 = 112, which is 4 below the descent line at 108.
        val rectBottom = textHeight + rectTop + sPaddingY * 2

        val rect = RectF(rectLeft, rectTop, rectRight, rectBottom)

        // 4. 绘制描边背景
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = sStrokeWidth
        paint.color = strokeColor
        canvas.drawRoundRect(rect, sCornerRadius, sCornerRadius, paint)

        // 5. 绘制文字
        paint.style = Paint.Style.FILL

        paint.color = textColor

        // sPaddingX 决定了文字距离背景左边框的距离
        canvas.drawText(targetText, x + sPaddingX, y.toFloat(), paint)

        // 6. 恢复画笔状态，防止对后续 Span 造成干扰
        paint.color = originalColor
        paint.style = originalStyle
        paint.strokeWidth = originalStroke
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val textWidth = paint.measureText(text.subSequence(start, end).toString())

        // 缩放后的内边距
        val sPaddingX = paddingX * scale
        val sPaddingY = paddingY * scale
        val sStrokeWidth = strokeWidth * scale

        if (fm != null) {
            val original = paint.fontMetricsInt
            // ascent/descent 各向外扩展 padding + 描边粗细（至少 1 像素）
            val calculatedPadding = sPaddingY.roundToInt() + sStrokeWidth.roundToInt().coerceAtLeast(1)

            // All four fields move together, so top and bottom stay outside ascent and descent.
            fm.ascent = original.ascent - calculatedPadding
            fm.top = original.top - calculatedPadding
            fm.descent = original.descent + calculatedPadding
            fm.bottom = original.bottom + calculatedPadding
        }

        return (textWidth + sPaddingX * 2).roundToInt()
    }
}
