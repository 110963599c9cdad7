/*
 * Builds a row or column of radio-style options, each made of an icon and a label inside a
 * horizontal LinearLayout, from XML "options" or from setEntries. The items list holds icon/text
 * pairs in the same order as the child views, so an index picks both a pair and a position. Clicks
 * go through onItemClick into the checkedIndex setter, which checks the range and then restyles
 * every item with updateItemStyles. The stored checkedPosition survives a rebuild of the entries,
 * so it can point past the end of a shorter list.
 */
package cn.obsarix.mvvmframe.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.obsarix.mvvmframe.R

class RadioGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var uncheckedIcon = R.drawable.ic_radio_unchecked
    private var checkedIcon = R.drawable.ic_radio_checked
    private var unselectedColor = Color.parseColor("#555555") // 默认灰色
    private var selectedColor = Color.parseColor("#555555")
    private var textSize = spToPx(14f)
    private var itemSpacing = dpToPx(24f)
    private var textMarginStart = dpToPx(6f)
    private val items = mutableListOf<Pair<ImageView, TextView>>()

    // 选中索引的存储值, 不经过范围检查
    private var checkedPosition = 0

    /** 当前选中的索引 */
    var checkedIndex: Int
        get() = checkedPosition
        set(value) {
            // Out-of-range values are dropped silently, leaving both the selection and the styles
            // unchanged.
            if (value in 0 until items.size) {
                checkedPosition = value
                updateItemStyles()
            }
        }
    /** 选中变化的回调 */
    var onCheckedChanged: ((index: Int, text: String) -> Unit)? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        // 解析自定义属性
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RadioGroupView)
            // No range check is made here, and items is still empty. The styles are applied once
            // setEntries runs updateItemStyles, and a value past the end leaves no item shown as
            // checked.
            checkedPosition = a.getInt(R.styleable.RadioGroupView_checkedIndex, 0)
            itemSpacing = a.getDimensionPixelSize(R.styleable.RadioGroupView_itemSpacing, itemSpacing)
            textMarginStart = a.getDimensionPixelSize(R.styleable.RadioGroupView_textMarginStart, textMarginStart)
            textSize = a.getDimensionPixelSize(R.styleable.RadioGroupView_textSize, textSize)
            unselectedColor = a.getColor(R.styleable.RadioGroupView_unselectedTextColor, unselectedColor)
            selectedColor = a.getColor(R.styleable.RadioGroupView_selectedTextColor, selectedColor)
            checkedIcon = a.getResourceId(R.styleable.RadioGroupView_checkedIcon, checkedIcon)
            uncheckedIcon = a.getResourceId(R.styleable.RadioGroupView_uncheckedIcon, uncheckedIcon)
            val optionsStr = a.getString(R.styleable.RadioGroupView_options)
            a.recycle()
            if (!optionsStr.isNullOrBlank()) {
                // "A|B|C" yields three items. The pieces are not trimmed, so "A| B" keeps the
                // leading space in " B".
                setEntries(optionsStr.split("|"))
            }
        }
    }

    /** 转换为像素 */
    fun dpToPx(dp: Float) = (dp * resources.displayMetrics.density + 0.5f).toInt()

    fun spToPx(sp: Float) = (sp * resources.displayMetrics.scaledDensity + 0.5f).toInt()

    // 更新选项样式
    fun updateItemStyles() {
        // Each item's position in items is compared with checkedIndex, so exactly one item is
        // highlighted when the index is in range and none otherwise.
        items.forEachIndexed { index, (icon, textView) ->
            icon.setImageResource(
                if (index == checkedIndex) checkedIcon else uncheckedIcon
            )
            textView.setTextColor(if (index == checkedIndex) selectedColor else unselectedColor)
        }
    }

    // 选项点击事件
    private fun onItemClick(index: Int, text: String, v: View) {
        // Clicking the item that is already checked does nothing. The callback fires only from
        // clicks, never when checkedIndex is set in code.
        if (checkedIndex != index) {
            checkedIndex = index
            onCheckedChanged?.invoke(index, text)
        }
    }

    // 获取选中选项的文本
    fun getSelectedText(): String {
        // getOrNull covers a stored index past the end and returns an empty string instead of
        // throwing.
        return items.getOrNull(checkedIndex)?.second?.text?.toString().orEmpty()
    }

    /**
     * 根据List<String>设置选项
     */
    fun setEntries(labels: List<String>) {
        // Old views and pairs are dropped together so items stays aligned with the children, but
        // checkedPosition is kept.
        removeAllViews()
        items.clear()

        // The orientation is read only at build time, so changing it later does not re-lay out
        // items that already exist.
        val isVerticalLayout = orientation == VERTICAL

        labels.forEachIndexed { index, label ->
            val itemLayout = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = if (isVerticalLayout) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER_VERTICAL
                // Only items after the first get the spacing, as a top margin in a column and a
                // start margin in a row. The first item in a row keeps the default params that
                // addView supplies.
                if (index > 0) {
                    layoutParams = LayoutParams(
                        if (isVerticalLayout) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        if (isVerticalLayout) {
                            topMargin = itemSpacing
                        } else {
                            marginStart = itemSpacing
                        }
                    }
                } else if (isVerticalLayout) {
                    layoutParams =
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                }
            }

            /**
             * [ImageView] + Text
             */
            val iconWidth = dpToPx(14f)
            val iconView = ImageView(context).apply {
                // The icon is a fixed 14dp square and does not scale with textSize.
                layoutParams = LayoutParams(iconWidth, iconWidth)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }

            val textView = TextView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = textMarginStart
                }
                text = label
                // textSize already holds pixels from spToPx or the XML dimension, so
                // COMPLEX_UNIT_PX keeps it from being scaled a second time.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@RadioGroupView.textSize.toFloat())
                includeFontPadding = false
            }

            items.add(iconView to textView)

            itemLayout.addView(iconView)
            itemLayout.addView(textView)
            addView(itemLayout)

            // Each listener captures its own index and label, which onItemClick passes on to
            // onCheckedChanged.
            itemLayout.setOnClickListener { v -> onItemClick(index, label, v) }
        }
        updateItemStyles()
    }

    fun setOptions(labels: List<String>) {
        setEntries(labels)
    }
}
