/*
 * Lets the user pick a send date and time on five wheel pickers and returns it as a "yyyy-MM-dd
 * HH:mm" string through onTimeSelected. newInstance stores the starting time in the arguments,
 * onCreate reads it back, and initData parses it to set the wheels, falling back to the current
 * moment. Changing the year or month reruns updateDayRange, so the day wheel never goes past the
 * length of that month. Confirm builds a Calendar from the wheels, shows a toast for a time before
 * now, and otherwise formats the time, delivers it and dismisses.
 */
package cn.obsarix.mvvmframe.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import app.ui.ClickListener
import app.util.setThrottledClickAction
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.comlib.DialogStyle
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.DialogSelectSendTimeBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SelectSendTimeDialog : BaseLibraryDialogFragment<DialogSelectSendTimeBinding, EmptyViewModel>() {

    var onTimeSelected: ((String) -> Unit)? = null

    private var initialTime: String = ""

    companion object {
        private const val ARG_INITIAL_TIME = "arg_initial_time"

        fun newInstance(initialTime: String): SelectSendTimeDialog {
            return SelectSendTimeDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_INITIAL_TIME, initialTime)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialTime = arguments?.getString(ARG_INITIAL_TIME).orEmpty()
    }

    /**
     * Stretches the window to fill the screen, pins its content to the bottom edge and applies the
     * shared dialog animation.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(DialogStyle.windowAnimation)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun setContentView(): Int {
        return R.layout.dialog_select_send_time
    }

    override fun initData() {
        // A blank or unparseable initial time falls back to the current moment.
        val initialCalendar = parseInitialTime(initialTime) ?: Calendar.getInstance()
        val currentYear = initialCalendar.get(Calendar.YEAR)

        // The year wheel offers only three values: the seed year and the two years after it.
        mBinding.yearPicker.apply {
            minValue = currentYear
            maxValue = currentYear + 2
            value = currentYear
        }
        mBinding.monthPicker.apply {
            minValue = 1
            maxValue = 12
            // Calendar.MONTH is zero-based, so 1 is added and January (0) shows as 1.
            value = initialCalendar.get(Calendar.MONTH) + 1
        }
        mBinding.dayPicker.apply {
            minValue = 1
            maxValue = daysInMonth(currentYear, mBinding.monthPicker.value)
            // The seed day is clamped to the number of days in the seeded month.
            value = initialCalendar.get(Calendar.DAY_OF_MONTH).coerceAtMost(maxValue)
        }
        mBinding.hourPicker.apply {
            minValue = 0
            maxValue = 23
            value = initialCalendar.get(Calendar.HOUR_OF_DAY)
        }
        mBinding.minutePicker.apply {
            minValue = 0
            maxValue = 59
            value = initialCalendar.get(Calendar.MINUTE)
        }

        listOf(
            mBinding.yearPicker,
            mBinding.monthPicker,
            mBinding.dayPicker,
            mBinding.hourPicker,
            mBinding.minutePicker
        ).forEach {
            // The wheels stop at their ends instead of wrapping. Blocking descendant focus keeps
            // the picker's inner text field from taking focus, so values change by scrolling
            // rather than typing.
            it.wrapSelectorWheel = false
            it.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        }

        // Only year and month change the number of days, so hour and minute need no listener.
        mBinding.yearPicker.setOnValueChangedListener { _, _, _ -> updateDayRange() }
        mBinding.monthPicker.setOnValueChangedListener { _, _, _ -> updateDayRange() }
    }

    override fun initListener() {
        mBinding.ivClose.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        mBinding.tvConfirm.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View?) {
                // Seconds and milliseconds are set to zero, so choosing the current minute usually
                // falls before now and is rejected below.
                val selectedCalendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR, mBinding.yearPicker.value)
                    set(Calendar.MONTH, mBinding.monthPicker.value - 1)
                    set(Calendar.DAY_OF_MONTH, mBinding.dayPicker.value)
                    set(Calendar.HOUR_OF_DAY, mBinding.hourPicker.value)
                    set(Calendar.MINUTE, mBinding.minutePicker.value)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                if (selectedCalendar.timeInMillis < System.currentTimeMillis()) {
                    showToast("群发开始时间不能早于当前时间")
                    return
                }

                // Month, day, hour and minute are padded to two digits, so 3, 7, 9 and 5 become
                // "-03-07 09:05" after the year.
                val selectedTime = String.format(
                    Locale.getDefault(),
                    "%d-%02d-%02d %02d:%02d",
                    mBinding.yearPicker.value,
                    mBinding.monthPicker.value,
                    mBinding.dayPicker.value,
                    mBinding.hourPicker.value,
                    mBinding.minutePicker.value
                )
                onTimeSelected?.invoke(selectedTime)
                dismiss()
            }
        })
    }

    /**
     * Keeps the day wheel inside the chosen month. With day 31 selected and the month moved to 4,
     * maxDay is 30 and the day drops to 30.
     */
    private fun updateDayRange() {
        val maxDay = daysInMonth(mBinding.yearPicker.value, mBinding.monthPicker.value)
        val currentDay = mBinding.dayPicker.value
        mBinding.dayPicker.maxValue = maxDay
        if (currentDay > maxDay) {
            mBinding.dayPicker.value = maxDay
        }
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based field. February gives 29 in a
     * leap year and 28 otherwise.
     */
    private fun daysInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance().apply {
            // Start from the first day so a long current month cannot roll into the next one
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Non-lenient parsing makes out-of-range fields, such as minute 61, fail instead of rolling
     * over. A blank string or a failed parse returns null, and the caller then uses the current
     * time.
     */
    private fun parseInitialTime(initialTime: String): Calendar? {
        if (initialTime.isBlank()) return null
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        format.isLenient = false
        val date = runCatching { format.parse(initialTime) }.getOrNull() ?: return null
        return Calendar.getInstance().apply { time = date }
    }
}
