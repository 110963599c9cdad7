/*
 * Binds break-time attendance tasks. Unlike the regular task row, the date is always shown and
 * there is no time slot. The status uses break-specific strings and its own pending color. Punched
 * rows hide the action view and the requirement, unpunched rows show them, and punch_action clicks
 * are registered as child clicks.
 */
package cn.obsarix.mvvmframe.adapter

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.MonthMatchBean
import cn.obsarix.mvvmframe.databinding.ItemAttendanceBreakTaskBinding

class BreakAttendanceTaskAdapter :
    BaseSingleItemAdapter<MonthMatchBean.AttendanceTask>(R.layout.item_attendance_break_task) {

    override fun convert(
        holder: BindingViewHolder,
        item: MonthMatchBean.AttendanceTask,
        position: Int
    ) {
        with(holder.getTypedBinding<ItemAttendanceBreakTaskBinding>()) {
            // 设置日期和要求
            dateText.text = item.date
            requirementText.text = item.requirement

            // 设置状态
            if (item.isPunched) {
                statusText.text = holder.itemView.context.getString(R.string.attendance_break_punched)
                statusText.setTextColor(holder.itemView.context.getColor(R.color.status_finished))
                // 已完成状态，隐藏操作视图和要求信息
                actionView.visibility = View.GONE
                requirementText.visibility = View.GONE
            } else {
                statusText.text = holder.itemView.context.getString(R.string.attendance_break_unpunched)
                // Pending uses status_break_pending, not the status_pending color of the regular
                // task row.
                statusText.setTextColor(holder.itemView.context.getColor(R.color.status_break_pending))
                // 待完成状态，显示操作视图和要求信息
                actionView.visibility = View.VISIBLE
                requirementText.visibility = View.VISIBLE
            }
        }
    }

    init {
        addChildClickViewIds(R.id.punch_action)
    }
}
