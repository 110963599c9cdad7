/*
 * Renders audit records as list cards and keeps two kinds of adapter state: a set of selected
 * record ids for batch selection, and a map of running countdown timers. Each convert call fills
 * the header, task and remark texts, then calls bindCountdownTimer, bindScreenshots and
 * bindAuditStatusIcon, and finally decides which action buttons show. Selection changes go through
 * toggleSelection, selectAll or clearSelection and are reported through onSelectionChanged, and
 * only "pending" records can enter the set. Timers are keyed by the item view's hash, started on
 * bind, and cancelled on rebind, on recycling or when the adapter is detached.
 */
package cn.obsarix.mvvmframe.adapter.shop

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.TaskAuditRecordBean
import cn.obsarix.mvvmframe.databinding.ItemTaskAuditCardBinding
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.WeakHashMap

class TaskAuditAdapter : BaseSingleItemAdapter<TaskAuditRecordBean>(R.layout.j3) {

    /**
     * Running countdowns are keyed by the bound item view's hashCode rather than the adapter
     * position, so a reused view replaces its own timer.
     */
    private val timerMap = mutableMapOf<Int, CountDownTimer>()
    /** When a record with only a remaining duration was first bound, so a rebind counts on from there. */
    private val durationBoundAt = WeakHashMap<TaskAuditRecordBean, Long>()

    var onPassClick: ((TaskAuditRecordBean) -> Unit)? = null
    var onRejectClick: ((TaskAuditRecordBean) -> Unit)? = null
    var onScreenshotClick: ((List<String>, Int) -> Unit)? = null

    var selectionMode = false
        set(value) {
            // Setting the mode rebinds every row, so select icons and action buttons switch
            // together, and leaving the mode clears the selection during that rebind (see
            // convert).
            field = value
            notifyDataSetChanged()
        }

    /**
     * Holds recordId values rather than positions, so a selection survives reordering, and only
     * records passing canSelect are ever added.
     */
    private val selectedIds = mutableSetOf<Int>()

    /** 选中状态变化回调 (已选数量, 待审核数量) */
    var onSelectionChanged: ((selectedCount: Int, totalCount: Int) -> Unit)? = null

    init {
        // Child clicks toggle selection only while selectionMode is on, and an out-of-range
        // position gives null from getOrNull and is ignored.
        setOnItemChildClickListener listener@{ _, _, pos ->
            if (!selectionMode) return@listener
            val item = data.getOrNull(pos) ?: return@listener
            toggleSelection(item)
            notifyItemChanged(pos)
        }
    }

    /**
     * Returns the adapter's own set, so later toggles show up in it as well.
     */
    fun getSelectedIds(): Set<Int> = selectedIds

    /**
     * Rebuilds the set from every pending record, then refreshes all rows and reports the new
     * counts.
     */
    fun selectAll() {
        selectedIds.clear()
        data.forEach { item ->
            if (canSelect(item)) selectedIds.add(item.recordId)
        }
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
        notifySelectionChanged()
    }

    private fun toggleSelection(item: TaskAuditRecordBean) {
        // Non-pending records are ignored here, so a dimmed select icon cannot change the set even
        // when clicked.
        if (!canSelect(item)) return
        val id = item.recordId
        if (selectedIds.contains(id)) {
            selectedIds.remove(id)
        } else {
            selectedIds.add(id)
        }
        notifySelectionChanged()
    }

    private fun notifySelectionChanged() {
        // The total is recounted from data on each call, so 3 pending of 5 records with 1 selected
        // reports (1, 3).
        val totalPending = data.count { canSelect(it) }
        onSelectionChanged?.invoke(selectedIds.size, totalPending)
    }

    /** 只有待审核的记录可被选中 */
    private fun canSelect(item: TaskAuditRecordBean): Boolean {
        return item.auditStatus == "pending"
    }

    /**
     * Updates one countdown text each second and holds the view weakly, so a running timer does
     * not keep a discarded card's view alive; itemPosition is the view-hash key used in timerMap.
     */
    private class RemainingTimer(
        millis: Long,
        private val textRef: WeakReference<TextView>,
        private val adapter: TaskAuditAdapter,
        private val itemPosition: Int
    ) : CountDownTimer(millis, 1000L) {

        /**
         * If the view has been collected, the timer stops itself and drops its own entry from
         * timerMap.
         */
        override fun onTick(millisUntilFinished: Long) {
            val textView = textRef.get()
            if (textView == null) {
                cancel()
                adapter.timerMap.remove(itemPosition)
                return
            }
            adapter.setCountdownText(textView, millisUntilFinished / 1000L)
        }

        /**
         * Shows a final 0, which renders as 0小时00分00秒, and removes the timer's entry from
         * timerMap.
         */
        override fun onFinish() {
            textRef.get()?.let { adapter.setCountdownText(it, 0) }
            adapter.timerMap.remove(itemPosition)
        }
    }

    override fun convert(holder: BindingViewHolder, item: TaskAuditRecordBean, position: Int) {
        val binding = holder.getTypedBinding<ItemTaskAuditCardBinding>()
        val context = binding.root.context

        // 选择框（可选模式才显示）
        binding.ivSelect.visibility = if (selectionMode) View.VISIBLE else View.GONE
        // Non-pending records still show the select icon in selection mode, but disabled and
        // dimmed to 40%.
        val isSelectable = canSelect(item)
        binding.ivSelect.isEnabled = isSelectable
        binding.ivSelect.alpha = if (isSelectable) 1f else 0.4f
        binding.ivSelect.setImageResource(if (selectedIds.contains(item.recordId)) R.drawable.F1 else R.drawable.G2)
        // The listener captures this bind's item and position and goes through toggleSelection,
        // which rejects non-pending items.
        binding.ivSelect.setOnClickListener {
            toggleSelection(item)
            notifyItemChanged(position)
        }
        // 退出选择模式时清空已选
        if (!selectionMode && selectedIds.isNotEmpty()) {
            // Runs during the full rebind triggered by turning selectionMode off, so the caller is
            // told the count dropped to zero.
            selectedIds.clear()
            notifySelectionChanged()
        }

        // ---- 头部 ----
        binding.ivAvatar.loadImage(item.userAvatar, GlideConfig(isCircle = true))
        binding.tvUserName.text = item.userName
        binding.tvAccountId.text = context.getString(R.string.E0, item.displayUserCode())
        binding.tvSubmitTime.text = context.getString(R.string.z0, item.submitTime)
        bindAuditStatusIcon(binding, item)

        // ---- 任务信息 ----
        binding.tvTaskName.text = item.taskFullName
        binding.tvTaskPrice.text = context.getString(R.string.e9, item.taskPrice)

        // 时间信息：有内容才显示
        binding.tvStartTime.text = context.getString(R.string.y0, item.startTime)
        binding.tvEndTime.text = context.getString(R.string.q0, item.endTime)
        binding.tvDuration.text = context.getString(R.string.p0, item.duration)
        binding.tvStartTime.isVisible = item.startTime.isNotBlank()
        binding.tvEndTime.isVisible = item.endTime.isNotBlank()
        binding.tvDuration.isVisible = item.duration.isNotBlank()

        // ---- 倒计时 ----
        bindCountdownTimer(holder, binding, item)

        // ---- 审核意见 ----
        val merchantRemarkText = item.merchantAuditRemark.trim()
        if (merchantRemarkText.isNotEmpty()) {
            binding.tvMerchantRemark.visibility = View.VISIBLE
            binding.tvMerchantRemark.text =
                context.getString(R.string.r0, merchantRemarkText)
        } else {
            binding.tvMerchantRemark.visibility = View.GONE
        }
        val officialRemarkText = item.officialAuditRemark.trim()
        if (officialRemarkText.isNotEmpty()) {
            binding.tvOfficialRemark.visibility = View.VISIBLE
            binding.tvOfficialRemark.text =
                context.getString(R.string.s0, officialRemarkText)
        } else {
            binding.tvOfficialRemark.visibility = View.GONE
        }

        // ---- 内容区域 ----
        val hasTextData = item.textData.isNotBlank()
        binding.tvInputLabel.isVisible = hasTextData
        binding.tvInputContent.isVisible = hasTextData
        binding.tvInputContent.text = if (hasTextData) item.textData else ""

        val hasScreenshots = bindScreenshots(binding, item, hasTextData)
        binding.llContent.isVisible = hasTextData || hasScreenshots

        // ---- 操作按钮 ----
        // 待审核或子状态为 6 时可通过
        val canAudit = item.auditStatus == "pending" || item.execSubStatus == 6
        val showPendingActions = !selectionMode && item.auditStatus == "pending"

        // 非选择模式才显示操作按钮
        val showActions = !selectionMode && canAudit
        // A pending record shows pass, divider and reject, with pass weighted 1. A non-pending
        // record with execSubStatus 6 shows only pass, at full width. In selection mode the whole
        // bar is hidden.
        binding.llActions.isVisible = showActions || showPendingActions
        binding.tvReject.isVisible = showPendingActions
        binding.vDivider.isVisible = showActions && showPendingActions
        binding.tvPass.isVisible = showActions

        // Width 0 with weight 1 lets pass share the row with reject, while MATCH_PARENT with
        // weight 0 makes it fill the row alone.
        val passParams = binding.tvPass.layoutParams as LinearLayout.LayoutParams
        passParams.width = if (showPendingActions) 0 else LinearLayout.LayoutParams.MATCH_PARENT
        passParams.weight = if (showPendingActions) 1f else 0f
        binding.tvPass.layoutParams = passParams

        binding.tvPass.setOnClickListener { onPassClick?.invoke(item) }
        binding.tvReject.setOnClickListener { onRejectClick?.invoke(item) }
    }

    // ==================== 倒计时 ====================

    private fun bindCountdownTimer(
        holder: BindingViewHolder,
        binding: ItemTaskAuditCardBinding,
        item: TaskAuditRecordBean
    ) {
        // The item view's hash is the timer key and matches the key onViewRecycled passes to
        // cancelTimer.
        val position = holder.itemView.hashCode()
        val context = binding.root.context

        // Cancelling first means a rebound view never runs two timers for different records.
        cancelTimer(position)

        if (item.auditStatus != "pending") {
            binding.llRemaining.visibility = View.GONE
            return
        }

        // A positive remaining time starts a live countdown; at zero the static-text branches
        // below run instead.
        val remainingMillis = computeRemainingMillis(item)
        if (remainingMillis > 0L) {
            binding.llRemaining.visibility = View.VISIBLE
            bindCountdownLabel(binding, remainingMillis / 1000L)

            val countdownView = binding.tvRemaining
            val textRef = WeakReference(countdownView)
            val timer = RemainingTimer(remainingMillis, textRef, this, position)
            timer.start()
            timerMap[position] = timer
        } else if (item.remainingTime.isNotEmpty()) {
            binding.llRemaining.visibility = View.VISIBLE
            val durationMillis = parseDurationMillis(item.remainingTime)
            val remainingText =
                if (durationMillis > 0L) formatDuration(durationMillis / 1000L)
                else item.remainingTime.trim()
            binding.tvRemaining.text = context.getString(R.string.u0, remainingText)
        } else {
            binding.llRemaining.visibility = View.GONE
        }
    }

    private fun computeRemainingMillis(item: TaskAuditRecordBean): Long {
        // An absolute deadline wins when it is set: a deadline 90000 ms ahead gives 90000, and a
        // past deadline is clamped to 0.
        return if (item.remainingDeadlineMillis > 0L) {
            (item.remainingDeadlineMillis - System.currentTimeMillis()).coerceAtLeast(0L)
        } else {
            // Otherwise the duration counts down from the first bind of this record object, so
            // scrolling away and back continues the count instead of restarting it. For example,
            // "5分" bound 60 s ago gives 240000 ms.
            val boundAt = durationBoundAt.getOrPut(item) { System.currentTimeMillis() }
            (parseDurationMillis(item.remainingTime) - (System.currentTimeMillis() - boundAt)).coerceAtLeast(0L)
        }
    }

    private fun bindCountdownLabel(binding: ItemTaskAuditCardBinding, seconds: Long) {
        setCountdownText(
            binding.tvRemaining,
            seconds
        )
    }

    private fun setCountdownText(textView: TextView, seconds: Long) {
        textView.text =
            textView.context.getString(R.string.u0, formatDuration(seconds))
    }

    /**
     * 解析 "X分X秒"、"X小时X分X秒"、"H:mm:ss" 等格式，或纯数字（秒数）
     */
    private fun parseDurationMillis(text: String): Long {
        val t = text.trim()
        if (t.isEmpty()) return 0L

        // 纯数字（秒数）
        if (t.all { it.isDigit() }) {
            // Bare digits are seconds, so "90" gives 90000; a number too large for Long parses to
            // null and becomes 0.
            return (t.toLongOrNull() ?: 0L).coerceAtLeast(0L) * 1000L
        }

        // H:mm:ss 或 mm:ss 格式
        if (t.contains(":")) {
            // Non-numeric segments are dropped. Three numbers read as H:mm:ss, so "1:02:03" gives
            // 3723000; two read as mm:ss; any other count gives 0.
            val parts = t.split(":").mapNotNull { it.toLongOrNull() }
            val totalSeconds = when (parts.size) {
                3 -> parts[0] * 3600 + parts[1] * 60 + parts[2]
                2 -> parts[0] * 60 + parts[1]
                else -> 0L
            }
            return totalSeconds.coerceAtLeast(0L) * 1000L
        }

        // "X小时X分X秒" / "X分X秒" / "X天" 等
        var total = 0L
        // Each unit adds only its first match, and missing units add nothing. For example, "1天2小时"
        // gives 93600000, "2分30秒" gives 150000, and text with no unit gives 0.
        val dayRegex = Regex("""(\d+)\s*天""")
        dayRegex.find(t)?.groupValues?.getOrNull(1)?.toLongOrNull()?.let { total += it * 24 * 3600 }
        val hourRegex = Regex("""(\d+)\s*(小时|时)""")
        hourRegex.find(t)?.groupValues?.getOrNull(1)?.toLongOrNull()?.let { total += it * 3600 }
        val minRegex = Regex("""(\d+)\s*(分钟|分)""")
        minRegex.find(t)?.groupValues?.getOrNull(1)?.toLongOrNull()?.let { total += it * 60 }
        val secRegex = Regex("""(\d+)\s*秒""")
        secRegex.find(t)?.groupValues?.getOrNull(1)?.toLongOrNull()?.let { total += it }

        return total.coerceAtLeast(0L) * 1000L
    }

    /**
     * Hours are neither wrapped nor padded, so 3723 gives "1小时02分03秒" and 90061 gives
     * "25小时01分01秒".
     */
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return String.format(Locale.CHINA, "%d小时%02d分%02d秒", hours, minutes, secs)
    }

    // ==================== 截图 ====================

    private fun bindScreenshots(
        binding: ItemTaskAuditCardBinding,
        item: TaskAuditRecordBean,
        hasTextData: Boolean
    ): Boolean {
        val hasScreenshots = item.screenshots.isNotEmpty()

        if (!hasScreenshots) {
            binding.tvScreenshotLabel.visibility = View.GONE
            binding.rvScreenshots.visibility = View.GONE
            return false
        }

        binding.tvScreenshotLabel.visibility = View.VISIBLE
        binding.rvScreenshots.visibility = View.VISIBLE

        // 有文本字段时才给截图标签顶部间距
        val labelParams = binding.tvScreenshotLabel.layoutParams as LinearLayout.LayoutParams
        // The 10 dp gap above the label is added only when the text block sits above it.
        labelParams.topMargin = if (hasTextData) binding.dpToPx(10) else 0
        binding.tvScreenshotLabel.layoutParams = labelParams

        // A new two-column grid and adapter are set on every bind, and a click reports the full
        // screenshot list with the tapped index.
        val recyclerLayoutManager =
            GridLayoutManager(binding.root.context, 2)
        binding.rvScreenshots.layoutManager = recyclerLayoutManager
        val screenshotAdapter = ScreenshotAdapter()
        screenshotAdapter.clickListener = { position ->
            onScreenshotClick?.invoke(item.screenshots, position)
        }
        binding.rvScreenshots.adapter = screenshotAdapter
        screenshotAdapter.setData(item.screenshots)

        return true
    }

    // ==================== 状态图标 ====================

    private fun bindAuditStatusIcon(binding: ItemTaskAuditCardBinding, item: TaskAuditRecordBean) {
        // Unknown statuses map to 0, which hides the icon instead of leaving a previous image on a
        // reused view.
        val resId = when (item.auditStatus) {
            "pending" -> R.mipmap.v
            "rejected" -> R.mipmap.y
            "approved" -> R.mipmap.z
            else -> 0
        }
        if (resId == 0) {
            binding.ivAuditStatusIcon.visibility = View.GONE
            return
        }
        binding.ivAuditStatusIcon.visibility = View.VISIBLE
        binding.ivAuditStatusIcon.setImageResource(resId)
    }

    // ==================== 工具 ====================

    private fun ItemTaskAuditCardBinding.dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28.
        return (dp * root.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun cancelTimer(position: Int) {
        // remove returns the timer if there is one, so an absent key does nothing.
        timerMap.remove(position)?.cancel()
    }

    fun cancelAllTimers() {
        timerMap.forEach { (_, t) -> t.cancel() }
        timerMap.clear()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Uses the same itemView hash key as bindCountdownTimer, which stops the countdown of the
        // view being recycled.
        cancelTimer(holder.itemView.hashCode())
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops every countdown once the adapter leaves the RecyclerView, because each timer holds
        // a reference to this adapter.
        cancelAllTimers()
    }
}
