package app.ui

import android.content.Context

/**
 * 屏幕相关尺寸
 */
object ScreenUtil {
    object StatusBar {
        /**
         * 状态栏高度（px），系统未提供时为 0
         */
        fun height(context: Context): Int {
            val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
        }
    }
}
