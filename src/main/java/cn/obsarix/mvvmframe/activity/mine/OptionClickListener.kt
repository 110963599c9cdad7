/*
 * Click handler for one option item that passes the next selected value to the callback.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.view.View
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackOptionItem

internal class OptionClickListener(
    private val toggleable: Boolean,
    private val currentValue: Int?,
    private val item: ReportFeedbackOptionItem,
    private val callback: Function1<Int?, Unit>
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val nextValue = if (toggleable) {
            // Clicking the selected item clears it: current 3 and item 3 give null, while current
            // 1 gives 3.
            if (currentValue == item.value) null else item.value
        } else {
            item.value
        }
        callback.invoke(nextValue)
    }
}
