/*
 * Installs click listeners that ignore any click arriving less than intervalMs after the last
 * accepted one. Each listener keeps its own timestamp in a captured mutable long.
 */
package app.util

import android.view.View
import app.ui.ClickListener

/**
 * 防抖动点击
 */
inline fun View.setThrottledClick(intervalMs: Long = 1000L, crossinline onClick: (View) -> Unit) {
    // The timestamp starts at 0, so the first click passes; with a 1000 ms interval, clicks at t
    // and t + 600 run only once.
    val lastClickTime = kotlin.jvm.internal.Ref.LongRef()
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element >= intervalMs) {
            lastClickTime.element = currentTime
            onClick(it)
        }
    }
}

/**
 * 供 ViewClicks.setThrottledClickAction(view, action) 写法调用
 */
object ViewClicks {
    fun setThrottledClickAction(view: View, action: ClickListener?) = view.setThrottledClickAction(action)
}

fun View.setThrottledClickAction(action: ClickListener?,intervalMs: Long = 1000L) {
    val lastClickTime = kotlin.jvm.internal.Ref.LongRef()
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.element >= intervalMs) {
            lastClickTime.element = currentTime
            // action may be null; an accepted click still resets the timestamp.
            action?.onClick(it)
        }
    }
}
