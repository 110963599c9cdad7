package listener

import android.view.View
import app.util.setThrottledClick

/**
 * 防重复点击的监听
 */
interface OnSingleClickListener {
    fun onViewClick(view: View)
}

fun View.setOnSingleClickListener(listener: OnSingleClickListener) {
    setThrottledClick { listener.onViewClick(it) }
}
