/*
 * Builds lists of formatted date strings and shows a single-choice date picker that checks the
 * chosen date against optional bounds. buildDateList produces the picker's options. showDatePicker
 * compares the pick with minDate and maxDate through compareDateStrings, then sends a message to
 * onInvalidRange or the value to onSelected.
 */
package ad.pangle.reward

import android.content.Context
import cn.obsarix.mvvmframe.dialog.SingleSelectDialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateHelper {

  /**
   * Dates start startOffset days from today on the device clock and locale; days=3 with
   * startOffset=-1 yields yesterday, today and tomorrow, while days of 0 or less yield an empty
   * list.
   */
  fun buildDateList(days: Int, startOffset: Int = 0, pattern: String = "yyyy-MM-dd"): List<String> {
    if (days <= 0) return emptyList()
    val fmt = SimpleDateFormat(pattern, Locale.getDefault())
    val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, startOffset) }
    return buildList(days) {
      repeat(days) { add(fmt.format(cal.time)); cal.add(Calendar.DAY_OF_YEAR, 1) }
    }
  }

  // Falls back to plain string order when either date can't be parsed
  private fun compareDateStrings(a: String, b: String, pattern: String): Int {
    // Strict parsing makes a day 30 in February fail instead of rolling into March, so such values
    // use the string fallback.
    val fmt = SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }
    val ta = runCatching { fmt.parse(a)?.time }.getOrNull()
    val tb = runCatching { fmt.parse(b)?.time }.getOrNull()
    return if (ta != null && tb != null) ta.compareTo(tb) else a.compareTo(b)
  }

  fun showDatePicker(
    context: Context,
    title: String,
    options: List<String>,
    currentValue: String,
    pattern: String = "yyyy-MM-dd",
    minDate: String? = null,
    maxDate: String? = null,
    onInvalidRange: (String) -> Unit,
    onSelected: (String) -> Unit
  ) {
    if (options.isEmpty()) return
    // A currentValue missing from options gives -1, clamped so the first option is preselected.
    val index = options.indexOf(currentValue).coerceAtLeast(0)
    SingleSelectDialogFragment.newInstance(title, options, index).apply {
      onItemSelected = { _, value ->
        if (minDate != null && compareDateStrings(value, minDate, pattern) < 0) {
          onInvalidRange("选择日期不能早于$minDate")
        } else if (maxDate != null && compareDateStrings(value, maxDate, pattern) > 0) {
          onInvalidRange("选择日期不能晚于$maxDate")
        } else {
          onSelected(value)
        }
      }
    }.show(context)
  }
}
