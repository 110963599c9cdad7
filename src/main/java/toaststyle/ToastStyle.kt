package toaststyle

import android.content.Context
import android.view.View

/**
 * Toast 的视图与位置
 */
interface ToastStyle {
    fun createView(context: Context?): View

    fun getGravity(): Int

    fun getXOffset(): Int

    fun getYOffset(): Int

    fun getHorizontalMargin(): Float

    fun getVerticalMargin(): Float
}
