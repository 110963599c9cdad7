/*
 * Adjusts screens for the status bar: it passes a dark-text flag to a BaseLibraryActivity host and
 * sizes a placeholder view to the bar's height.
 */
package ad.pangle.reward

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.ScreenUtil
import cn.obsarix.comlib.BaseLibraryActivity

object ActivityViewHelper {

    fun applyStatusBarStyle(fragment: Fragment, isDarkText: Boolean) {
        (fragment.activity as? BaseLibraryActivity<*, *>)?.apply {
            setStatusBarStyle(isDarkText)
        }
    }

    fun applyPlaceholderHeight(context: Context, placeholderView: View): Int {
        val statusBarHeight = ScreenUtil.StatusBar.height(context)
        placeholderView.layoutParams = placeholderView.layoutParams.apply {
            height = statusBarHeight
        }
        return statusBarHeight
    }
}
