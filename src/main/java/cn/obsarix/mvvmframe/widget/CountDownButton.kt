/*
 * A text button that runs a verification-code style countdown. startCounting disables the view,
 * switches it to the counting background and colour, and rewrites the text on every timer tick. On
 * finish, resetToIdle re-enables the view and restores the idle look. Texts, colours, backgrounds
 * and duration come from styled attributes, with built-in defaults. When the view is created with
 * a ComponentActivity context, it observes that activity's lifecycle and cancels its timer in
 * onDestroy.
 */
package cn.obsarix.mvvmframe.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.obsarix.mvvmframe.R

/**
 * 倒计时按钮
 */
class CountDownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Holds the only running timer. startCounting, resetToIdle and onDestroy all cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set only by startCounting and cleared by resetToIdle. It guards against a second start and
     * decides whether setInitialText may overwrite the text.
     */
    private var isCounting = false

    /** 总时长(秒) */
    private var totalSeconds = 60

    /** 倒计时间隔(毫秒) */
    private val intervalMillis = 1000L

    /** 默认提示文案 */
    private var initialText = "获取验证码"

    /** 倒计时文案, 如: "%ds后可重发" */
    private var countingTextFormat = "%ds后可重发"

    /** 结束后提示文案 */
    private var endText = "重新获取"

    /** 默认状态的背景drawable */
    private var idleBackgroundDrawable = R.drawable.bg_count_down_idle

    /** 倒计时状态的背景drawable */
    private var countingBackgroundDrawable = R.drawable.bg_count_down_counting

    /** 默认状态的文字颜色 */
    private var idleTextColor = Color.WHITE

    /** 倒计时状态的文字颜色 */
    private var countingTextColor = Color.WHITE

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CountDownButton)
        totalSeconds = typedArray.getInt(R.styleable.CountDownButton_totalSeconds, 60)
        initialText = typedArray.getString(R.styleable.CountDownButton_initialText) ?: "获取验证码"
        countingTextFormat = typedArray.getString(R.styleable.CountDownButton_countingTextFormat) ?: "%ds后可重发"
        endText = typedArray.getString(R.styleable.CountDownButton_endText) ?: "重新获取"

        // 获取两个状态对应的背景drawable
        idleBackgroundDrawable = typedArray.getResourceId(
            R.styleable.CountDownButton_idleBackground,
            R.drawable.bg_count_down_idle
        )
        countingBackgroundDrawable = typedArray.getResourceId(
            R.styleable.CountDownButton_countingBackground,
            R.drawable.bg_count_down_counting
        )

        // 获取两个状态对应的文字颜色
        idleTextColor = typedArray.getColor(R.styleable.CountDownButton_idleTextColor, Color.WHITE)
        countingTextColor = typedArray.getColor(R.styleable.CountDownButton_countingTextColor, Color.WHITE)

        // The typed array is released only after every attribute has been read. Reading from it
        // afterwards is not allowed.
        typedArray.recycle()

        // 初始化按钮状态
        resetToIdle()

        // 如果context是ComponentActivity，注册观察者
        if (context is ComponentActivity) {
            // With any other context type nothing registers this observer, so onDestroy is never
            // called for this view.
            context.lifecycle.addObserver(this)
        }
    }

    fun isCounting(): Boolean = isCounting

    /**
     * 重置到默认状态
     */
    fun resetToIdle() {
        countDownTimer?.cancel()
        isCounting = false
        isEnabled = true

        // 恢复默认文本
        // 如果当前已有文本且不是默认文本，则显示"重新获取"
        text = if (text == initialText || text.isNullOrEmpty()) {
            initialText
        } else {
            endText
        }

        // 设置默认状态的背景
        setBackgroundResource(idleBackgroundDrawable)

        // 设置默认状态的文字颜色
        setTextColor(idleTextColor)
    }

    /**
     * 开始倒计时
     */
    fun startCounting() {
        // A second call while counting is ignored, so one tap cannot start two overlapping timers.
        if (isCounting) return

        isCounting = true
        isEnabled = false

        // 设置倒计时状态的背景
        setBackgroundResource(countingBackgroundDrawable)

        // 设置倒计时状态的文字颜色
        setTextColor(countingTextColor)

        // 取消之前的定时器
        countDownTimer?.cancel()

        // 创建新的倒计时
        countDownTimer = object : CountDownTimer(
            totalSeconds * 1000L,
            intervalMillis
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, for example 59,400 ms shows as 59.
                val seconds = (millisUntilFinished / 1000).toInt()
                text = String.format(countingTextFormat, seconds)
            }

            // onFinish goes through resetToIdle, so the idle background, colour and enabled state
            // come back together with the end text.
            override fun onFinish() {
                // 倒计时结束，恢复到默认状态
                resetToIdle()
            }
        }.start()
    }

    /**
     * 生命周期回调：在组件销毁时自动取消定时器
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // 取消定时器
        countDownTimer?.cancel()
        // After this, a later resetToIdle calls cancel on null, which does nothing.
        countDownTimer = null
    }

    /**
     * Takes effect on the next tick, because onTick reads the field each time.
     */
    fun setCountingTextFormat(format: String) {
        countingTextFormat = format
    }

    fun setEndText(text: String) {
        endText = text
    }

    /**
     * While a countdown runs, only the field changes. The visible text keeps counting.
     */
    fun setInitialText(initialText: String) {
        this.initialText = initialText
        if (!isCounting) {
            text = initialText
        }
    }

    /**
     * The duration is read only when startCounting builds a timer, so a running countdown keeps
     * its old length.
     */
    fun setTotalSeconds(totalSeconds: Int) {
        this.totalSeconds = totalSeconds
    }
}
