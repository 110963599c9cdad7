package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.ui.AppContextHolder

/**
 * 全局 Toast：自定义布局、位置和显示策略，任意线程可调用
 */
object ToastManager {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var layoutId = 0
    private var strategy = ShowStrategy(ShowStrategy.IMMEDIATELY)
    private var gravity = Gravity.BOTTOM
    private var xOffset = 0
    private var yOffset = 0
    private var current: Toast? = null

    /**
     * 布局根视图为 TextView，或含 id 为 android.R.id.message 的 TextView
     */
    fun setView(layoutId: Int) {
        this.layoutId = layoutId
    }

    fun setShowStrategy(strategy: ShowStrategy) {
        this.strategy = strategy
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        this.gravity = gravity
        this.xOffset = xOffset
        this.yOffset = yOffset
    }

    fun showShort(text: CharSequence) = show(text, Toast.LENGTH_SHORT)

    fun showLong(text: CharSequence) = show(text, Toast.LENGTH_LONG)

    private fun show(text: CharSequence, duration: Int) {
        mainHandler.post {
            val context = AppContextHolder.appContext
            if (strategy.type == ShowStrategy.IMMEDIATELY) current?.cancel()
            val toast = if (layoutId == 0) Toast.makeText(context, text, duration) else customToast(context, duration)
            toast.setText(text)
            toast.setGravity(gravity, xOffset, yOffset)
            toast.show()
            current = toast
        }
    }

    @Suppress("DEPRECATION")
    private fun customToast(context: Context, duration: Int): Toast {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        if (view is TextView) view.id = android.R.id.message
        return Toast(context).apply {
            this.view = view
            this.duration = duration
        }
    }
}
