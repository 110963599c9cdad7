/*
 * Binds task process center cards: the icon and fallback name come from the first app relation,
 * the title comes from the ad item, and each task in the card's task list is inflated as a sub-row
 * inside the card's container. The sub-rows are thrown away and rebuilt on every bind, so each
 * card shows only the tasks of its current item. A tap on a sub-row's audit action goes to the
 * listener set through setOnSubTaskClickListener, along with the task and the card's item id.
 */
package cn.obsarix.mvvmframe.adapter.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterCard
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterTask
import cn.obsarix.mvvmframe.databinding.ItemAuditProjectBinding
import cn.obsarix.mvvmframe.databinding.ItemAuditSubTaskBinding
import java.util.Locale

class AuditProjectAdapter : BaseSingleItemAdapter<TaskProcessCenterCard>(R.layout.item_audit_project) {

    /**
     * The second argument is the card's adItem.itemId, typed as Any?.
     */
    private var onSubTaskClick: ((TaskProcessCenterTask, Any?) -> Unit)? = null

    override fun convert(holder: BindingViewHolder, item: TaskProcessCenterCard, position: Int) {
        val binding = holder.getTypedBinding<ItemAuditProjectBinding>()
        // Only the first relation is used, and it is null when the relation list is empty; a blank
        // icon URL is passed to loadImage as null.
        val relation = item.adItemAppRelationList.firstOrNull()

        binding.ivProjectIcon.loadImage(relation?.appIcon?.takeIf { it.isNotBlank() }, GlideConfig(
            placeholder = R.mipmap.ic_app_placeholder,
            error = R.mipmap.ic_app_placeholder,
            cornerRadius = 4f
        ))
        binding.secondText.text = item.adItem.itemTitle
        // The business category name comes first; when it is blank, the first relation's app name
        // is used, or an empty string when there is no relation.
        binding.firstText.text = item.adItem.businessCategoryName.takeIf { it.isNotBlank() }
            ?: relation?.appName.orEmpty()
        renderSubTasks(binding, item)
    }

    private fun renderSubTasks(binding: ItemAuditProjectBinding, card: TaskProcessCenterCard) {
        // A recycled card still holds the old sub-rows, so they are removed before new ones are
        // inflated.
        binding.container.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        val context = binding.root.context
        card.taskList.forEachIndexed { index, task ->
            val taskBinding = ItemAuditSubTaskBinding.inflate(inflater, binding.container, false)
            // The divider is hidden only on the first sub-row, so dividers appear only between
            // rows.
            taskBinding.viewDivider.visibility = if (index == 0) View.GONE else View.VISIBLE
            taskBinding.tvTaskName.text = task.taskName
            taskBinding.tvReward.text = formatPrice(task.rewardAmount)
            renderTaskType(taskBinding, task, context)
            taskBinding.tvProgress.text = buildProgressText(context, task)
            bindSubTaskStats(taskBinding, task)
            taskBinding.tvAuditAction.setOnClickListener {
                onSubTaskClick?.invoke(task, card.adItem.itemId)
            }
            binding.container.addView(taskBinding.root)
        }
    }

    private fun bindSubTaskStats(binding: ItemAuditSubTaskBinding, task: TaskProcessCenterTask) {
        // The audit action is always shown and the other two actions are always hidden on each
        // bind.
        binding.tvAuditAction.visibility = View.VISIBLE
        binding.tvSecondaryAction.visibility = View.GONE
        binding.tvTertiaryAction.visibility = View.GONE

        // The pending badge appears only for a count above zero and is hidden for zero or less.
        if (task.pendingAuditCount > 0) {
            binding.tvPendingCount.visibility = View.VISIBLE
            binding.tvPendingCount.text = task.pendingAuditCount.toString()
        } else {
            binding.tvPendingCount.visibility = View.GONE
        }
    }

    private fun renderTaskType(binding: ItemAuditSubTaskBinding, task: TaskProcessCenterTask, context: Context) {
        binding.tvTaskType.text = task.taskTypeLabel
        // Task type 2 uses the secondary style, 3 uses the tertiary style, and every other value
        // uses the primary style.
        val color = when (task.taskType) {
            2 -> {
                binding.tvTaskType.setBackgroundResource(R.drawable.bg_task_type_secondary)
                context.getColor(R.color.accent_secondary)
            }
            3 -> {
                binding.tvTaskType.setBackgroundResource(R.drawable.bg_task_type_tertiary)
                context.getColor(R.color.accent_tertiary)
            }
            else -> {
                binding.tvTaskType.setBackgroundResource(R.drawable.bg_task_type_primary)
                context.getColor(R.color.primary)
            }
        }
        binding.tvTaskType.setTextColor(color)
    }

    private fun buildProgressText(context: Context, task: TaskProcessCenterTask): String {
        if (task.taskStatsRows.isNotEmpty()) {
            // Stat rows are joined with a full-width bar; for example, rows (A, 3) and (B, 1) give
            // "A：3｜B：1". When there are no stat rows, the total and remaining quantities are
            // formatted into a string resource.
            return task.taskStatsRows.joinToString("｜") { "${it.name}：${it.count}" }
        }
        return context.getString(R.string.task_quantity_remaining, task.taskQuantity, task.remainTotalQuantity)
    }

    /**
     * Always shows two decimals; for example 5.0 gives "¥5.00".
     */
    private fun formatPrice(amount: Double): String = String.format(Locale.CHINA, "¥%.2f", amount)

    fun setOnSubTaskClickListener(listener: ((TaskProcessCenterTask, Any?) -> Unit)?) {
        onSubTaskClick = listener
    }
}
