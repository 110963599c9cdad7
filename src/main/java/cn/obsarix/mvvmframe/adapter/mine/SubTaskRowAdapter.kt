/*
 * Renders a list of sub-task rows, each showing a name, a reward, a type tag, a status tag, an
 * optional quantity line and at most one action button. The owner pushes a whole list through
 * replaceRows, which redraws everything. onBindViewHolder then hands each row to ViewHolder.bind,
 * which fills the plain text fields and passes the styled tag and button work to three private
 * helpers. Taps on an enabled action button go to the adapter-wide clickListener with the row's
 * item, while taps on a disabled one at most show a short toast.
 */
package cn.obsarix.mvvmframe.adapter.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.MyOrderOperationButton
import cn.obsarix.mvvmframe.bean.mine.MyOrderTaskItem
import cn.obsarix.mvvmframe.databinding.ItemMyOrderSubTaskBinding

/** 子任务列表：任务名 / 类型角标 / 操作按钮 / 状态 / 任务量 / 奖励。 */
class SubTaskRowAdapter : RecyclerView.Adapter<SubTaskRowAdapter.ViewHolder>() {

    /**
     * The adapter's own copy of the rows: replaceRows copies elements into it, so later changes to
     * the caller's list do not appear until the next replace.
     */
    private val rows = mutableListOf<MyOrderTaskItem>()

    /**
     * Read when the button is tapped, not when the row is bound, so setting or replacing it after
     * binding still takes effect; while it is null, enabled taps do nothing.
     */
    var clickListener: ((MyOrderTaskItem) -> Unit)? = null

    fun replaceRows(newRows: List<MyOrderTaskItem>) {
        rows.clear()
        rows.addAll(newRows)
        // Every row is redrawn because no diff is computed; this also re-evaluates which row is
        // first and so which divider is hidden.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMyOrderSubTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only position 0 counts as first, so only the top row hides its divider.
        holder.bind(rows[position], position == 0)
    }

    inner class ViewHolder(private val binding: ItemMyOrderSubTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The label text is set for every item, but a background and text colour are applied only
         * when taskType is 1, 2 or 3.
         */
        private fun bindTaskType(item: MyOrderTaskItem, context: Context) {
            binding.tvTaskType.text = item.taskTypeLabel
            when (item.taskType) {
                1 -> {
                    binding.tvTaskType.setBackgroundResource(R.drawable.bg_task_type_first)
                    binding.tvTaskType.setTextColor(context.getColor(R.color.tag_text_default))
                }

                2 -> {
                    binding.tvTaskType.setBackgroundResource(R.drawable.bg_task_type_second)
                    binding.tvTaskType.setTextColor(context.getColor(R.color.task_type_second_text))
                }

                3 -> {
                    binding.tvTaskType.setBackgroundResource(R.drawable.bg_task_type_third)
                    binding.tvTaskType.setTextColor(context.getColor(R.color.task_type_third_text))
                }
            }
        }

        private fun bindStatus(item: MyOrderTaskItem, context: Context) {
            binding.tvStatus.text = item.statusLabel
            // Branches are checked from top to bottom and the first match wins. execMainStatus 2
            // or 3 override any label, then the label is searched for the listed substrings, then
            // it is compared exactly with a string resource, and anything else gets the default
            // look. For example, execMainStatus 3 with a label containing 审核 still gets the
            // negative style.
            when {
                item.execMainStatus == 2 -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_status_positive)
                    binding.tvStatus.setTextColor(context.getColor(R.color.text_positive))
                }
                item.execMainStatus == 3 -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_status_negative)
                    binding.tvStatus.setTextColor(context.getColor(R.color.text_negative))
                }
                item.statusLabel.contains("审核") || item.statusLabel.contains("仲裁") -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_status_review)
                    binding.tvStatus.setTextColor(context.getColor(R.color.status_review_text))
                }
                item.statusLabel.contains("待领") -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_status_pending)
                    binding.tvStatus.setTextColor(context.getColor(R.color.status_pending_text))
                }
                // Unlike the substring checks above, this is exact equality, so a label with extra
                // spaces or text falls through to the default style.
                item.statusLabel == context.getString(R.string.status_highlight_label) -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_status_highlight)
                    binding.tvStatus.setTextColor(context.getColor(R.color.status_highlight_text))
                }
                else -> {
                    binding.tvStatus.setBackgroundResource(R.drawable.bg_status_default)
                    binding.tvStatus.setTextColor(context.getColor(R.color.tag_text_default))
                }
            }
        }

        /** 操作按钮：取 `operationButtons` 最后一项；禁用时点击吐司提示。 */
        private fun bindActionButton(item: MyOrderTaskItem, context: Context) {
            val btn = binding.tvActionBtn
            // Only the last operation is shown and earlier entries are ignored; an empty list
            // hides the button.
            val op: MyOrderOperationButton? = item.operationButtons.lastOrNull()
            if (op == null) {
                btn.visibility = View.GONE
                // The listener and the enabled flag are cleared as well as the visibility, so a
                // reused holder cannot keep the previous row's click action.
                btn.setOnClickListener(null)
                btn.isEnabled = false
                return
            }
            btn.visibility = View.VISIBLE
            // A name that is blank after trimming falls back to a default label from resources.
            var name = op.name.trim()
            if (name.isEmpty()) name = context.getString(R.string.action_button_default)
            btn.text = name
            btn.setBackgroundResource(R.drawable.bg_action_button)
            btn.setTextColor(context.getColor(R.color.action_button_text))
            // A disabled operation with a tip stays clickable so that its tip can be shown.
            btn.isEnabled = op.enabled || op.disabledTip.trim().isNotEmpty()
            // Disabled operations are dimmed to half opacity.
            btn.alpha = if (op.enabled) 1f else 0.5f
            // The lambda captures this row's item and op and is installed again on every bind, so
            // a reused holder always acts on the row it currently shows.
            btn.setOnClickListener {
                // A disabled operation that has a tip is still an enabled view and reaches this
                // listener, so it must be stopped here; with no tip the view itself is disabled.
                if (!op.enabled) {
                    val tip = op.disabledTip.trim()
                    if (tip.isNotEmpty()) {
                        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show()
                    }
                    return@setOnClickListener
                }
                // Only enabled operations reach this point, and the whole item is passed on, not
                // the operation.
                clickListener?.invoke(item)
            }
        }

        fun bind(item: MyOrderTaskItem, isFirst: Boolean) {
            val context = binding.root.context
            // Set on every bind because holders are reused across positions.
            binding.viewDivider.visibility = if (isFirst) View.GONE else View.VISIBLE
            binding.tvTaskName.text = item.taskName
            val rewardTag = context.getString(R.string.reward_tag)
            // The amount is inserted using its plain toString, with no rounding or padding.
            binding.tvReward.text = context.getString(R.string.reward_format, rewardTag, item.rewardAmount.toString())

            bindTaskType(item, context)
            bindStatus(item, context)

            // A quantity of zero or less hides the whole line, so the remaining total is shown
            // only alongside a positive quantity.
            if (item.taskQuantity > 0) {
                binding.tvQuantity.visibility = View.VISIBLE
                binding.tvQuantity.text = context.getString(
                    R.string.task_quantity_format,
                    item.taskQuantity,
                    item.remainTotalQuantity,
                )
            } else {
                binding.tvQuantity.visibility = View.GONE
            }

            bindActionButton(item, context)
        }
    }
}
