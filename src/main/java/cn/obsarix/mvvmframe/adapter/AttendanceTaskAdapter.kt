/*
 * Binds each attendance task to one row: time slot, requirement, an optional date and a punched or
 * unpunched status. The status decides whether the action view and the requirement are shown. The
 * init block registers clicks on the punch_action view, so the hosting screen receives them as
 * child clicks rather than row clicks.
 */
package cn.obsarix.mvvmframe.adapter

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.MonthMatchBean
import cn.obsarix.mvvmframe.databinding.ItemAttendanceTaskBinding

/**
 * 打卡任务适配器
 */
class AttendanceTaskAdapter : BaseSingleItemAdapter<MonthMatchBean.AttendanceTask>(
    R.layout.item_attendance_task
) {

    override fun convert(
        holder: BindingViewHolder,
        item: MonthMatchBean.AttendanceTask,
        position: Int
    ) {
        with(holder.getTypedBinding<ItemAttendanceTaskBinding>()) {
            // 设置时间段和要求
            timeSlotText.text = item.timeSlot
            requirementText.text = item.requirement

            // 设置日期
            dateText.visibility = if (item.isBreak) View.VISIBLE else View.GONE
            dateText.text = item.date

            // 设置状态
            if (item.isPunched) {
                statusText.text = holder.itemView.context.getString(R.string.attendance_punched)
                statusText.setTextColor(holder.itemView.context.getColor(R.color.status_finished))
                // 已完成状态，隐藏操作视图和要求信息
                actionView.visibility = View.GONE
                requirementText.visibility = View.GONE
            } else {
                statusText.text =  holder.itemView.context.getString(R.string.attendance_unpunched)
                statusText.setTextColor(holder.itemView.context.getColor(R.color.status_pending))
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
