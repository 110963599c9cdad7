/*
 * Click listener that stores seven constructor arguments and, on every click, hands them to
 * TaskManageActivity.showEndDatePicker in declaration order.
 */
package task

import android.view.View
import cn.obsarix.mvvmframe.activity.shop.TaskManageActivity
import kotlin.jvm.internal.a0
import kotlin.jvm.internal.x_2
import ui.dialog.BaseDialog

internal class TaskRewardClickListener(
    private val activity: TaskManageActivity,
    private val itemRef: a0,
    private val stepRef: a0,
    private val name: String,
    private val dialog: BaseDialog,
    private val valueRef: x_2,
    private val text: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The view may be null and is forwarded as received, after the stored values.
        TaskManageActivity.showEndDatePicker(activity, itemRef, stepRef, name, dialog, valueRef, text, view)
    }
}
