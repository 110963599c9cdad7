/*
 * Remembers, per request code, the day a rule popup was skipped, so it stays hidden for the rest
 * of that day. markSkipped stores today's date string and shouldShowToday compares the stored
 * string with today's.
 */
package ad.pangle.reward

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object PopupSkipStore {
    /**
     * Both reads and writes format through this default-locale yyyy-MM-dd pattern, so stored and
     * compared strings always share one format.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun shouldShowToday(context: Context, requestCode: Int): Boolean {
        val today = today()
        val key = skipKey(requestCode)
        val skippedDate = context.getSharedPreferences("cpa_rule_popup_pref", Context.MODE_PRIVATE)
            .getString(key, "")
            .orEmpty()
        // An unset key reads as empty, which never equals a formatted date, so a popup never
        // skipped is shown; a date saved on an earlier day also differs, so the popup comes back
        // the next day.
        return skippedDate != today
    }

    fun markSkipped(context: Context, requestCode: Int) {
        val today = today()
        val key = skipKey(requestCode)
        context.getSharedPreferences("cpa_rule_popup_pref", Context.MODE_PRIVATE)
            .edit()
            .putString(key, today)
            .apply()
    }

    private fun skipKey(requestCode: Int): String = "rule_popup_skip_day_$requestCode"

    private fun today(): String = dateFormat.format(Date())
}
