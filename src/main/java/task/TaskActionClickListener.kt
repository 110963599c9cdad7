/*
 * Click listener that keeps its five constructor arguments and hands them unchanged to one static
 * TaskManageActivity method.
 */
package task

import android.view.View
import cn.obsarix.mvvmframe.activity.shop.TaskManageActivity
import kotlin.jvm.internal.a0
import ui.dialog.BaseDialog

internal class TaskActionClickListener(
    private val activity: TaskManageActivity,
    private val itemRef: a0,
    private val code: String,
    private val dialog: BaseDialog,
    private val taskRef: a0,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view, possibly null, is passed last, after the stored values.
        TaskManageActivity.showStartDatePicker(activity, itemRef, code, dialog, taskRef, view)
    }
}
