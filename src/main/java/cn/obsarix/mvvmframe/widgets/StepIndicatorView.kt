/*
 * Draws a numbered step indicator with circles centred in equal-width blocks, short lines joining
 * neighbouring circles and an optional row of titles. rebuild creates every child in code and
 * places each one by a left margin inside the RelativeLayout, sized from the width known at that
 * moment. The three view lists let updateStepColors restyle done, current and pending steps
 * without recreating views. setCurrentStep only recolours, while setStepTitles rebuilds
 * everything.
 */
package cn.obsarix.mvvmframe.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.obsarix.mvvmframe.R

class StepIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /** 自定义属性 */
    private var stepCount: Int = 3
    /**
     * Steps are 1-based, running from 1 to stepCount.
     */
    private var currentStep: Int = 1
    private var stepTitles: List<String> = emptyList()
    private val stepNumberViews = mutableListOf<TextView>()
    private val connectorViews = mutableListOf<View>()
    private val titleViews = mutableListOf<TextView>()

    /**
     * 当前进行步骤[stepNum]从1开始, [stepNum] <= [stepCount]
     */
    fun setCurrentStep(stepNum: Int) {
        // Values are clamped, so 0 becomes 1 and 7 with three steps becomes 3.
        currentStep = stepNum.coerceIn(1, stepCount)
        updateStepColors()
    }

    /**
     * 步骤标题, 默认是空列表
     */
    fun setStepTitles(titles: List<String>) {
        this.stepTitles = titles
        rebuild()
    }

    /**
     * 初始化处理
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.StepIndicatorView)
        // stepCount is clamped to 2..5 first, so an XML value of 8 gives 5 and currentStep is then
        // clamped against that final count.
        stepCount = ta.getInt(R.styleable.StepIndicatorView_stepCount, 3).coerceIn(2, 5)
        currentStep = ta.getInt(R.styleable.StepIndicatorView_currentStep, 1).coerceIn(1, stepCount)
        val titlesStr = ta.getString(R.styleable.StepIndicatorView_stepTitles)
        if (!titlesStr.isNullOrEmpty()) {
            // "A, B ,C" becomes ["A","B","C"]. The number of titles is not tied to stepCount:
            // extra titles are ignored and missing ones show blank.
            stepTitles = titlesStr.split(",").map { t -> t.trim() }
        }
        ta.recycle()
        // 设置背景颜色, padding(布局内边距)
        setBackgroundColor(ContextCompat.getColor(context, R.color.step_indicator_light))
        setPadding(dpToPx(0), dpToPx(22), dpToPx(0), dpToPx(10))
        rebuild()
    }

    // 把dp转成px
    fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    // 获取步骤背景
    fun getStepBackground(stepNum: Int): Int = when {
        // With currentStep 2, step 1 is done, step 2 is current and step 3 is pending.
        stepNum < currentStep -> R.drawable.bg_step_done   // 已完成
        stepNum == currentStep -> R.drawable.bg_step_current   // 当前
        else -> R.drawable.bg_step_pending                    // 未开始
    }

    // 更新步骤颜色
    fun updateStepColors() {
        stepNumberViews.forEachIndexed { i, tv ->
            val stepNum = i + 1
            tv.setBackgroundResource(getStepBackground(stepNum))
            tv.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (stepNum <= currentStep) R.color.step_indicator_light else R.color.step_pending_text
                )
            )
        }
        // Connector i joins steps i+1 and i+2 and shows as done only once step i+2 has been
        // reached. With currentStep 3, connectors 0 and 1 are both done.
        connectorViews.forEachIndexed { i, line ->
            val stepNum = i + 1
            line.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (stepNum < currentStep) R.color.step_line_done else R.color.step_line_pending
                )
            )
        }
    }

    /** 第[i]个步骤圆的左偏移 */
    private fun calcStepOffset(blockWid: Int, cirWid: Int, i: Int): Int {
        // Centres circle i in block i: with blockWid 300, cirWid 68 and i=1, the offset is 300 +
        // 150 - 34 = 416.
        return (i * blockWid + blockWid / 2 - cirWid / 2).coerceAtLeast(0)
    }

    /** 获取实际可用内容宽度 */
    private fun getAvailableContentWidth(): Int {
        // measuredWidth is 0 before the first measure pass, for example during init, so the screen
        // width is used instead.
        val width = measuredWidth - paddingLeft - paddingRight
        if (width > 0) return width
        return resources.displayMetrics.widthPixels - paddingLeft - paddingRight
    }

    fun rebuild() {
        removeAllViews()
        stepNumberViews.clear()
        connectorViews.clear()
        titleViews.clear()
        // 圆直径
        val circleWid = dpToPx(25)
        // A content width of 900 split into 3 steps gives 300px blocks. The lower bound of one
        // circle width keeps adjacent circles from overlapping.
        val blockWid = (getAvailableContentWidth() / stepCount).coerceAtLeast(circleWid) // 块宽度
        // connectors
        for (x in 0 until stepCount - 1) {
            val circle1 = calcStepOffset(blockWid, circleWid, x)
            val circle2 = calcStepOffset(blockWid, circleWid, x + 1)
            // The line fills the gap between the right edge of one circle and the left edge of the
            // next, which is blockWid - circleWid, for example 300 - 68 = 232, with a floor of
            // 8dp.
            val lineW = (circle2 - (circle1 + circleWid)).coerceAtLeast(dpToPx(8))
            val lv = View(context).apply {
                id = generateViewId()
                layoutParams = LayoutParams(lineW, dpToPx(2)).apply {
                    leftMargin = circle1 + circleWid
                    // The 12dp top margin puts the 2dp line near the vertical middle of the 25dp
                    // circle.
                    topMargin = dpToPx(12)
                }
                setBackgroundColor(ContextCompat.getColor(context, R.color.step_line_pending))
            }
            // Connectors are added before the circles, so in child drawing order the circles paint
            // over any line that reaches into them.
            addView(lv)
            connectorViews.add(lv)
        }
        // 步骤数字
        for (i in 0 until stepCount) {
            val tv = TextView(context).apply {
                id = generateViewId()
                layoutParams = LayoutParams(circleWid, circleWid).apply {
                    leftMargin = calcStepOffset(blockWid, circleWid, i)
                }
                gravity = Gravity.CENTER
                text = "${i + 1}"
                textSize = 12f
                setTextColor(ContextCompat.getColor(context, R.color.step_indicator_light))
                setTypeface(null, Typeface.BOLD)
                includeFontPadding = false
                setBackgroundResource(getStepBackground(i + 1))
            }
            addView(tv)
            stepNumberViews.add(tv)
        }

        // 步骤标题
        if (stepTitles.isNotEmpty()) {
            val titleRow = LinearLayout(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    // The 35dp top margin puts the title row below the 25dp circles.
                    topMargin = dpToPx(35)
                }
                orientation = LinearLayout.HORIZONTAL
            }
            for (i in 0 until stepCount) {
                val tv = TextView(context).apply {
                    // Equal weights give each title an equal share of the width, centring it under
                    // its step's block.
                    layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    gravity = Gravity.CENTER
                    text = stepTitles.getOrNull(i).orEmpty()
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(context, R.color.step_title_text))
                    setTypeface(null, Typeface.BOLD)
                    includeFontPadding = false
                }
                titleRow.addView(tv)
                titleViews.add(tv)
            }
            addView(titleRow)
        }
        // Connectors were created in the pending colour; this pass applies the real state to the
        // connectors and the number text.
        updateStepColors()
    }
}
