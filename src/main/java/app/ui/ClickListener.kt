package app.ui

import android.view.View

/**
 * 点击回调，可用 lambda 构造
 */
fun interface ClickListener : View.OnClickListener
