package app.util

import android.content.res.Resources

/**
 * 尺寸换算（按系统屏幕密度）
 */
object DensityUtils {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
