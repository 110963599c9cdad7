/*
 * Binds task-project cards in a RecyclerView. Each card shows a logo, two titles, a status badge
 * and a row of operation buttons, and gets a stack of sub-task rows that is rebuilt on every bind.
 * A sub-task row can show prop countdown badges. These are driven by a CountdownTimer, which is
 * stored as the R.id.V8 tag on the prop container and reposts itself on the main looper about once
 * a second. End times live in propEndTimes, keyed by task bean. Timers are stopped before rows are
 * rebuilt, on recycle, on detach from the RecyclerView and when a container leaves the window, and
 * are restarted when it reattaches.
 */
package cn.obsarix.mvvmframe.adapter.shop

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.TaskManageCardBean
import cn.obsarix.mvvmframe.bean.shop.TaskManageOperationButton
import cn.obsarix.mvvmframe.bean.shop.TaskManageTaskBean
import cn.obsarix.mvvmframe.databinding.ItemSubTaskBinding
import cn.obsarix.mvvmframe.databinding.ItemTaskProjectBinding
import java.util.Locale
import java.util.WeakHashMap

class TaskProjectAdapter :
    BaseSingleItemAdapter<TaskManageCardBean>(R.layout.k3) {

    /**
     * The click lambdas read these properties when the tap happens, not when the row is bound, so
     * a listener set after binding still receives clicks.
     */
    var operationClickListener: ((TaskManageCardBean, TaskManageOperationButton) -> Unit)? = null
    /**
     * Receives the parent card, the tapped sub-task and its button, in that order.
     */
    var subTaskClickListener:
            ((TaskManageCardBean, TaskManageTaskBean, TaskManageOperationButton) -> Unit)? = null

    // End times per task, kept from the first bind so a later bind continues the same countdown.
    private val propEndTimes = WeakHashMap<TaskManageTaskBean, Pair<Long, Long>>()

    // Pauses a row's timer while it is off the window and resumes it when it comes back.
    private val timerAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            (v.getTag(R.id.V8) as? CountdownTimer)?.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            (v.getTag(R.id.V8) as? CountdownTimer)?.stop()
        }
    }

    /**
     * The primary title falls back to the first non-blank app name when the item title is blank.
     * The secondary title is the distinct non-blank app names, or else the business category. For
     * apps "A", "A" and "" with a blank title, both titles become "A".
     */
    override fun convert(holder: BindingViewHolder, item: TaskManageCardBean, position: Int) {
        val binding = holder.getTypedBinding<ItemTaskProjectBinding>()
        val app = item.adItemAppRelationList.firstOrNull()
        val appNames = item.adItemAppRelationList
            .mapNotNull { it.appName.takeIf { name -> name.isNotBlank() } }
            .distinct()
        // With no names this yields an empty string. Names "A" and "B" give "A / B".
        val joinedAppNames = appNames.ifEmpty { null }?.joinToString(" / ").orEmpty()
        val primaryTitle = if (item.adItem.itemTitle.isBlank()) {
            appNames.firstOrNull().orEmpty()
        } else {
            item.adItem.itemTitle
        }
        val secondaryTitle = when {
            joinedAppNames.isNotEmpty() -> joinedAppNames
            item.adItem.businessCategoryName.isNotBlank() -> item.adItem.businessCategoryName
            else -> ""
        }

        // Only the first relation supplies the icon. With no relations the source is null and
        // drawable b2 is shown.
        binding.ivShopLogo.loadImage(
            source = app?.appIcon,
            config = GlideConfig(R.drawable.b2, R.drawable.b2, cornerRadius = 6f)
        )
        binding.dateView.text = primaryTitle
        binding.nameView.text = secondaryTitle
        binding.nameView.isVisible = secondaryTitle.isNotBlank()

        bindStatus(binding, item.adItem.itemStatus, item.adItem.itemStatusName)
        bindOperationButtons(
            container = binding.llItemActions,
            buttons = item.adItem.operationButtons,
            onClick = { operationClickListener?.invoke(item, it) }
        )
        bindSubTasks(binding, item)
    }

    /**
     * A non-blank statusName from the data always wins. The numeric status only picks the fallback
     * text and the badge style, and any code outside -1..5 uses the else branch.
     */
    private fun bindStatus(
        binding: ItemTaskProjectBinding,
        status: Int,
        statusName: String
    ) {
        val context = binding.root.context
        val (defaultText, drawableRes, colorRes) = when (status) {
            -1 -> Triple("草稿", R.drawable.Z0, R.color.u)
            0 -> Triple("待审核", R.drawable.c1, R.color.M)
            1 -> Triple("上线前测试", R.drawable.a1, R.color.h)
            2 -> Triple("上线投放", R.drawable.a1, R.color.h)
            3 -> Triple("暂停", R.drawable.b1, R.color.D)
            4 -> Triple("下线", R.drawable.Z0, R.color.u)
            5 -> Triple("审核驳回", R.drawable.b1, R.color.D)
            else -> Triple("未知状态", R.drawable.Z0, R.color.u)
        }
        binding.statusView.text = statusName.ifBlank { defaultText }
        binding.statusView.setBackgroundResource(drawableRes)
        binding.statusView.setTextColor(context.getColor(colorRes))
    }

    /**
     * Lays out at least four equal slots. Invisible placeholder views fill unused slots, so two
     * buttons still take a quarter of the row each instead of stretching. More than four buttons
     * are all kept and share the row equally. When the list is empty the container is hidden but
     * still filled with four placeholders.
     */
    private fun bindOperationButtons(
        container: LinearLayout,
        buttons: List<TaskManageOperationButton>,
        onClick: (TaskManageOperationButton) -> Unit
    ) {
        container.removeAllViews()
        container.isVisible = buttons.isNotEmpty()
        buttons.padButtons(maxOf(4, buttons.size)).forEachIndexed { index, button ->
            val buttonView = if (button == null) {
                View(container.context).apply {
                    visibility = View.INVISIBLE
                }
            } else {
                createOperationButton(container, button).apply {
                    setOnClickListener { onClick(button) }
                }
            }
            // Placeholder Views have no layout params yet, so they get new 26dp-high params.
            // Buttons from createOperationButton already carry LinearLayout params.
            val params = (buttonView.layoutParams as? LinearLayout.LayoutParams)
                ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(container, 26))
            // Zero width with weight 1 makes every slot the same width after the 8dp gaps are
            // subtracted.
            params.width = 0
            params.weight = 1f
            if (index > 0) {
                params.marginStart = dpToPx(container, 8)
            }
            buttonView.layoutParams = params
            container.addView(buttonView)
        }
    }

    /**
     * clearCountdowns must run before removeAllViews, because it finds timers through the current
     * child rows. Once those rows are removed, their timers could no longer be reached and would
     * keep posting ticks.
     */
    private fun bindSubTasks(binding: ItemTaskProjectBinding, item: TaskManageCardBean) {
        clearCountdowns(binding)
        binding.rightContainer.removeAllViews()

        val inflater = LayoutInflater.from(binding.root.context)
        // Every bind inflates fresh rows for every task. No row views are reused between binds.
        item.taskList.forEachIndexed { index, task ->
            val subBinding = ItemSubTaskBinding.inflate(inflater, binding.rightContainer, false)
            // Only the first 12 characters of the name are shown.
            subBinding.taskNameView.text = task.taskName.take(12)
            subBinding.rewardView.text = task.rewardAmountLabel()
            subBinding.rewardView.typeface = Typeface.DEFAULT_BOLD
            subBinding.statsView.text = task.statsInfoLabel()
            subBinding.rejectReasonView.isVisible = task.rejectReason.isNotBlank()
            subBinding.rejectReasonView.text = task.rejectReason
            bindTaskType(subBinding, task)
            bindSubTaskStatus(subBinding, task)
            bindPropEffects(subBinding, task)

            bindSubTaskButtons(
                container = subBinding.llActions,
                buttons = task.operationButtons,
                onClick = { subTaskClickListener?.invoke(item, task, it) }
            )
            // Drawing the divider under every row except the last keeps a line from appearing
            // below the stack.
            subBinding.dividerView.isVisible = index != item.taskList.lastIndex
            binding.rightContainer.addView(subBinding.root)
        }
    }

    /**
     * The label text always comes from taskTypeLabel. The type code only chooses colours: 1 and 2
     * have their own styles, and every other value shares the f1/L style.
     */
    private fun bindTaskType(binding: ItemSubTaskBinding, item: TaskManageTaskBean) {
        val context = binding.root.context
        binding.typeView.text = item.taskTypeLabel
        when (item.taskType) {
            1 -> {
                binding.typeView.setBackgroundResource(R.drawable.e1)
                binding.typeView.setTextColor(context.getColor(R.color.h))
            }

            2 -> {
                binding.typeView.setBackgroundResource(R.drawable.d1)
                binding.typeView.setTextColor(context.getColor(R.color.o))
            }

            else -> {
                binding.typeView.setBackgroundResource(R.drawable.f1)
                binding.typeView.setTextColor(context.getColor(R.color.L))
            }
        }
    }

    private fun bindSubTaskStatus(binding: ItemSubTaskBinding, item: TaskManageTaskBean) {
        val context = binding.root.context
        // isPausedTask is tested first, so a paused task gets the paused style whatever its main
        // status is. Main status values other than 1 to 3 fall back to the Z0/u style.
        val (drawableRes, colorRes) = when {
            item.isPausedTask() -> R.drawable.b1 to R.color.D
            item.taskMainStatus == 3 -> R.drawable.Z0 to R.color.u
            item.taskMainStatus == 2 -> R.drawable.a1 to R.color.h
            item.taskMainStatus == 1 -> R.drawable.c1 to R.color.M
            else -> R.drawable.Z0 to R.color.u
        }
        // The sub-status name is preferred, and the main status name is used when it is blank.
        binding.subStatusView.text = item.taskSubStatusName.ifBlank { item.taskMainStatusName }
        binding.subStatusView.setBackgroundResource(drawableRes)
        binding.subStatusView.setTextColor(context.getColor(colorRes))
    }

    /**
     * Adds one badge for each prop whose remaining seconds are positive, then an optional refresh
     * badge. When there is neither, the container stays hidden and empty and the method returns
     * before any timer is made.
     */
    private fun bindPropEffects(binding: ItemSubTaskBinding, item: TaskManageTaskBean) {
        binding.llPropEffects.removeAllViews()
        val context = binding.root.context
        val effects = listOf(
            Triple("置顶剩余", item.topPropRemainTime, R.drawable.a1 to R.color.h),
            Triple("推荐剩余", item.recommendPropRemainTime, R.drawable.a1 to R.color.h)
        ).filter { it.second > 0 }
        // Any nonzero value counts as having the refresh prop, including negative values.
        val hasRefreshProp = item.hasRefreshPropStrategy != 0
        binding.llPropEffects.isVisible = effects.isNotEmpty() || hasRefreshProp
        if (binding.llPropEffects.isGone) return

        var topRemainView: TextView? = null
        var recommendRemainView: TextView? = null
        val oldTimer = binding.llPropEffects.getTag(R.id.V8) as? CountdownTimer
        oldTimer?.stop()
        binding.llPropEffects.setTag(R.id.V8, null)
        // Badge views are routed to the timer by matching these label strings, so the labels in
        // the list above and in the when below must stay identical.
        effects.forEachIndexed { index, (label, seconds, styles) ->
            val textView = createPropEffectView(binding.llPropEffects, "$label：${formatCountdown(seconds)}")
            textView.setBackgroundResource(styles.first)
            textView.setTextColor(context.getColor(styles.second))
            if (index > 0) {
                (textView.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
                    dpToPx(binding.llPropEffects, 6)
            }
            binding.llPropEffects.addView(textView)
            when (label) {
                "置顶剩余" -> topRemainView = textView
                "推荐剩余" -> recommendRemainView = textView
            }
        }

        val now = System.currentTimeMillis()
        // The end time is fixed the first time the item is bound, so a late tick cannot add drift
        // to the countdown. For 90 seconds left, the end is now + 90000 ms.
        val (topEndAt, recommendEndAt) = propEndTimes.getOrPut(item) {
            (if (item.topPropRemainTime > 0) item.topPropRemainTime * 1000L + now else 0L) to
                (if (item.recommendPropRemainTime > 0) now + item.recommendPropRemainTime * 1000L else 0L)
        }
        // A stored end time whose badge view is null is treated as 0 seconds by the timer. So the
        // timer only keeps ticking for sides that have a badge on screen.
        if (topEndAt > 0 || recommendEndAt > 0) {
            val timer = CountdownTimer(
                topRemainView = topRemainView,
                recommendRemainView = recommendRemainView,
                topEndTimeMillis = topEndAt,
                recommendEndTimeMillis = recommendEndAt,
                formatSec = { formatCountdown(it) }
            )
            binding.llPropEffects.setTag(R.id.V8, timer)
            // Removing the listener first keeps repeated binds from stacking duplicate listeners
            // on the same view.
            binding.llPropEffects.removeOnAttachStateChangeListener(timerAttachListener)
            binding.llPropEffects.addOnAttachStateChangeListener(timerAttachListener)
            // start runs one tick at once, so the badge text shown at bind time is replaced
            // immediately with the value computed from the stored end time.
            timer.start()
        }

        if (hasRefreshProp) {
            // The icon is sized to 14dp with setBounds because setCompoundDrawablesRelative draws
            // the drawable at its existing bounds.
            val refreshView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_VERTICAL
                includeFontPadding = false
                textSize = 11f
                text = context.getString(R.string.g9)
                setTextColor(context.getColor(R.color.q))
                val icon = AppCompatResources.getDrawable(context, R.drawable.z2)
                val iconSize = dpToPx(this, 14)
                icon?.setBounds(0, 0, iconSize, iconSize)
                setCompoundDrawablesRelative(icon, null, null, null)
                compoundDrawablePadding = dpToPx(this, 4)
            }
            // The cast succeeds because LinearLayout params were assigned just above. The 8dp gap
            // is added only when countdown badges precede the refresh badge.
            refreshView.layoutParams = (refreshView.layoutParams as LinearLayout.LayoutParams).apply {
                if (binding.llPropEffects.childCount > 0) {
                    marginStart = dpToPx(binding.llPropEffects, 8)
                }
            }
            binding.llPropEffects.addView(refreshView)
        }
    }

    /**
     * Unlike the card row, this always uses exactly four slots. With six buttons, only the first
     * four are shown and get click listeners.
     */
    private fun bindSubTaskButtons(
        container: LinearLayout,
        buttons: List<TaskManageOperationButton>,
        onClick: (TaskManageOperationButton) -> Unit
    ) {
        container.removeAllViews()
        container.isVisible = buttons.isNotEmpty()
        buttons.padButtons(4).forEachIndexed { index, button ->
            val buttonView = if (button == null) {
                View(container.context).apply {
                    visibility = View.INVISIBLE
                }
            } else {
                createSubTaskButton(container, button).apply {
                    setOnClickListener { onClick(button) }
                }
            }
            val params = (buttonView.layoutParams as? LinearLayout.LayoutParams)
                ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(container, 26))
            params.width = 0
            params.weight = 1f
            if (index > 0) {
                params.marginStart = dpToPx(container, 8)
            }
            buttonView.layoutParams = params
            container.addView(buttonView)
        }
    }

    /**
     * pathType picks only the background, and the text colour is always N. Disabled buttons still
     * get their click listener from the caller.
     */
    private fun createOperationButton(
        container: LinearLayout,
        button: TaskManageOperationButton
    ): TextView {
        val context = container.context
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dpToPx(container, 26)
            )
            gravity = Gravity.CENTER
            includeFontPadding = false
            setPadding(dpToPx(container, 12), 0, dpToPx(container, 12), 0)
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            text = button.name
            val styles = when (button.pathType) {
                2, 6 -> R.drawable.m to R.color.N
                3 -> R.drawable.k to R.color.N
                4, 9 -> R.drawable.l to R.color.N
                8 -> R.drawable.n to R.color.N
                else -> R.drawable.o to R.color.N
            }
            setBackgroundResource(styles.first)
            setTextColor(context.getColor(styles.second))
            // Disabled buttons are drawn at 45% opacity; a tap shows their tip.
            alpha = if (button.enabled) 1f else 0.45f
        }
    }

    private fun createSubTaskButton(
        container: LinearLayout,
        button: TaskManageOperationButton
    ): TextView {
        val context = container.context
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                dpToPx(container, 26)
            )
            gravity = Gravity.CENTER
            includeFontPadding = false
            textSize = 12f
            typeface = Typeface.DEFAULT_BOLD
            text = button.name
            // Sub-task buttons colour both the background and the text by pathType. They add 10 to
            // the 4/9 style and have no horizontal padding, unlike the card buttons.
            val styles = when (button.pathType) {
                2, 6 -> R.drawable.h to R.color.q
                3 -> R.drawable.j to R.color.D
                4, 9, 10 -> R.drawable.g to R.color.h
                5 -> R.drawable.i to R.color.E
                else -> R.drawable.h to R.color.q
            }
            setBackgroundResource(styles.first)
            setTextColor(context.getColor(styles.second))
            alpha = if (button.enabled) 1f else 0.45f
        }
    }

    /**
     * Returns the view with LinearLayout params already set, which the caller's marginStart cast
     * depends on.
     */
    private fun createPropEffectView(container: LinearLayout, text: String): TextView {
        return TextView(container.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            includeFontPadding = false
            setPadding(
                dpToPx(container, 6),
                dpToPx(container, 3),
                dpToPx(container, 6),
                dpToPx(container, 3)
            )
            textSize = 11f
            this.text = text
        }
    }

    // Keeps at most [count] buttons and fills the remaining slots with nulls.
    private fun List<TaskManageOperationButton>.padButtons(count: Int): List<TaskManageOperationButton?> {
        val actualItems = take(count)
        // For one button and a count of 4, this gives [button, null, null, null].
        val emptySlots = (count - actualItems.size).coerceAtLeast(0)
        val placeholders = List<TaskManageOperationButton?>(emptySlots) { null }
        return actualItems + placeholders
    }

    /**
     * Looks up the view with id O5 in each existing sub-task row, then stops its timer and clears
     * the tag. This cancels pending ticks and drops the row's reference to the timer.
     */
    private fun clearCountdowns(binding: ItemTaskProjectBinding) {
        for (index in 0 until binding.rightContainer.childCount) {
            val itemView = binding.rightContainer.getChildAt(index)
            val container: LinearLayout? = itemView.findViewById(R.id.O5)
            (container?.getTag(R.id.V8) as? CountdownTimer)?.stop()
            container?.setTag(R.id.V8, null)
        }
    }

    private fun dpToPx(view: View, value: Int): Int {
        // The result is truncated. At a density of 2.75, 26dp becomes 71.5 and then 71 px.
        return (value * view.resources.displayMetrics.density).toInt()
    }

    private fun formatCountdown(totalSeconds: Int): String {
        // Negative input shows 00:00:00. Hours are not capped, so 360000 seconds becomes
        // 100:00:00, and 3725 seconds becomes 01:02:05.
        val safeSeconds = totalSeconds.coerceAtLeast(0)
        val hours = safeSeconds / 3600
        val minutes = safeSeconds % 3600 / 60
        val seconds = safeSeconds % 60
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only the children currently attached to the RecyclerView are visited here. Rows already
        // recycled were cleared by onViewRecycled.
        for (index in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            if (holder is BindingViewHolder) {
                clearCountdowns(holder.getTypedBinding<ItemTaskProjectBinding>())
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Stops the timers of a row leaving the screen. The propEndTimes entries stay, so
        // rebinding the same bean continues the same countdown.
        if (holder is BindingViewHolder) {
            clearCountdowns(holder.getTypedBinding<ItemTaskProjectBinding>())
        }
    }

    // Refreshes the remaining prop times once a second on the main thread until both reach zero.
    private class CountdownTimer(
        private val topRemainView: TextView?,
        private val recommendRemainView: TextView?,
        private val topEndTimeMillis: Long,
        private val recommendEndTimeMillis: Long,
        private val formatSec: (Int) -> String
    ) : Runnable {
        /**
         * Posting to the main looper keeps every tick and text update on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        fun start() {
            // Removing pending callbacks first means calling start twice does not double the tick
            // rate.
            handler.removeCallbacks(this)
            run()
        }

        fun stop() {
            handler.removeCallbacks(this)
        }

        override fun run() {
            // Each side's remaining seconds come from integer division rounded down, so 1500 ms
            // left shows as 1 second. A side without a view or end time counts as 0.
            val now = System.currentTimeMillis()
            val topRemainSeconds = if (topRemainView != null && topEndTimeMillis > 0) {
                ((topEndTimeMillis - now) / 1000L).coerceAtLeast(0L).toInt()
            } else {
                0
            }
            val recommendRemainSeconds = if (recommendRemainView != null && recommendEndTimeMillis > 0) {
                ((recommendEndTimeMillis - now) / 1000L).coerceAtLeast(0L).toInt()
            } else {
                0
            }

            // These labels must match the ones bindPropEffects uses, or the text would change on
            // the first tick.
            topRemainView?.text = "置顶剩余：${formatSec(topRemainSeconds)}"
            recommendRemainView?.text = "推荐剩余：${formatSec(recommendRemainSeconds)}"

            // The timer reposts while either side is above zero. The tick that first reaches zero
            // on both sides writes 00:00:00 and posts nothing more.
            if (topRemainSeconds > 0 || recommendRemainSeconds > 0) {
                handler.postDelayed(this, 1000L)
            }
        }
    }

    companion object
}
