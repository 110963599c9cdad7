/*
 * Binds arbitration records into cards that show an avatar, a nickname and task name that fall
 * back to IDs when blank, a status badge, a column of action buttons and a nested list of task
 * rows. On every bind, convert calls renderStatus, renderButtons and renderTaskRows in turn, and
 * each one resets the views it touches because holders are reused. A tap on a button goes to the
 * one listener set through setOnButtonClickListener, along with the record and the button.
 * buildTaskRows turns the record's reward and duration into display strings for the nested
 * ArbitrationTaskRowAdapter.
 */
package cn.obsarix.mvvmframe.adapter.shop

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.ArbitrationOperationButton
import cn.obsarix.mvvmframe.bean.shop.ArbitrationRecord
import cn.obsarix.mvvmframe.databinding.ItemArbitrationCardBinding
import cn.obsarix.mvvmframe.databinding.ItemArbitrationTaskRowBinding
import java.util.Locale

class ArbitrationAdapter : BaseSingleItemAdapter<ArbitrationRecord>(R.layout.item_arbitration_card) {

    /**
     * The click lambdas read this field when tapped, so a listener set after binding still gets
     * clicks from cards that are already bound.
     */
    private var onButtonClick: ((ArbitrationRecord, ArbitrationOperationButton) -> Unit)? = null

    fun setOnButtonClickListener(listener: ((ArbitrationRecord, ArbitrationOperationButton) -> Unit)?) {
        onButtonClick = listener
    }

    override fun convert(holder: BindingViewHolder, item: ArbitrationRecord, position: Int) {
        val binding = holder.getTypedBinding<ItemArbitrationCardBinding>()
        val context = binding.root.context

        binding.ivAppIcon.loadImage(
            item.avatar,
            GlideConfig(cornerRadius = 4f)
        )
        // A blank nickname falls back to "用户" followed by userId, and a blank task name falls back
        // to the task ID label.
        binding.tvNickname.text = if (item.nickname.isBlank()) "用户${item.userId}" else item.nickname
        binding.tvTaskName.text = if (item.taskName.isBlank()) "任务ID：${item.taskId}" else item.taskName

        renderStatus(binding, item, context)
        renderButtons(binding, item)
        renderTaskRows(binding, item)
    }

    private fun renderButtons(binding: ItemArbitrationCardBinding, record: ArbitrationRecord) {
        val layout = binding.llActionButtons
        // A recycled holder still holds the previous record's buttons, so without this removal
        // buttons would pile up across binds.
        layout.removeAllViews()
        if (record.operationButtons.isEmpty()) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        record.operationButtons.forEachIndexed { index, operationButton ->
            val button = createButtonView(layout, operationButton, index)
            // Each click lambda captures the record and button from this bind, so the listener
            // receives the pair the user saw.
            button.setOnClickListener { onButtonClick?.invoke(record, operationButton) }
            layout.addView(button)
        }
    }

    private fun renderStatus(binding: ItemArbitrationCardBinding, record: ArbitrationRecord, context: Context) {
        // A non-blank status name from the record is used as it is; only when it is blank does
        // status 6 read "仲裁中" and every other value read "已结束".
        val statusText = record.execSubStatusName.ifBlank {
            if (record.execSubStatus == 6) "仲裁中" else "已结束"
        }
        binding.tvStatus.text = statusText

        val textColor: Int
        // Only status 6 gets the active background and primary text color; 7, 10 and every other
        // value get the same ended background and inactive color.
        when (record.execSubStatus) {
            6 -> { // 仲裁中
                binding.tvStatus.setBackgroundResource(R.drawable.bg_arbitration_status_active)
                textColor = context.getColor(R.color.primary)
            }
            7 -> {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_arbitration_status_ended)
                textColor = context.getColor(R.color.status_inactive_text)
            }
            10 -> {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_arbitration_status_ended)
                textColor = context.getColor(R.color.status_inactive_text)
            }
            else -> {
                binding.tvStatus.setBackgroundResource(R.drawable.bg_arbitration_status_ended)
                textColor = context.getColor(R.color.status_inactive_text)
            }
        }
        binding.tvStatus.setTextColor(textColor)
    }

    private fun renderTaskRows(binding: ItemArbitrationCardBinding, record: ArbitrationRecord) {
        // A null layout manager marks a nested list that has not been set up yet, so this setup
        // runs once per card view and is kept when the card is recycled; nested scrolling is off
        // so the inner list does not scroll apart from the outer one, and the item animator is
        // removed so the rebuild on each rebind is not animated.
        if (binding.rvTaskRows.layoutManager == null) {
            binding.rvTaskRows.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvTaskRows.isNestedScrollingEnabled = false
            binding.rvTaskRows.overScrollMode = View.OVER_SCROLL_NEVER
            binding.rvTaskRows.itemAnimator = null
        }

        // The adapter already attached to a recycled card is reused, and a new one is created and
        // attached only on the first bind.
        val adapter = (binding.rvTaskRows.adapter as? ArbitrationTaskRowAdapter)
            ?: ArbitrationTaskRowAdapter().also {
                binding.rvTaskRows.adapter = it
            }
        adapter.setRows(buildTaskRows(record))
    }

    /**
     * Returns exactly one row, marked as the main task and tagged "仲裁记录", with the same blank-name
     * fallback as convert.
     */
    private fun buildTaskRows(record: ArbitrationRecord): List<ArbitrationTaskRow> {
        val taskName = if (record.taskName.isBlank()) "任务ID：${record.taskId}" else record.taskName
        val taskPrice = formatReward(record.rewardAmount, record.rewardUnit, record.rewardUnitName)
        val taskLimit = formatDuration(record.duration)
        // 仲裁记录只有一个任务行（主任务），没有子任务
        return listOf(
            ArbitrationTaskRow(
                taskName = taskName,
                taskTag = "仲裁记录",
                taskPrice = taskPrice,
                taskLimit = taskLimit,
                isMainTask = true
            )
        )
    }

    private fun createButtonView(layout: LinearLayout, button: ArbitrationOperationButton, index: Int): TextView {
        val context = layout.context
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The first button has no top margin and each button after it gets 8dp, which
                // spaces the column evenly.
                topMargin = if (index == 0) 0 else dpToPx(context, 8f)
            }
            text = button.name
            includeFontPadding = false
            setPadding(
                dpToPx(context, 10f),
                dpToPx(context, 6f),
                dpToPx(context, 10f),
                dpToPx(context, 6f)
            )
            textSize = 11f
            setTextColor(context.getColor(R.color.action_button_text))
            setTypeface(typeface, Typeface.BOLD)
            setBackgroundResource(R.drawable.bg_arbitration_action_button)
            // Buttons whose enabled flag is false are drawn at 45% opacity.
            alpha = if (button.enabled) 1f else 0.45f
        }
    }

    /**
     * Unit 1 is shown as yuan with two decimals, so 3.5 gives "¥3.50/单". For other units the
     * number is trimmed and followed by the unit name and "/单", or it stands alone when the unit
     * name is blank; for example 3.0 gives "3" and 2.5 gives "2.5".
     */
    private fun formatReward(rewardAmount: Double, rewardUnit: Int, rewardUnitName: String): String {
        val rewardText = when (rewardUnit) {
            1 -> String.format(Locale.CHINA, "¥%.2f/单", rewardAmount)
            else -> {
                // Whole values skip formatting, so 3.0 becomes "3" and not "3.00".
                val amount = if (rewardAmount % 1.0 == 0.0) {
                    rewardAmount.toInt().toString()
                } else {
                    // Rounding to two places comes first and trimming second, so 1.999 becomes
                    // "2.00", then "2.", then "2", and 2.50 becomes "2.5"; Locale.CHINA keeps '.'
                    // as the separator that gets trimmed.
                    String.format(Locale.CHINA, "%.2f", rewardAmount)
                        .trimEnd('0')
                        .trimEnd('.')
                }
                if (rewardUnitName.isNotBlank()) {
                    "$amount$rewardUnitName/单"
                } else {
                    amount
                }
            }
        }
        return rewardText
    }

    /**
     * The value is split into minutes and seconds by 60. A null, zero or negative value gives an
     * empty string, and the row binder then hides the duration view. For example 125 gives
     * "耗时：2分5秒", 120 gives "耗时：2分钟" and 45 gives "耗时：45秒".
     */
    private fun formatDuration(duration: Long?): String {
        if (duration == null || duration <= 0L) return ""
        val minutes = duration / 60L
        val seconds = duration % 60L
        return when {
            minutes > 0L && seconds > 0L -> "耗时：${minutes}分${seconds}秒"
            minutes > 0L -> "耗时：${minutes}分钟"
            else -> "耗时：${seconds}秒"
        }
    }

    private fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 8dp at density
        // 2.75 is 22.0 + 0.5, which gives 22, and 10dp is 27.5 + 0.5, which gives 28.
        return (dp * density + 0.5f).toInt()
    }

    data class ArbitrationTaskRow(
        val taskName: String,
        val taskTag: String,
        val taskPrice: String,
        val taskLimit: String,
        val isMainTask: Boolean
    )

    class ArbitrationTaskRowAdapter : RecyclerView.Adapter<ArbitrationTaskRowAdapter.TaskRowViewHolder>() {

        /**
         * setRows copies the given rows into this list, so later changes to the caller's list do
         * not reach the adapter.
         */
        private val rows = mutableListOf<ArbitrationTaskRow>()

        fun setRows(newRows: List<ArbitrationTaskRow>) {
            rows.clear()
            rows.addAll(newRows)
            // The whole list is rebound on each call, which the card does once per bind.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskRowViewHolder {
            val binding = ItemArbitrationTaskRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TaskRowViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TaskRowViewHolder, position: Int) {
            // isFirst comes only from position and is separate from the row's isMainTask flag; one
            // sets the spacing and the other sets the tag style.
            holder.bind(rows[position], position == 0)
        }

        override fun getItemCount(): Int = rows.size

        class TaskRowViewHolder(val binding: ItemArbitrationTaskRowBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ArbitrationTaskRow, isFirst: Boolean) {
                val context = binding.root.context
                binding.textView2.text = item.taskName
                binding.textView3.text = item.taskPrice
                binding.textView4.text = item.taskTag

                // Main-task tags use the main background with the primary color, and other tags
                // use the sub background with the secondary accent.
                if (item.isMainTask) {
                    binding.textView4.setBackgroundResource(R.drawable.bg_task_tag_main)
                    binding.textView4.setTextColor(context.getColor(R.color.primary))
                } else {
                    binding.textView4.setBackgroundResource(R.drawable.bg_task_tag_sub)
                    binding.textView4.setTextColor(context.getColor(R.color.accent_secondary))
                }

                if (item.taskLimit.isBlank()) {
                    binding.textView1.visibility = View.GONE
                } else {
                    binding.textView1.visibility = View.VISIBLE
                    binding.textView1.text = item.taskLimit
                }

                // The first row hides the divider view and gets a 20dp top margin, and later rows
                // show it and get 9dp. Here the pixel value is truncated without rounding, so 9dp
                // at density 2.75 gives 24.
                binding.view.visibility = if (isFirst) View.GONE else View.VISIBLE
                val topDp = if (isFirst) 20f else 9f
                val params = binding.linearLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = (context.resources.displayMetrics.density * topDp).toInt()
                // The params object is assigned back so the view picks up the changed margin and
                // lays itself out again.
                binding.linearLayout.layoutParams = params
            }
        }
    }

}
