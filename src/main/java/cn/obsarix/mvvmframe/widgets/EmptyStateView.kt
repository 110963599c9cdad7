package cn.obsarix.mvvmframe.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 列表空数据提示
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (text.isNullOrEmpty()) text = "暂无数据"
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        val padding = (48 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
    }
}
