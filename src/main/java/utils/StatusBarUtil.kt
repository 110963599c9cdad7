package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 状态栏：透明沉浸、图标深浅切换、高度
 */
@Suppress("DEPRECATION")
object StatusBarUtil {
    /**
     * 状态栏透明，内容延伸到状态栏下，图标为深色
     */
    fun setup(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 图标改为浅色，返回改之前的样式，供 restoreStyle 还原
     */
    fun changeStyle(activity: Activity): Int {
        val decorView = activity.window.decorView
        val previous = decorView.systemUiVisibility
        decorView.systemUiVisibility = previous and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        return previous
    }

    /**
     * 还原 changeStyle 之前的样式；0 表示没有改过
     */
    fun restoreStyle(activity: Activity, style: Int) {
        if (style != 0) activity.window.decorView.systemUiVisibility = style
    }

    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
