/*
 * Runs the shop task-management screen. It loads paged item cards with their sub-tasks through
 * TaskManageViewModel, shows them under status tabs, and turns each card or task button into a
 * dialog or a screen launch. Most actions go preview then submit: a dialog asks the view model for
 * a preview, and the matching observer fills the dialog only if the result still fits that
 * dialog's task, item or input. A confirm then sends the submit, and its success dialog reloads
 * the list. Activity fields carry each open dialog, its target and the last submitted value from
 * the request to its asynchronous result. A shared keyed RateLimiter throttles clicks, and
 * onResume reloads data when a launched screen set a flag.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.TaskProjectAdapter
import cn.obsarix.mvvmframe.adapter.shop.TaskRefundPropAdapter
import cn.obsarix.mvvmframe.bean.shop.TaskActionPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskActionRefundTaskItem
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskManageCardBean
import cn.obsarix.mvvmframe.bean.shop.TaskManageOperationButton
import cn.obsarix.mvvmframe.bean.shop.TaskManageStatusCondition
import cn.obsarix.mvvmframe.bean.shop.TaskManageTaskBean
import cn.obsarix.mvvmframe.bean.shop.TaskOnlineResult
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveParams
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveResult
import cn.obsarix.mvvmframe.bean.shop.TaskSubmitActionResult
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityTaskManageBinding
import cn.obsarix.mvvmframe.dialog.SingleSelectDialogFragment
import cn.obsarix.mvvmframe.viewmodels.shop.TaskManageViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import com.google.android.material.tabs.TabLayout
import ui.dialog.BaseDialog
import app.util.showToast as toast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import task.OnlineSuccessContext
import task.PropDialogState
import task.PropStrategySuccessContext
import task.TaskActionSuccessLine
import task.TaskPreActionContext
import task.TaskPreActionType
import ad.pangle.reward.DateHelper
import ad.pangle.reward.DialogHelper
import ad.pangle.reward.RateLimiter
import java.math.BigDecimal
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * initData wires the title bar, tabs, list, refresh layout and adapter callbacks, registers every
 * observer, and then issues the first list request.
 */
class TaskManageActivity : BaseLibraryActivity<ActivityTaskManageBinding, TaskManageViewModel>() {

    private val projectAdapter = TaskProjectAdapter()
    /**
     * Shared by every throttled click, built with 5000L. Each caller passes its own key to
     * tryAcquire and drops the click when that returns false, so different buttons and tasks do
     * not block each other.
     */
    private val taskManageClickThrottle = RateLimiter(5000L)
    /**
     * Cards shown in the list. requestTaskList clears them only when called with reset, and each
     * successful list result appends its page, so load-more pages accumulate here.
     */
    private val rawCards = mutableListOf<TaskManageCardBean>()
    /**
     * Tab definitions from the last successful list result. onTabSelected maps a tab position back
     * to an itemStatus through this list.
     */
    private var statusConditions: List<TaskManageStatusCondition> = emptyList()
    private var currentKeyword = ""
    /**
     * Status filter sent with every list request. It starts at 99, the same status renderTabs
     * falls back to when the current one is missing from the tabs.
     */
    private var currentItemStatus = 99
    /**
     * True only while renderTabs removes and re-adds tabs. The selection callbacks those calls
     * fire are then ignored instead of starting another request.
     */
    private var isSyncingTabs = false
    /**
     * Total count from the last list result, set to 0 at the start of each requestTaskList.
     * renderList marks no-more-data only when this is positive.
     */
    private var rawTotal = 0
    /**
     * Set by the buy-prop button before it opens PropCenterActivity. onResume clears it and
     * re-requests the prop preview if the prop dialog is still open.
     */
    private var needRefreshPropDialogAfterPurchase = false

    /**
     * The open add-quantity dialog and its card and task. bindAddQuantityPreview uses them to drop
     * previews for another task or quantity, and the success dialog reads the task.
     */
    private var addQuantityDialog: BaseDialog? = null
    private var addQuantityCard: TaskManageCardBean? = null
    private var addQuantityTask: TaskManageTaskBean? = null
    /**
     * Quantity sent by the last add-quantity confirm. showAddQuantitySuccessDialog reads it for
     * the summary and then clears it.
     */
    private var lastAddQuantitySubmittedCount: Int? = null
    /**
     * Preview request started by the last quantity edit. Each new edit cancels it before launching
     * the next one.
     */
    private var addQuantityPreviewJob: Job? = null
    private var addPriceDialog: BaseDialog? = null
    private var addPriceTask: TaskManageTaskBean? = null
    /**
     * Price sent by the last add-price confirm. showAddPriceSuccessDialog shows it as the new
     * price and then clears it.
     */
    private var lastAddPriceSubmittedValue: Double? = null
    private var addPricePreviewJob: Job? = null
    /**
     * Non-null only while a prop dialog is open. The dialog's dismiss listener, or an empty
     * preview, resets it, and the prop callbacks return early when it is null.
     */
    private var propDialogState: PropDialogState? = null
    /**
     * Set before opening an editor, audit list or recharge screen, so the list reloads once when
     * this activity resumes.
     */
    private var needRefreshTaskListOnResume = false
    /**
     * Schedule captured when the item-online confirm is pressed. showOnlineSuccessDialog reads it
     * once and clears it, and an online error also clears it.
     */
    private var pendingOnlineSuccessContext: OnlineSuccessContext? = null
    /**
     * Prop and enabled state captured before a strategy save. The save-success dialog prefers
     * these values over the server result.
     */
    private var pendingPropStrategySuccessContext: PropStrategySuccessContext? = null
    /**
     * Context of the last pause preview request. The pausePreview observer shows a dialog only
     * when this is set and matches the returned data.
     */
    internal var pendingPausePreviewContext: TaskPreActionContext? = null
    internal var pendingOfflinePreviewContext: TaskPreActionContext? = null
    /**
     * Which kind of pause was confirmed last. The pauseResult observer uses it to pick its
     * fallback success text, and both result branches reset it.
     */
    private var pendingPauseSubmitType: TaskPreActionType? = null
    override fun setContentView(): Int {
        return R.layout.activity_task_manage
    }

    override fun initData() {
        setStatusBarStyle(false)
        setupTitleBar()
        setupTabs()
        setupRecyclerView()
        setupRefreshLayout()
        setupAdapterListeners()
        observeData()
        requestTaskList()
    }

    /**
     * Flags are cleared before the requests run, so each trigger causes at most one reload per
     * set.
     */
    override fun onResume() {
        super.onResume()
        if (needRefreshTaskListOnResume) {
            needRefreshTaskListOnResume = false
            requestTaskList()
        }
        if (needRefreshPropDialogAfterPurchase) {
            needRefreshPropDialogAfterPurchase = false
            // Only refreshes the prop preview if the prop dialog survived the trip to the prop
            // center.
            propDialogState?.let {
                mViewModel.previewPropStrategy(it.card.adItem.itemId, it.task.taskId)
            }
        }
    }

    /**
     * Cancels pending preview jobs and drops dialog references and pending contexts. Any binder
     * that still runs afterwards then finds nothing to update.
     */
    override fun onDestroy() {
        addPricePreviewJob?.cancel()
        addQuantityPreviewJob?.cancel()
        addPriceDialog = null
        addQuantityDialog = null
        propDialogState = null
        pendingOnlineSuccessContext = null
        pendingPropStrategySuccessContext = null
        pendingPausePreviewContext = null
        pendingOfflinePreviewContext = null
        pendingPauseSubmitType = null
        super.onDestroy()
    }

    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() = finish()

            override fun onRightClick() = showSearchDialog()
        })
    }

    private fun setupTabs() {
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (isSyncingTabs) return
                // A null tab maps to index -1, which getOrNull turns into null, so the event is
                // ignored. A position outside the known conditions is ignored the same way.
                val condition = statusConditions.getOrNull(tab?.position ?: -1) ?: return
                // Reselecting the status already in effect does not reload the list.
                if (condition.itemStatus == currentItemStatus) return
                currentItemStatus = condition.itemStatus
                mViewModel.currentItemStatus = currentItemStatus
                requestTaskList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = projectAdapter
    }

    private fun setupRefreshLayout() {
        // A pull-to-refresh drops any active search keyword and reloads with reset, which empties
        // rawCards first.
        mBinding.refreshLayout.setOnRefreshListener {
            if (currentKeyword.isNotBlank()) {
                clearSearchKeyword()
            }
            requestTaskList(reset = true)
        }
        // While a keyword is active, load-more becomes a full reload without the keyword, because
        // searched results are not paged here.
        mBinding.refreshLayout.setOnLoadMoreListener {
            if (currentKeyword.isNotBlank()) {
                clearSearchKeyword()
                mBinding.refreshLayout.finishLoadMore()
                requestTaskList(reset = true)
                return@setOnLoadMoreListener
            }
            // Paging bypasses requestTaskList, so rawCards and rawTotal are kept and the next
            // result is appended. Only the page number and keyword are pushed to the view model.
            mViewModel.currentPage += 1
            mViewModel.currentSearchKeyword = currentKeyword.trim()
            mViewModel.loadTaskList(false)
        }
    }

    private fun clearSearchKeyword() {
        currentKeyword = ""
        mViewModel.currentSearchKeyword = ""
    }

    private fun setupAdapterListeners() {
        // Card-level buttons. A disabled button shows its own tip, or a generic failure text when
        // the tip is blank, and does nothing else.
        projectAdapter.operationClickListener = operationClick@{ card, operation ->
            if (!operation.enabled) {
                toast(operation.disabledTip.ifBlank { getString(R.string.task_action_failed) })
                return@operationClick
            }
            // shouldThrottleItemAction is false for pathTypes 1, 2, 3, 4, 7, 8 and 9, so only
            // pathTypes outside that set are keyed by item and pathType here.
            if (shouldThrottleItemAction(operation.pathType)) {
                val throttleKey = "item_${card.adItem.itemId}_${operation.pathType}"
                if (!taskManageClickThrottle.tryAcquire(throttleKey)) return@operationClick
            }
            // pathTypes 4 and 9 both open PublishStep2Activity for the item and flag a reload on
            // resume. Unknown pathTypes just toast the button name.
            when (operation.pathType) {
                1 -> openPropDialog(card)
                2 -> showOnlineDialog(card)
                3 -> showPausePreviewDialog(card)
                4 -> {
                    needRefreshTaskListOnResume = true
                    PublishStep2Activity.start(this, itemId = card.adItem.itemId)
                }
                7 -> openDepositRecharge()
                8 -> showOfflinePreviewDialog(card)
                9 -> {
                    needRefreshTaskListOnResume = true
                    PublishStep2Activity.start(this, itemId = card.adItem.itemId)
                }
                else -> toast(operation.name)
            }
        }
        // Task-level buttons use the same disabled check. The throttle key adds the task id, so
        // the same button on two tasks is throttled separately.
        projectAdapter.subTaskClickListener = subTaskClick@{ card, task, operation ->
            if (!operation.enabled) {
                toast(operation.disabledTip.ifBlank { getString(R.string.task_action_failed) })
                return@subTaskClick
            }
            // Throttles pathType 2 always, and pathType 6 only on a paused task, where it becomes
            // an online request. performTaskOnlineClick throttles again under its own key.
            if (shouldThrottleTaskAction(task, operation.pathType)) {
                val throttleKey = "task_${card.adItem.itemId}_${task.taskId}_${operation.pathType}"
                if (!taskManageClickThrottle.tryAcquire(throttleKey)) return@subTaskClick
            }
            when (operation.pathType) {
                2 -> performTaskOnlineClick(task)
                3 -> showPausePreviewDialog(card, task)
                4 -> {
                    needRefreshTaskListOnResume = true
                    PublishStep2Activity.startEdit(
                        this,
                        task.taskId,
                        card.adItem.itemId,
                    )
                }
                5 -> showAddPriceDialog(task)
                6 -> {
                    // On a paused task the pathType 6 button brings the task online instead of
                    // opening the add-quantity dialog.
                    if (task.isPausedTask()) {
                        performTaskOnlineClick(task)
                    } else {
                        showAddQuantityDialog(card, task)
                    }
                }
                9 -> {
                    needRefreshTaskListOnResume = true
                    PublishStep2Activity.startEdit(
                        this,
                        task.taskId,
                        card.adItem.itemId,
                    )
                }
                10 -> openTaskAuditListFromManage(card, task, operation)
                else -> toast(operation.name)
            }
        }
    }

    private fun observeData() {
        observe(mViewModel.taskList) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            result.onSuccess { data ->
                rawTotal = data.total
                statusConditions = data.statusCondition
                renderTabs()
                // Appends the page. A reset request emptied the list beforehand, so a first page
                // replaces the old cards while a load-more page extends them.
                rawCards.addAll(data.list)
                renderList()
            }.onError { error ->
                renderList()
                toast(error.msg ?: getString(R.string.task_action_failed))
            }
        }
        // Item online results, sent after the schedule dialog. On error the captured schedule is
        // discarded so it cannot appear in a later success dialog.
        observe(mViewModel.onlineResult) { result ->
            result.onSuccess { showOnlineSuccessDialog(it) }
                .onError { error ->
                    pendingOnlineSuccessContext = null
                    toast(error.msg ?: getString(R.string.task_action_failed))
                }
        }
        // Task online results share the success dialog. No schedule context is set for this path,
        // so that dialog falls back to its default dates and hours.
        observe(mViewModel.taskOnlineResult) { result ->
            result.onSuccess { showOnlineSuccessDialog(it) }
                .onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        observe(mViewModel.addPricePreview) { result ->
            result.onSuccess { bindAddPricePreview(it) }
                .onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        observe(mViewModel.addPriceSubmit) { result ->
            result.onSuccess { showAddPriceSuccessDialog(it) }
                .onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        observe(mViewModel.addQuantityPreview) { result ->
            result.onSuccess { bindAddQuantityPreview(it) }
                .onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        observe(mViewModel.addQuantitySubmit) { result ->
            result.onSuccess { showAddQuantitySuccessDialog(it) }
                .onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        // A preview shows a dialog only when a pause was requested from this screen and
        // matchPreActionContext accepts the data.
        observe(mViewModel.pausePreview) { result ->
            result.onSuccess { previewData ->
                val pauseContext = pendingPausePreviewContext ?: return@onSuccess
                if (matchPreActionContext(pauseContext, previewData)) {
                    showTaskPreActionDialog(pauseContext, previewData)
                }
            }.onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        observe(mViewModel.offlinePreview) { result ->
            result.onSuccess { previewData ->
                val offlineContext = pendingOfflinePreviewContext ?: return@onSuccess
                if (matchPreActionContext(offlineContext, previewData)) {
                    showTaskPreActionDialog(offlineContext, previewData)
                }
            }.onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        observe(mViewModel.pauseResult) { result ->
            when (result) {
                is ResultState.Success<*> -> {
                    // The fallback text is chosen before pendingPauseSubmitType is reset. A
                    // non-blank server message still takes precedence over it.
                    val fallbackMessage = if (pendingPauseSubmitType == TaskPreActionType.PauseItem) {
                        getString(R.string.task_pause_item_success)
                    } else {
                        getString(R.string.task_pause_task_success)
                    }
                    pendingPauseSubmitType = null
                    val message = result.message
                    toast(if (message.isNotBlank()) message else fallbackMessage)
                    requestTaskList()
                }
                is ResultState.Error -> {
                    pendingPauseSubmitType = null
                    toast(result.error.msg ?: getString(R.string.task_action_failed))
                }
                is ResultState.Empty -> Unit
                else -> Unit
            }
        }
        // An offline success toasts the server message, or a default text when it is blank, and
        // reloads the list. An error only toasts.
        observe(mViewModel.offlineResult) { result ->
            when (result) {
                is ResultState.Success<*> -> {
                    toast(result.message.ifBlank { getString(R.string.task_offline_item_success) })
                    requestTaskList()
                }
                is ResultState.Error -> {
                    toast(result.error.msg ?: getString(R.string.task_action_failed))
                }
                is ResultState.Empty -> Unit
                else -> Unit
            }
        }
        observe(mViewModel.propStrategyPreview) { result ->
            result.onSuccess { previewData -> bindPropStrategyPreview(previewData) }
                .onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        observe(mViewModel.propStrategySave) { result ->
            result.onSuccess { saveResult -> showPropStrategySaveSuccessDialog(saveResult) }
                .onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
        // A successful prop use passes only the prop code, which may be null, to the success
        // dialog.
        observe(mViewModel.usePropResult) { result ->
            result.onSuccess { useResult -> showPropUseSuccessDialog(useResult?.propCode) }
                .onError { error -> toast(error.msg ?: getString(R.string.task_action_failed)) }
        }
    }

    /**
     * Every call clears the no-more-data state and zeroes rawTotal. It then pushes the current
     * status and trimmed keyword to the view model before loading, so the request always reflects
     * this screen's filters.
     */
    private fun requestTaskList(reset: Boolean = true) {
        mBinding.refreshLayout.resetNoMoreData()
        rawTotal = 0
        if (reset) {
            rawCards.clear()
        }
        mViewModel.currentItemStatus = currentItemStatus
        mViewModel.currentSearchKeyword = currentKeyword.trim()
        mViewModel.loadTaskList(reset)
    }

    /**
     * Rebuilds all tabs from statusConditions. Example: statuses [99, 1, 2] with currentItemStatus
     * 5 selects index 0, the 99 tab. With [1, 2] and status 5 it also selects index 0, and status
     * 1 becomes current.
     */
    private fun renderTabs() {
        if (statusConditions.isEmpty()) {
            isSyncingTabs = true
            mBinding.tabLayout.removeAllTabs()
            isSyncingTabs = false
            return
        }
        // Fall back to the "all" tab (status 99), then to the first tab
        val selectedIndex = statusConditions
            .indexOfFirst { it.itemStatus == currentItemStatus }
            .takeIf { it >= 0 }
            ?: statusConditions.indexOfFirst { it.itemStatus == 99 }
                .takeIf { it >= 0 }
            ?: 0
        // Rewrites the filter to the selected tab's status so the tab shown and the next request
        // agree.
        currentItemStatus = statusConditions[selectedIndex].itemStatus
        mViewModel.currentItemStatus = currentItemStatus

        isSyncingTabs = true
        mBinding.tabLayout.removeAllTabs()
        statusConditions.forEachIndexed { index, condition ->
            val displayName = "${condition.statusName}(${condition.count})"
            // Passing the selected flag to addTab fires onTabSelected, which the isSyncingTabs
            // guard suppresses.
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(displayName), index == selectedIndex)
        }
        isSyncingTabs = false
    }

    private fun renderList() {
        projectAdapter.setData(rawCards)
        updateEmptyState(rawCards.isEmpty())
        // No-more-data is set only when the server total is known and reached. For example, total
        // 25 with 25 cards stops load-more, 20 cards keeps it, and total 0 never sets it.
        mBinding.refreshLayout.setNoMoreData(rawCards.size >= rawTotal && rawTotal > 0)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Both buttons dismiss the dialog and reload with reset. Reset clears the keyword first, and
     * confirm stores the trimmed input, where a blank input means no keyword.
     */
    private fun showSearchDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_task_search) ?: return
        val etKeyword = dialog.findView<EditText>(R.id.et_search)
        etKeyword?.setText(currentKeyword)
        // Puts the caret after the prefilled keyword.
        etKeyword?.setSelection(etKeyword.text?.length ?: 0)
        dialog.setOnClick(R.id.tv_reset) {
            currentKeyword = ""
            dialog.dismiss()
            requestTaskList()
        }
        dialog.setOnClick(R.id.tv_confirm) {
            currentKeyword = etKeyword?.text?.toString()?.trim().orEmpty()
            dialog.dismiss()
            requestTaskList()
        }
        dialog.show()
    }

    /**
     * Accepts a date only when one of the patterns consumes the whole trimmed string, so trailing
     * text such as a time makes it return null. Strict parsing also rejects out-of-range parts
     * such as month 13. Blank input returns null without parsing.
     */
    private fun parseOnlineDate(value: String): Date? {
        val trimmed = value.trim()
        if (trimmed.isEmpty()) {
            return null
        }
        val patterns = listOf("yyyy-MM-dd", "yyyy-M-d")
        patterns.forEach { pattern ->
            val formatter = SimpleDateFormat(pattern, Locale.CHINA).apply { isLenient = false }
            val position = ParsePosition(0)
            val parsed = formatter.parse(trimmed, position)
            if (parsed != null && position.index == trimmed.length) {
                return parsed
            }
        }
        return null
    }

    /**
     * When either side does not parse, it falls back to plain string comparison. For zero-padded
     * year-month-day text that still orders by date.
     */
    private fun compareOnlineDate(first: String, second: String): Int {
        val firstDate = parseOnlineDate(first)
        val secondDate = parseOnlineDate(second)
        return if (firstDate != null && secondDate != null) {
            firstDate.time.compareTo(secondDate.time)
        } else {
            first.compareTo(second)
        }
    }

    /**
     * Whole days between two parsed dates, with any partial day truncated toward zero. It returns
     * null if either side does not parse.
     */
    private fun calcOnlineDateIntervalDays(startDate: String, endDate: String): Long? {
        val start = parseOnlineDate(startDate) ?: return null
        val end = parseOnlineDate(endDate) ?: return null
        return (end.time - start.time) / 86400000L
    }

    /**
     * Returns the later date, or the first argument when they compare equal.
     */
    private fun maxOnlineDate(first: String, second: String): String {
        return if (compareOnlineDate(first, second) < 0) second else first
    }

    /**
     * Re-formats a parsed date with the given formatter, which zero-pads a single-digit month or
     * day. Text that does not parse is replaced by the fallback.
     */
    private fun normalizeOnlineDate(value: String, fallback: String, formatter: SimpleDateFormat): String {
        val date = parseOnlineDate(value) ?: return fallback
        return formatter.format(date)
    }

    /**
     * Hours are clamped to 0..24, so 24 renders as "24:00", the label the end-hour options use.
     */
    private fun formatOnlineHourLabel(hour: Int): String {
        return String.format(Locale.CHINA, "%02d:00", hour.coerceIn(0, 24))
    }

    /**
     * A blank date renders as "--" in front of the clamped hour.
     */
    private fun formatDateHour(date: String, hour: Int): String {
        val displayDate = if (date.isBlank()) "--" else date
        return String.format(Locale.CHINA, "%s %02d:00", displayDate, hour.coerceIn(0, 24))
    }

    private fun formatCurrency(value: Double): String {
        return String.format(Locale.CHINA, "¥%.2f", value)
    }

    private fun formatDuration(seconds: Int): String {
        if (seconds <= 0) {
            return "0 秒"
        }
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) "${hours}小时${minutes}分" else "${minutes.coerceAtLeast(1)}分钟"
    }

    /**
     * Converts dp to pixels with the screen density, truncating any fraction.
     */
    private fun dp(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }

    /**
     * Checks eligibility before throttling, so a refused task shows its toast without using up its
     * throttle key.
     */
    private fun performTaskOnlineClick(task: TaskManageTaskBean) {
        if (!canOnlineTask(task)) {
            toast("仅暂停状态的任务可上线")
            return
        }
        val throttleKey = "task_online_${task.taskId}"
        if (!taskManageClickThrottle.tryAcquire(throttleKey)) return
        mViewModel.onlineTask(task.taskId)
    }

    private fun canAddPrice(task: TaskManageTaskBean): Boolean = task.isPausedTask()

    /**
     * Needs main status 2 and a task that is not paused. showAddQuantityDialog enforces this,
     * while pathType 6 on a paused task goes online instead.
     */
    private fun canAddQuantity(task: TaskManageTaskBean): Boolean =
        task.taskMainStatus == 2 && !task.isPausedTask()

    private fun canOfflineItem(card: TaskManageCardBean): Boolean = card.adItem.itemStatus == 2

    /**
     * Item status must be 1 or 3; showOnlineDialog refuses anything else with a toast.
     */
    private fun canOnlineItem(card: TaskManageCardBean): Boolean =
        setOf(1, 3).contains(card.adItem.itemStatus)

    /**
     * Needs a paused task and a positive task id.
     */
    private fun canOnlineTask(task: TaskManageTaskBean): Boolean = task.isPausedTask() && task.taskId > 0

    private fun canPauseItem(card: TaskManageCardBean): Boolean = card.adItem.itemStatus == 2

    /**
     * Needs main status 2 together with sub-status 0.
     */
    private fun canPauseTask(task: TaskManageTaskBean): Boolean =
        task.taskMainStatus == 2 && task.taskSubStatus == 0

    private fun canUseProp(card: TaskManageCardBean, task: TaskManageTaskBean): Boolean {
        // All four conditions must hold; openPropDialog checks this against the card's main task.
        return card.adItem.itemStatus == 2 && task.taskType == 1 && task.taskMainStatus == 2 && !task.isPausedTask()
    }

    private fun isRefreshProp(propCode: String): Boolean = propCode.equals("REFRESH", ignoreCase = true)

    /**
     * Prop codes are matched case-insensitively, and both "TOP" and "CHANNEL_TOP" map to the same
     * name. Any other code gets the generic fallback label.
     */
    private fun mapPropCodeToDisplayName(propCode: String): String {
        return when {
            propCode.equals("TOP", ignoreCase = true) || propCode.equals("CHANNEL_TOP", ignoreCase = true) ->
                getString(R.string.prop_name_top)
            propCode.equals("RECOMMEND", ignoreCase = true) -> getString(R.string.prop_name_recommend)
            propCode.equals("REFRESH", ignoreCase = true) -> getString(R.string.prop_name_refresh)
            else -> "道具"
        }
    }

    /**
     * Rebuilds every tab from scratch on each call. Clicking a tab stores its index and then
     * re-runs this and renderSelectedProp, so the highlight and the detail area change together.
     */
    private fun bindPropTabs(state: PropDialogState) {
        val tabs = state.dialog.findView<LinearLayout>(R.id.ll_prop_tabs) ?: return
        tabs.removeAllViews()
        state.props.forEachIndexed { index, prop ->
            val tab = LinearLayout(this).apply {
                // Width 0 with weight 1 gives each prop tab an equal share of the row.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    dp(55),
                    1f,
                ).apply {
                    // Only tabs after the first get a left gap, so the row has no leading margin.
                    if (index > 0) {
                        marginStart = dp(8)
                    }
                }
                gravity = Gravity.CENTER
                orientation = LinearLayout.VERTICAL
                setPadding(dp(2), dp(6), dp(2), dp(6))
            }
            val nameText = TextView(this).apply {
                includeFontPadding = false
                gravity = Gravity.CENTER
                text = prop.propName
                textSize = 15f
                setTextColor(getColor(R.color.prop_tab_normal))
                maxLines = 1
            }
            val remainText = TextView(this).apply {
                includeFontPadding = false
                gravity = Gravity.CENTER
                text = "剩余:${prop.remainingCount}次"
                textSize = 12f
                setTextColor(getColor(R.color.prop_tab_normal))
                maxLines = 1
            }
            tab.addView(nameText)
            tab.addView(remainText)
            tab.setOnClickListener {
                state.selectedIndex = index
                bindPropTabs(state)
                renderSelectedProp(state)
            }
            // The background and text colors are reapplied here because every tab was just created
            // with the normal colors.
            if (index == state.selectedIndex) {
                tab.setBackgroundResource(R.drawable.bg_prop_tab_selected)
                nameText.setTextColor(getColor(R.color.prop_tab_selected_name))
                remainText.setTextColor(getColor(R.color.prop_tab_selected_remain))
            } else {
                tab.setBackgroundResource(R.drawable.bg_prop_tab_normal)
                nameText.setTextColor(getColor(R.color.prop_tab_normal))
                remainText.setTextColor(getColor(R.color.prop_tab_normal))
            }
            tabs.addView(tab)
        }
    }

    /**
     * Fills the detail area from the selected prop and returns early when the index is out of
     * range. Only the REFRESH prop reaches the auto-consume section.
     */
    private fun renderSelectedProp(state: PropDialogState) {
        val currentProp = state.props.getOrNull(state.selectedIndex) ?: return
        val dialog = state.dialog
        dialog.setText(R.id.tv_prop_name, currentProp.propName)
        dialog.setText(R.id.tv_prop_remaining, "剩余：${currentProp.remainingCount}次")
        dialog.findView<TextView>(R.id.tv_prop_remaining)?.setTextColor(getColor(R.color.prop_effect_text))
        dialog.findView<TextView>(R.id.tv_prop_single_effect)?.text = buildEffectText(
            title = "【单次效果】：",
            content = currentProp.singleEffect.ifBlank { "暂无效果说明" },
            contentColor = getColor(R.color.prop_effect_text),
        )
        // Combo effects are joined with a full-width comma. The view is hidden when there are none
        // but still gets its text.
        val comboText = currentProp.comboEffects.joinToString("，")
        val comboView = dialog.findView<TextView>(R.id.tv_prop_combo_effect)
        if (comboView != null) {
            comboView.visibility = if (comboText.isBlank()) View.GONE else View.VISIBLE
            comboView.text = buildEffectText(
                title = "【组合效果】",
                content = comboText,
                contentColor = Color.parseColor("#F39700"),
            )
        }
        // Usage quantity is prefilled from the server strategy, and useCurrentProp and
        // submitPropStrategy read it back.
        dialog.findView<EditText>(R.id.et_usage_quantity)?.setText(currentProp.strategyData.usageQuantity.toString())

        val isRefreshProp = isRefreshProp(currentProp.propCode)
        dialog.findView<View>(R.id.ll_auto_strategy)?.visibility = if (isRefreshProp) View.VISIBLE else View.GONE
        // Prop kinds other than REFRESH hide the strategy section and leave its fields as they
        // were.
        if (!isRefreshProp) return

        // The strategy counts as enabled when either the saved strategy status is 1 or the
        // auto-consume flag is set.
        val autoConsumeEnabled = currentProp.strategyData.userToolStrategy.status == 1 ||
            currentProp.strategyData.autoConsumeEnabled
        // Setting isChecked fires the switch listener from openPropDialog, which updates the same
        // title and visibility again.
        dialog.findView<SwitchCompat>(R.id.switch_auto_consume)?.isChecked = autoConsumeEnabled
        updateStrategyBySwitch(dialog, autoConsumeEnabled)
        // The action button's tag records the enabled state that submitPropStrategy later inverts.
        updateStrategyActionButton(dialog, autoConsumeEnabled)
        val autoConsumeConfig = currentProp.strategyData.autoConsumeConfig
        // The "HH:00" label matches the options in selectAutoConsumeHour, and submitPropStrategy
        // parses the hour back out of it with substringBefore(":").
        dialog.setText(R.id.tv_auto_consume_time, String.format(Locale.CHINA, "%02d:00", autoConsumeConfig.autoConsumeTime))
        // The "N 分钟" label matches the options in selectUsageInterval, and submitPropStrategy
        // parses the number back out of it with substringBefore(" ").
        dialog.setText(R.id.tv_usage_interval, "${autoConsumeConfig.selectedUsageInterval} 分钟")
        dialog.findView<EditText>(R.id.et_auto_consume_quantity)?.setText(autoConsumeConfig.autoConsumeQuantity.toString())
        dialog.findView<EditText>(R.id.et_daily_limit)?.setText(autoConsumeConfig.dailyLimit.toString())
    }

    /**
     * Colors the title with the primary text color and the content with contentColor. The
     * coerceAtMost keeps the title span inside the text.
     */
    private fun buildEffectText(title: String, content: String, contentColor: Int): CharSequence {
        val fullText = title + content
        val titleEnd = title.length.coerceAtMost(fullText.length)
        val spannable = SpannableString(fullText)
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.text_primary)),
            0,
            titleEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(ForegroundColorSpan(contentColor), titleEnd, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The switch changes only the title and the config section. The value a save sends comes from
     * the action button's tag, not from the switch.
     */
    private fun updateStrategyBySwitch(dialog: BaseDialog, enabled: Boolean) {
        updateStrategyTitle(dialog, enabled)
        updateAutoConfigVisibility(dialog, enabled)
    }

    private fun updateAutoConfigVisibility(dialog: BaseDialog, enabled: Boolean) {
        dialog.findView<View>(R.id.ll_auto_config)?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun updateStrategyTitle(dialog: BaseDialog, enabled: Boolean) {
        val title = if (enabled) "自动消耗策略设置（启用）" else "自动消耗策略设置（已失效）"
        val spannable = SpannableString(title)
        // The part before the full-width bracket is bold, the status part is colored
        val splitIndex = title.indexOf('（').takeIf { it >= 0 } ?: 0
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, splitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(getColor(if (enabled) R.color.strategy_enabled else R.color.strategy_disabled)),
            splitIndex,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        dialog.findView<TextView>(R.id.tv_strategy_title)?.text = spannable
    }

    private fun updateStrategyActionButton(dialog: BaseDialog, enabled: Boolean) {
        dialog.findView<TextView>(R.id.tv_strategy_action)?.let { button ->
            button.tag = enabled
            button.text = if (enabled) "关闭策略" else "立即生效"
            button.setBackgroundResource(if (enabled) R.drawable.bg_strategy_close else R.drawable.bg_strategy_apply)
        }
    }

    /**
     * Offers 24 hourly labels. If the shown time is not among them, the picker starts at index 8.
     */
    private fun selectAutoConsumeHour() {
        val state = propDialogState ?: return
        val options = (0..23).map { String.format(Locale.CHINA, "%02d:00", it) }
        val current = state.dialog.findView<TextView>(R.id.tv_auto_consume_time)?.text?.toString().orEmpty()
        // Only the label text is written back. The hour is parsed from it at save time.
        val initial = options.indexOf(current).takeIf { it >= 0 } ?: 8
        SingleSelectDialogFragment.newInstance(
            getString(R.string.task_select_auto_consume_time),
            options,
            initial,
        ).also { dialog ->
                dialog.onItemSelected = { _, label ->
                    state.dialog.setText(R.id.tv_auto_consume_time, label)
                }
            }
            .show(this)
    }

    private fun selectUsageInterval() {
        val state = propDialogState ?: return
        val currentProp = state.props.getOrNull(state.selectedIndex) ?: return
        // When the server sends no interval options, it offers 1, 5, 10, 30 and 60 minutes.
        val intervalOptions = currentProp.strategyData.autoConsumeConfig.usageIntervalOptions.ifEmpty {
            listOf(1, 5, 10, 30, 60)
        }
        val labels = intervalOptions.map { "$it 分钟" }
        val current = state.dialog.findView<TextView>(R.id.tv_usage_interval)?.text?.toString().orEmpty()
        // The initial selection is found by matching label text, so it depends on
        // renderSelectedProp writing the same "N 分钟" format.
        val initial = labels.indexOf(current).takeIf { it >= 0 } ?: 0
        SingleSelectDialogFragment.newInstance(
            getString(R.string.task_select_usage_interval),
            labels,
            initial,
        ).also { dialog ->
                dialog.onItemSelected = { _, label ->
                    state.dialog.setText(R.id.tv_usage_interval, label)
                }
            }
            .show(this)
    }

    /**
     * Eligible tasks get a dialog preset to 100 with a preview for 100. Every later edit cancels
     * the previous preview job and requests a new one, and text that is not an integer requests
     * nothing. bindAddQuantityPreview then discards replies whose task or count no longer match.
     */
    private fun showAddQuantityDialog(card: TaskManageCardBean, task: TaskManageTaskBean) {
        if (!canAddQuantity(task)) {
            toast("仅投放中任务可加量")
            return
        }
        addQuantityCard = card
        addQuantityTask = task
        // Cancels a preview job still pending from a previous dialog before this one replaces the
        // fields.
        addQuantityPreviewJob?.cancel()
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_task_add_quantity)
        if (dialog != null) {
            dialog.setText(R.id.tv_item_title, getString(R.string.task_add_quantity_item_title, card.adItem.itemTitle))
            dialog.setText(R.id.tv_task_name, getString(R.string.task_add_quantity_task_name, task.taskName))
            dialog.setText(R.id.tv_unit_price, "--")
            dialog.setText(R.id.tv_reward_formula, "(单价 × 加量数量)")
            dialog.setText(R.id.tv_tech_fee_formula, "(托管任务奖励 × 5%)")
            val etQuantity = dialog.findView<EditText>(R.id.et_quantity)
            // The text is set before the watcher is attached, so it does not fire a preview. The
            // explicit call after the watcher covers it.
            etQuantity?.setText("100")
            etQuantity?.setSelection(etQuantity.text?.length ?: 0)
            dialog.findView<TextView>(R.id.tv_recharge)?.setOnClickListener {
                ShopRechargeActivity.launchWithRechargeType(this, 1)
            }
            dialog.setOnClick(R.id.tv_cancel) {
                dialog.dismiss()
            }
            // Confirm needs a positive integer and the fixed throttle key. The dialog stays open,
            // and the submit result opens a separate success dialog.
            dialog.setOnClick(R.id.tv_confirm) {
                val quantity = etQuantity?.text?.toString()?.trim()?.toIntOrNull()
                if (quantity == null || quantity <= 0) {
                    dialog.toast(getString(R.string.task_add_quantity_invalid))
                    return@setOnClick
                }
                if (!taskManageClickThrottle.tryAcquire("dialog_add_quantity_confirm")) {
                    return@setOnClick
                }
                // Records the count before submitting so the success dialog can show the added
                // amount.
                lastAddQuantitySubmittedCount = quantity
                mViewModel.submitAddQuantity(task.taskId, quantity)
            }
            etQuantity?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    addQuantityPreviewJob?.cancel()
                    val quantity = s?.toString()?.trim()?.toIntOrNull() ?: return
                    addQuantityPreviewJob = lifecycleScope.launch {
                        mViewModel.previewAddQuantity(task.taskId, quantity)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            mViewModel.previewAddQuantity(task.taskId, 100)
        }
        // Assigned even when creation failed, so a null dialog clears the field and later previews
        // are dropped.
        addQuantityDialog = dialog
        dialog?.show()
    }

    /**
     * Price is prefilled with the task's reward, formatted to two decimals, and previewed only
     * when that reward is positive. Each later edit cancels the previous preview and requests one
     * for any parsable number.
     */
    private fun showAddPriceDialog(task: TaskManageTaskBean) {
        addPriceTask = task
        addPricePreviewJob?.cancel()
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_task_add_price)
        if (dialog != null) {
            dialog.setText(R.id.tv_task_name, task.taskName)
            dialog.setText(R.id.tv_original_price, task.rewardAmountLabel())
            dialog.setText(R.id.tv_remain_quantity, task.remainTotalQuantity.toString())
            val etPrice = dialog.findView<EditText>(R.id.et_price)
            val initialPrice = task.rewardAmount
            if (initialPrice > 0) {
                val initialText = String.format(Locale.CHINA, "%.2f", initialPrice)
                etPrice?.setText(initialText)
                etPrice?.setSelection(initialText.length)
                mViewModel.previewAddPrice(task.taskId, initialPrice)
            }
            dialog.setText(R.id.tv_tech_fee_label, "技术服务费（5%）")
            dialog.setText(R.id.tv_reward_formula, "(价格未变化)")
            dialog.setText(R.id.tv_tech_fee_formula, "(无费用)")
            dialog.findView<TextView>(R.id.tv_recharge)?.setOnClickListener {
                ShopRechargeActivity.launchWithRechargeType(this, 1)
            }
            dialog.setOnClick(R.id.tv_cancel) {
                dialog.dismiss()
            }
            dialog.setOnClick(R.id.tv_confirm) {
                val value = etPrice?.text?.toString()?.trim()?.toDoubleOrNull()
                if (value == null || value <= 0.0) {
                    dialog.toast(getString(R.string.task_add_price_invalid))
                    return@setOnClick
                }
                // BigDecimal.valueOf goes through the double's decimal text, so 10.1 minus 10.0 is
                // exactly 0.1. Only increases are checked: from 10.00, 10.05 is rejected as below
                // the minimum step, while 10.10 or a drop to 9.50 is allowed.
                val originalPrice = BigDecimal.valueOf(task.rewardAmount)
                val newPrice = BigDecimal.valueOf(value)
                val isHigherThanOriginal = newPrice.compareTo(originalPrice) > 0
                if (isHigherThanOriginal) {
                    val increaseAmount = newPrice.subtract(originalPrice)
                    if (increaseAmount.compareTo(MIN_TASK_ADD_PRICE_INCREASE) < 0) {
                        dialog.toast(getString(R.string.task_add_price_min_increase))
                        return@setOnClick
                    }
                }
                // The throttle is tried only after validation passes, so invalid input never uses
                // up the key.
                if (!taskManageClickThrottle.tryAcquire("dialog_add_price_confirm")) {
                    return@setOnClick
                }
                lastAddPriceSubmittedValue = value
                mViewModel.submitAddPrice(task.taskId, value)
            }
            etPrice?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    addPricePreviewJob?.cancel()
                    val value = s?.toString()?.trim()?.toDoubleOrNull() ?: return
                    addPricePreviewJob = lifecycleScope.launch {
                        mViewModel.previewAddPrice(task.taskId, value)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
        }
        addPriceDialog = dialog
        dialog?.show()
    }

    /**
     * Fills the cost, fee and balance areas for the open add-price dialog. It discards any reply
     * whose task id or exact newPrice differs from what the field now holds, so a slow reply for
     * an older input cannot overwrite a newer one.
     */
    private fun bindAddPricePreview(previewData: TaskAddPricePreviewResponse?) {
        val dialog = addPriceDialog ?: return
        val task = addPriceTask ?: return
        val inputPrice = dialog.findView<EditText>(R.id.et_price)?.text?.toString()?.trim()?.toDoubleOrNull()
        // Ignore previews that no longer match the task or the entered price
        if (previewData == null || previewData.taskId != task.taskId || inputPrice == null ||
            previewData.newPrice != inputPrice
        ) {
            return
        }
        dialog.setText(R.id.tv_managed_reward_amount, previewData.costDetails.managedRewardAmountLabel)
        dialog.setText(R.id.tv_tech_fee_amount, previewData.costDetails.techFeeAmountLabel)
        dialog.setText(R.id.tv_total_amount, previewData.costDetails.totalAmountLabel)
        dialog.setText(R.id.tv_current_balance, previewData.balanceInfo.currentBalanceLabel)
        // A negative fee rate is shown as 0 percent.
        val feeRate = previewData.costDetails.techFeeRatePercent.coerceAtLeast(0)
        dialog.setText(R.id.tv_tech_fee_label, "技术服务费（$feeRate%）")
        // Baseline price: the preview's original price if positive, else the task reward, else
        // newPrice itself, which makes the change zero.
        val originalPrice = when {
            previewData.originalPrice > 0.0 -> previewData.originalPrice
            task.rewardAmount > 0.0 -> task.rewardAmount
            else -> previewData.newPrice
        }
        val priceDiff = previewData.newPrice - originalPrice
        // Differences under 1e-6 count as no change, absorbing double rounding in the subtraction.
        val isUnchanged = abs(priceDiff) < 1e-06
        val isIncreased = priceDiff > 0.0
        val balanceSufficient = previewData.balanceInfo.isBalanceSufficient
        val rewardFormula = when {
            isUnchanged -> "(价格未变化)"
            isIncreased -> "(增加的价格 × 剩余量级)"
            else -> "(减少的价格 × 剩余量级)"
        }
        val feeFormula = if (isUnchanged) "(无费用)" else "(托管任务奖励 × $feeRate%)"
        dialog.setText(R.id.tv_reward_formula, rewardFormula)
        dialog.setText(R.id.tv_tech_fee_formula, feeFormula)
        // Example: original 10.0, new 12.0 and insufficient balance gives the top-up tip, shows
        // the recharge link and turns the balance area red. New 8.0 gives the refund tip with a
        // success-colored total.
        val balanceTip = when {
            isUnchanged -> "价格未变化，可以提交任务"
            isIncreased && !balanceSufficient -> "余额不足，请充值后再提交"
            isIncreased -> "余额充足，可以提交任务"
            else -> "可以提交任务，将退款到账户"
        }
        // Only an increase can require a top-up, because a decrease or no change needs no balance
        // check.
        val needRecharge = isIncreased && !balanceSufficient
        val tipColor = if (needRecharge) R.color.text_warning else R.color.text_success
        val totalColor = if (!isUnchanged && !isIncreased) R.color.text_success else R.color.text_primary
        dialog.findView<View>(R.id.ll_balance)?.setBackgroundResource(
            if (needRecharge) R.drawable.bg_balance_insufficient else R.drawable.bg_balance_sufficient,
        )
        dialog.findView<ImageView>(R.id.iv_balance_status)?.setImageResource(
            if (needRecharge) R.drawable.ic_balance_insufficient else R.drawable.ic_balance_sufficient,
        )
        dialog.findView<TextView>(R.id.tv_total_amount)?.setTextColor(getColor(totalColor))
        dialog.findView<TextView>(R.id.tv_balance_tip)?.let { tipView ->
            tipView.text = balanceTip
            tipView.setTextColor(getColor(tipColor))
        }
        dialog.findView<TextView>(R.id.tv_recharge)?.visibility = if (needRecharge) View.VISIBLE else View.GONE
    }

    /**
     * Uses the task id from the result when it is positive, else the dialog's task id, else 0. The
     * new price is the submitted value, or the old reward when none was recorded.
     */
    private fun showAddPriceSuccessDialog(result: TaskSubmitActionResult?) {
        val task = addPriceTask
        val taskId = result?.taskId?.takeIf { it > 0 } ?: task?.taskId ?: 0
        val taskName = task?.taskName.orEmpty().ifBlank { "--" }
        val beforePrice = task?.rewardAmountLabel().orEmpty().ifBlank { "--" }
        val afterPrice = formatCurrency(lastAddPriceSubmittedValue ?: task?.rewardAmount ?: 0.0)
        val lines = listOf(
            TaskActionSuccessLine("任务ID：", taskId.toString()),
            TaskActionSuccessLine("任务名称：", taskName),
            TaskActionSuccessLine("原价格：", beforePrice),
            TaskActionSuccessLine("新价格：", afterPrice),
        )
        // Cleared after the lines are built, so a later success without a new submit falls back to
        // the old reward.
        lastAddPriceSubmittedValue = null
        showTaskActionSuccessDialog(
            title = "加价成功",
            lines = lines,
        ) {
            requestTaskList()
        }
    }

    /**
     * Same stale check as the price binder, but matched on the integer add count. The balance area
     * is driven only by whether the balance is sufficient.
     */
    private fun bindAddQuantityPreview(previewData: TaskAddQuantityPreviewResponse?) {
        val dialog = addQuantityDialog ?: return
        val task = addQuantityTask ?: return
        val inputQuantity = dialog.findView<EditText>(R.id.et_quantity)?.text?.toString()?.trim()?.toIntOrNull()
        // Ignore previews that no longer match the task or the entered quantity
        if (previewData == null || previewData.taskId != task.taskId || inputQuantity == null ||
            previewData.addCount != inputQuantity
        ) {
            return
        }
        dialog.setText(R.id.tv_managed_reward_amount, previewData.costDetails.managedRewardAmountLabel)
        dialog.setText(R.id.tv_tech_fee_amount, previewData.costDetails.techFeeAmountLabel)
        dialog.setText(R.id.tv_total_amount, previewData.costDetails.totalAmountLabel)
        dialog.setText(R.id.tv_unit_price, previewData.taskUnitPriceLabel)
        dialog.setText(R.id.tv_reward_formula, "(单价 × ${previewData.addCount})")
        dialog.setText(R.id.tv_tech_fee_formula, "(托管任务奖励 × ${previewData.costDetails.techFeeRatePercent}%)")
        dialog.setText(R.id.tv_current_balance, previewData.balanceInfo.currentBalanceLabel)
        val balanceSufficient = previewData.balanceInfo.isBalanceSufficient
        dialog.findView<View>(R.id.ll_balance)?.setBackgroundResource(
            if (balanceSufficient) R.drawable.bg_balance_sufficient else R.drawable.bg_balance_insufficient,
        )
        dialog.findView<ImageView>(R.id.iv_balance_status)?.setImageResource(
            if (balanceSufficient) R.drawable.ic_balance_sufficient else R.drawable.ic_balance_insufficient,
        )
        dialog.findView<TextView>(R.id.tv_balance_tip)?.let { tipView ->
            tipView.text = if (balanceSufficient) "余额充足，可以提交任务" else "余额不足，请充值后再提交"
            tipView.setTextColor(getColor(if (balanceSufficient) R.color.text_success else R.color.text_warning))
        }
        dialog.findView<TextView>(R.id.tv_recharge)?.visibility = if (balanceSufficient) View.GONE else View.VISIBLE
    }

    private fun showAddQuantitySuccessDialog(result: TaskSubmitActionResult?) {
        val task = addQuantityTask
        val taskId = result?.taskId?.takeIf { it > 0 } ?: task?.taskId ?: 0
        // Example: an effective limit of 500 plus 100 added shows a new limit of 600. Negative
        // inputs are clamped to 0 before adding.
        val originalLimit = (task?.getEffectiveLimitQuantity() ?: 0).coerceAtLeast(0)
        val addCount = (lastAddQuantitySubmittedCount ?: 0).coerceAtLeast(0)
        val newLimit = (originalLimit + addCount).coerceAtLeast(0)
        val taskName = task?.taskName.orEmpty().ifBlank { "--" }
        val lines = listOf(
            TaskActionSuccessLine("任务ID：", taskId.toString()),
            TaskActionSuccessLine("任务名称：", taskName),
            TaskActionSuccessLine("原限量：", originalLimit.toString()),
            TaskActionSuccessLine("加量数量：", addCount.toString()),
            TaskActionSuccessLine("新限量：", newLimit.toString()),
        )
        lastAddQuantitySubmittedCount = null
        showTaskActionSuccessDialog(
            title = "加量成功",
            lines = lines,
        ) {
            requestTaskList()
        }
    }

    /**
     * Opens the schedule dialog for an eligible item with a positive id. A date that does not
     * parse is replaced by today for the start and today plus 365 days for the end. The start date
     * is editable only when the item had no parseable start date. The end date and both hours stay
     * editable, and confirm validates before requesting online.
     */
    private fun showOnlineDialog(card: TaskManageCardBean) {
        val itemId = card.adItem.itemId
        if (itemId <= 0) return
        if (!canOnlineItem(card)) {
            toast("仅上线前测试或暂停状态的广告可上线")
            return
        }
        val hasStartDate = parseOnlineDate(card.adItem.startDate) != null
        val hasEndDate = parseOnlineDate(card.adItem.endDate) != null
        val hasBothDates = hasStartDate && hasEndDate
        val hasNoDates = !hasStartDate && !hasEndDate
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val today = Calendar.getInstance()
        val todayDate = dateFormatter.format(today.time)
        val oneYearLater = Calendar.getInstance().apply {
            time = today.time
            add(Calendar.DAY_OF_YEAR, 365)
        }.run { dateFormatter.format(time) }
        var startDate = normalizeOnlineDate(card.adItem.startDate, todayDate, dateFormatter)
        val originalEndDate = normalizeOnlineDate(card.adItem.endDate, oneYearLater, dateFormatter)
        var endDate = originalEndDate
        var isEndDateEdited = false
        // Invalid hours fall back to 0 for the start and 24 for the end. These ranges keep the
        // option lookups below inside the lists.
        var startHour = card.adItem.startHour.takeIf { it in 0..23 } ?: 0
        var endHour = card.adItem.endHour.takeIf { it in 0..24 } ?: 24
        // Normalizes the initial values so the end is never before the start in either date or
        // hour.
        if (compareOnlineDate(endDate, startDate) < 0) {
            endDate = startDate
        }
        if (endHour < startHour) {
            endHour = startHour
        }
        val startHourOptions = (0..23).map { formatOnlineHourLabel(it) }
        val endHourOptions = (0..24).map { formatOnlineHourLabel(it) }

        val today0 = dateFormatter.format(Calendar.getInstance().time)

        val dialog = DialogHelper.createDialog(this, R.layout.dialog_task_online) ?: return
        dialog.setText(R.id.tv_item_name, card.adItem.itemTitle)
        dialog.setText(R.id.tv_start_date, startDate)
        dialog.setText(R.id.tv_end_date, endDate)
        dialog.setText(R.id.tv_start_hour, startHourOptions[startHour])
        dialog.setText(R.id.tv_end_hour, endHourOptions[endHour])
        // A start date the item already had is shown dimmed and disabled.
        dialog.updateOnlineFieldReadonlyState(R.id.tv_start_date, hasStartDate)
        dialog.updateOnlineFieldReadonlyState(R.id.tv_end_date, false)
        dialog.updateOnlineFieldReadonlyState(R.id.tv_start_hour, false)
        dialog.updateOnlineFieldReadonlyState(R.id.tv_end_hour, false)

        if (!hasStartDate) {
            dialog.setOnClick(R.id.tv_start_date) {
                DateHelper.showDatePicker(
                    this,
                    getString(R.string.task_online_select_date),
                    DateHelper.buildDateList(366),
                    startDate,
                    minDate = today0,
                    maxDate = null,
                    onInvalidRange = { message -> dialog.toast(message) },
                    onSelected = { selectedDate ->
                        startDate = selectedDate
                        dialog.setText(R.id.tv_start_date, startDate)
                        if (compareOnlineDate(endDate, startDate) < 0) {
                            endDate = startDate
                            dialog.setText(R.id.tv_end_date, endDate)
                        }
                    },
                )
            }
        }
        // The end picker's minimum is the later of the start date and today. Picking exactly the
        // original end date clears the edited flag again.
        dialog.setOnClick(R.id.tv_end_date) {
            DateHelper.showDatePicker(
                this,
                getString(R.string.task_online_select_date),
                DateHelper.buildDateList(731),
                endDate,
                minDate = maxOnlineDate(startDate, today0),
                maxDate = null,
                onInvalidRange = { message -> dialog.toast(message) },
                onSelected = { selectedDate ->
                    endDate = selectedDate
                    isEndDateEdited = selectedDate != originalEndDate
                    dialog.setText(R.id.tv_end_date, endDate)
                },
            )
        }
        // Raising the start hour above the end hour pulls the end hour up with it and refreshes
        // its label.
        dialog.setOnClick(R.id.tv_start_hour) {
            SingleSelectDialogFragment.newInstance(
                getString(R.string.task_online_select_hour),
                startHourOptions,
                startHour,
            ).also { dialogFragment ->
                    dialogFragment.onItemSelected = { index, label ->
                        startHour = index
                        dialog.setText(R.id.tv_start_hour, label)
                        if (endHour < startHour) {
                            endHour = startHour
                            dialog.setText(R.id.tv_end_hour, endHourOptions[endHour])
                        }
                    }
                }
                .show(this)
        }
        dialog.setOnClick(R.id.tv_end_hour) {
            SingleSelectDialogFragment.newInstance(
                getString(R.string.task_online_select_hour),
                endHourOptions,
                endHour,
            ).also { dialogFragment ->
                    dialogFragment.onItemSelected = { index, label ->
                        endHour = index
                        dialog.setText(R.id.tv_end_hour, label)
                    }
                }
                .show(this)
        }
        dialog.setOnClick(R.id.tv_cancel) {
            dialog.dismiss()
        }
        // Confirm checks in order. If both dates existed and the end was edited, the end must not
        // be before today or the start and must be at least one day after the start. With no
        // original dates, the span must be exactly 365 days, so moving the defaulted start by a
        // day is rejected. Finally both dates and hours must be in order.
        dialog.setOnClick(R.id.tv_confirm) {
            if (hasBothDates && isEndDateEdited) {
                if (compareOnlineDate(endDate, today0) < 0) {
                    dialog.toast("投放结束日期不能早于今天")
                    return@setOnClick
                }
                if (compareOnlineDate(endDate, startDate) < 0) {
                    dialog.toast("投放结束日期不能早于投放开始日期")
                    return@setOnClick
                }
                val intervalDays = calcOnlineDateIntervalDays(startDate, endDate)
                if (intervalDays == null || intervalDays < 1L) {
                    dialog.toast("投放结束日期需与投放开始日期至少间隔1天")
                    return@setOnClick
                }
            }
            if (hasNoDates) {
                val firstInitDays = calcOnlineDateIntervalDays(startDate, endDate)
                if (firstInitDays == null || firstInitDays.toInt() != 365) {
                    dialog.toast("开始日期和结束日期无初始值时，默认需间隔一年")
                    return@setOnClick
                }
            }
            if (compareOnlineDate(endDate, startDate) < 0) {
                dialog.toast("结束日期不能早于开始日期")
                return@setOnClick
            }
            if (endHour < startHour) {
                dialog.toast("结束时段不能早于开始时段")
                return@setOnClick
            }
            dialog.dismiss()
            // The schedule is stored before the request so the success dialog can print the dates
            // and hours that were sent.
            pendingOnlineSuccessContext = OnlineSuccessContext(
                itemId,
                startDate,
                endDate,
                startHour,
                endHour,
            )
            mViewModel.onlineItem(itemId, startDate, endDate, startHour, endHour)
        }
        dialog.show()
    }

    /**
     * Read-only fields are disabled, unclickable and dimmed to 0.65 alpha.
     */
    private fun BaseDialog.updateOnlineFieldReadonlyState(viewId: Int, readonly: Boolean) {
        findView<TextView>(viewId)?.apply {
            isEnabled = !readonly
            isClickable = !readonly
            alpha = if (readonly) 0.65f else 1f
        }
    }

    /**
     * Only stores the context and requests a preview. The offlinePreview observer opens the
     * confirmation dialog once the data arrives.
     */
    private fun showOfflinePreviewDialog(card: TaskManageCardBean) {
        val itemId = card.adItem.itemId
        if (itemId <= 0) return
        pendingOfflinePreviewContext = TaskPreActionContext(
            type = TaskPreActionType.OfflineItem,
            itemId = itemId,
        )
        mViewModel.previewOfflineItem(itemId)
    }

    private fun showPausePreviewDialog(
        card: TaskManageCardBean,
        task: TaskManageTaskBean? = null,
    ) {
        // A task pause and an item pause each have their own eligibility check. Which one applies
        // depends only on whether a task was passed.
        if (task != null && !canPauseTask(task)) {
            toast("仅投放中的正常任务可暂停")
            return
        }
        if (task == null && !canPauseItem(card)) {
            toast("仅上线投放中的广告可暂停")
            return
        }
        val context = if (task != null) {
            TaskPreActionContext(
                type = TaskPreActionType.PauseTask,
                taskId = task.taskId,
            )
        } else {
            TaskPreActionContext(
                type = TaskPreActionType.PauseItem,
                itemId = card.adItem.itemId,
            )
        }
        pendingPausePreviewContext = context
        // Ids that are not positive are sent as null, so an item pause sends only an item id and a
        // task pause only a task id.
        mViewModel.previewPauseTask(
            context.itemId.takeIf { it > 0 },
            context.taskId.takeIf { it > 0 },
        )
    }

    /**
     * Builds the confirmation dialog for a pause or offline action, listing what the preview
     * returned in its refund list. A non-blank server title and description replace the per-type
     * defaults.
     */
    internal fun showTaskPreActionDialog(
        context: TaskPreActionContext,
        previewData: TaskActionPreviewResponse?,
    ) {
        val refundList = previewData?.taskRefundList ?: emptyList()
        val refundAdapter: BaseSingleItemAdapter<TaskActionRefundTaskItem> = TaskRefundPropAdapter()
        refundAdapter.setData(refundList)
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_task_pre_action) ?: return
        dialog.setText(
            R.id.tv_dialog_title,
            previewData?.previewModal?.title?.takeUnless { it.isBlank() } ?: defaultPreActionTitle(context.type),
        )
        dialog.setText(
            R.id.tv_dialog_desc,
            previewData?.previewModal?.description?.takeUnless { it.isBlank() } ?: defaultPreActionTip(context.type),
        )
        dialog.setText(R.id.tv_confirm, defaultPreActionConfirm(context.type))
        dialog.findView<RecyclerView>(R.id.rv_refund_list)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = refundAdapter
        }
        dialog.findView<TextView>(R.id.tv_refund_empty)?.visibility =
            if (refundList.isEmpty()) View.VISIBLE else View.GONE
        dialog.setOnClick(R.id.tv_cancel) {
            dialog.dismiss()
        }
        dialog.setOnClick(R.id.tv_confirm) {
            dialog.dismiss()
            when (context.type) {
                TaskPreActionType.PauseItem -> {
                    // The pause type is recorded before the request so the pauseResult observer
                    // can choose its fallback success text.
                    pendingPauseSubmitType = TaskPreActionType.PauseItem
                    mViewModel.pauseTask(itemId = context.itemId)
                }
                TaskPreActionType.PauseTask -> {
                    pendingPauseSubmitType = TaskPreActionType.PauseTask
                    mViewModel.pauseTask(taskId = context.taskId)
                }
                TaskPreActionType.OfflineItem -> {
                    mViewModel.offlineItem(context.itemId)
                }
            }
        }
        dialog.show()
    }

    /**
     * Consumes the pending schedule. The shown id prefers the result's task id, then its item id,
     * then the item id from the schedule, then 0. With no schedule, the lines show "--" dates from
     * hour 0 to hour 23.
     */
    private fun showOnlineSuccessDialog(result: TaskOnlineResult?) {
        val pendingContext = pendingOnlineSuccessContext
        pendingOnlineSuccessContext = null
        val targetTaskId = when {
            (result?.taskId ?: 0) > 0 -> result?.taskId ?: 0
            (result?.itemId ?: 0) > 0 -> result?.itemId ?: 0
            pendingContext != null -> pendingContext.itemId
            else -> 0
        }
        val startDate = pendingContext?.startDate.orEmpty()
        val startHour = pendingContext?.startHour ?: 0
        val endDate = pendingContext?.endDate.orEmpty()
        val endHour = pendingContext?.endHour ?: 23
        val successLines = listOf(
            TaskActionSuccessLine("任务ID：", targetTaskId.toString()),
            TaskActionSuccessLine("投放开始时间：", formatDateHour(startDate, startHour)),
            TaskActionSuccessLine("投放结束时间：", formatDateHour(endDate, endHour)),
        )
        showTaskActionSuccessDialog(
            title = "任务已成功上线",
            lines = successLines,
        ) {
            requestTaskList()
        }
    }

    private fun defaultPreActionTitle(type: TaskPreActionType): String {
        return when (type) {
            TaskPreActionType.PauseItem -> getString(R.string.task_pause_item_title)
            TaskPreActionType.PauseTask -> getString(R.string.task_pause_task_title)
            TaskPreActionType.OfflineItem -> getString(R.string.task_offline_item_title)
        }
    }

    private fun defaultPreActionTip(type: TaskPreActionType): String {
        return when (type) {
            TaskPreActionType.PauseItem -> getString(R.string.task_pause_item_tip)
            TaskPreActionType.PauseTask -> getString(R.string.task_pause_task_tip)
            TaskPreActionType.OfflineItem -> getString(R.string.task_offline_item_tip)
        }
    }

    private fun defaultPreActionConfirm(type: TaskPreActionType): String {
        return when (type) {
            TaskPreActionType.PauseItem -> getString(R.string.task_pause_item_confirm)
            TaskPreActionType.PauseTask -> getString(R.string.task_pause_task_confirm)
            TaskPreActionType.OfflineItem -> getString(R.string.task_offline_item_confirm)
        }
    }

    /**
     * Accepts a null preview. Data is rejected only when both it and the context carry positive
     * item ids that differ, and task ids are not compared.
     */
    internal fun matchPreActionContext(
        context: TaskPreActionContext,
        previewData: TaskActionPreviewResponse?,
    ): Boolean {
        if (previewData == null) return true
        val previewItemId = previewData.itemId
        if (previewItemId > 0 && context.itemId > 0 && previewItemId != context.itemId) return false
        return true
    }

    /**
     * Shows a non-cancelable summary dialog and runs onClose when it is confirmed. If no dialog
     * can be created, onClose runs at once so the follow-up reload still happens. A non-blank
     * singleLineText replaces the joined lines.
     */
    private fun showTaskActionSuccessDialog(
        title: String,
        lines: List<TaskActionSuccessLine> = emptyList(),
        singleLineText: String? = null,
        singleLineCenter: Boolean = false,
        onClose: () -> Unit,
    ) {
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_task_action_success, cancelable = false)
        if (dialog == null) {
            onClose()
            return
        }
        dialog.setText(R.id.tv_dialog_title, title)
        val contentView = dialog.findView<TextView>(R.id.tv_success_content)
        val content = when {
            !singleLineText.isNullOrBlank() -> singleLineText
            lines.isNotEmpty() -> lines.joinToString("\n") { "${it.label}${it.value}" }
            else -> ""
        }
        dialog.setText(R.id.tv_success_content, content)
        contentView?.gravity = if (singleLineCenter) Gravity.CENTER else Gravity.START
        contentView?.visibility = if (content.isBlank()) View.GONE else View.VISIBLE
        dialog.setOnClick(R.id.tv_success_confirm) {
            dialog.dismiss()
            onClose()
        }
        dialog.show()
    }

    /**
     * Saves the strategy only for the REFRESH prop and only with a positive usage quantity. The
     * enabled value sent is the inverse of the action button's tag. The time and interval are
     * parsed from their labels, for example "08:00" gives 8 and "30 分钟" gives 30. Any field that
     * does not parse falls back to the server config.
     */
    private fun submitPropStrategy() {
        val state = propDialogState ?: return
        val currentProp = state.props.getOrNull(state.selectedIndex) ?: return
        if (!isRefreshProp(currentProp.propCode)) return

        val dialog = state.dialog
        val usageQuantity = dialog.findView<EditText>(R.id.et_usage_quantity)
            ?.text
            ?.toString()
            ?.trim()
            ?.toIntOrNull()
        if (usageQuantity == null || usageQuantity <= 0) {
            toast(getString(R.string.prop_usage_quantity_invalid))
            return
        }
        // The action button toggles: its tag holds the current state, the request carries the opposite
        val currentEnabled = dialog.findView<TextView>(R.id.tv_strategy_action)?.tag as? Boolean ?: false
        val autoConsumeEnabled = !currentEnabled
        // The status mirrors the toggle, with 1 for enabled and 0 for disabled.
        val status = if (autoConsumeEnabled) 1 else 0
        val autoConsumeTime = dialog.findView<TextView>(R.id.tv_auto_consume_time)
            ?.text
            ?.toString()
            ?.substringBefore(":")
            ?.toIntOrNull()
            ?: currentProp.strategyData.autoConsumeConfig.autoConsumeTime
        val selectedUsageInterval = dialog.findView<TextView>(R.id.tv_usage_interval)
            ?.text
            ?.toString()
            ?.substringBefore(" ")
            ?.toIntOrNull()
            ?: currentProp.strategyData.autoConsumeConfig.selectedUsageInterval
        val autoConsumeQuantity = dialog.findView<EditText>(R.id.et_auto_consume_quantity)
            ?.text
            ?.toString()
            ?.trim()
            ?.toIntOrNull()
            ?: currentProp.strategyData.autoConsumeConfig.autoConsumeQuantity
        val dailyLimit = dialog.findView<EditText>(R.id.et_daily_limit)
            ?.text
            ?.toString()
            ?.trim()
            ?.toIntOrNull()
            ?: currentProp.strategyData.autoConsumeConfig.dailyLimit
        // Captures the prop and chosen state before saving so the success dialog can describe what
        // was sent.
        pendingPropStrategySuccessContext = PropStrategySuccessContext(
            state.card.adItem.itemId,
            state.task.taskId,
            currentProp.propCode,
            currentProp.propName,
            autoConsumeEnabled,
        )
        mViewModel.savePropStrategy(
            TaskPropStrategySaveParams(
                state.card.adItem.itemId,
                state.task.taskId,
                currentProp.propCode,
                usageQuantity,
                autoConsumeEnabled,
                status,
                autoConsumeTime,
                selectedUsageInterval,
                autoConsumeQuantity,
                dailyLimit,
            ),
        )
    }

    /**
     * Unlike the strategy save, this works for any selected prop, and only requires a positive
     * usage quantity.
     */
    private fun useCurrentProp() {
        val state = propDialogState ?: return
        val currentProp = state.props.getOrNull(state.selectedIndex) ?: return
        val usageQuantity = state.dialog.findView<EditText>(R.id.et_usage_quantity)
            ?.text
            ?.toString()
            ?.trim()
            ?.toIntOrNull()
        if (usageQuantity == null || usageQuantity <= 0) {
            toast(getString(R.string.prop_usage_quantity_invalid))
            return
        }
        mViewModel.useProp(
            state.card.adItem.itemId,
            state.task.taskId,
            currentProp.propCode,
            usageQuantity,
        )
    }

    /**
     * Recharge type 3 is opened here, while the add dialogs' recharge link uses type 1. The list
     * reloads on return.
     */
    private fun openDepositRecharge() {
        needRefreshTaskListOnResume = true
        ShopRechargeActivity.launchWithRechargeType(this, 3)
    }

    private fun openTaskAuditListFromManage(
        card: TaskManageCardBean,
        task: TaskManageTaskBean,
        operation: TaskManageOperationButton,
    ) {
        // Ids carried by the button take precedence over the task's and card's own ids. A missing
        // task id stops the navigation with a toast.
        val taskId = operation.taskId.takeIf { it > 0 } ?: task.taskId
        val itemId = operation.itemId.takeIf { it > 0 } ?: card.adItem.itemId
        if (taskId <= 0) {
            toast("任务参数缺失，暂无法跳转审核列表")
            return
        }
        needRefreshTaskListOnResume = true
        TaskAuditListActivity.launch(this, taskId, itemId, initialAuditStatus = "pending")
    }

    /**
     * Requires the card's main task and canUseProp. The prop state is created before the preview
     * is requested, so bindPropStrategyPreview has something to match the reply against.
     */
    private fun openPropDialog(card: TaskManageCardBean) {
        val primaryTask = card.mainTask ?: run {
            toast(getString(R.string.task_no_main_task))
            return
        }
        if (!canUseProp(card, primaryTask)) {
            toast("仅投放中广告的主任务可使用道具")
            return
        }

        val dialog = DialogHelper.createDialog(this, R.layout.dialog_task_prop) ?: return
        dialog.setOnDismissListener {
            // Clears the state only if it still belongs to this dialog. A newer prop dialog may
            // already have replaced it.
            if (propDialogState?.dialog == dialog) {
                propDialogState = null
            }
        }
        propDialogState = PropDialogState(
            dialog,
            card,
            primaryTask,
        )
        dialog.setText(R.id.tv_task_name, "任务ID: ${primaryTask.taskId} | 任务名称: ${primaryTask.taskName}")
        dialog.setOnClick(R.id.iv_close) {
            dialog.dismiss()
        }
        // Passes the selected prop's trimmed code to the prop center, or null when no prop is
        // loaded or the code is blank.
        dialog.setOnClick(R.id.tv_buy_prop) {
            needRefreshPropDialogAfterPurchase = true
            val state = propDialogState
            val propCode = state?.props?.getOrNull(state.selectedIndex)?.propCode?.trim().orEmpty()
            PropCenterActivity.start(this, propCode.ifEmpty { null })
        }
        dialog.setOnClick(R.id.tv_strategy_action) {
            submitPropStrategy()
        }
        dialog.setOnClick(R.id.tv_use_prop) {
            useCurrentProp()
        }
        dialog.findView<SwitchCompat>(R.id.switch_auto_consume)?.setOnCheckedChangeListener { _, isChecked ->
            updateStrategyBySwitch(dialog, isChecked)
        }
        dialog.findView<TextView>(R.id.tv_auto_consume_time)?.setOnClickListener {
            selectAutoConsumeHour()
        }
        dialog.findView<TextView>(R.id.tv_usage_interval)?.setOnClickListener {
            selectUsageInterval()
        }
        dialog.show()
        mViewModel.previewPropStrategy(card.adItem.itemId, primaryTask.taskId)
    }

    /**
     * Ignores data for another item or task. It replaces the prop list and keeps the selected tab
     * when its index is still valid, otherwise it selects the first. An empty list closes the
     * dialog with a toast.
     */
    private fun bindPropStrategyPreview(previewData: TaskPropStrategyPreviewResponse?) {
        val state = propDialogState ?: return
        if (previewData == null || previewData.itemId != state.card.adItem.itemId ||
            previewData.taskId != state.task.taskId
        ) {
            return
        }
        state.props = previewData.availableProps
        if (state.props.isEmpty()) {
            toast("暂无可用道具")
            state.dialog.dismiss()
            propDialogState = null
            return
        }
        if (state.selectedIndex !in 0 until state.props.size) {
            state.selectedIndex = 0
        }
        bindPropTabs(state)
        renderSelectedProp(state)
    }

    private fun showPropStrategySaveSuccessDialog(result: TaskPropStrategySaveResult?) {
        val pendingContext = pendingPropStrategySuccessContext
        pendingPropStrategySuccessContext = null
        // Blank values from the pending context fall back to the server result, and the prop name
        // falls back to the code's display mapping.
        val propCode = pendingContext
            ?.propCode
            ?.takeUnless { it.isBlank() }
            ?: result?.propCode.orEmpty()
        val propName = pendingContext?.propName
            ?.takeUnless { it.isBlank() }
            ?: mapPropCodeToDisplayName(propCode)
        // Uses the enabled state that was sent. Without a context, it treats result status 1 as
        // enabled.
        val autoConsumeStatus = pendingContext?.autoConsumeEnabled ?: ((result?.status ?: 0) == 1)
        val successLines = listOf(
            TaskActionSuccessLine("道具类型：", propName),
            TaskActionSuccessLine("自动消耗：", if (autoConsumeStatus) "开启" else "已失效"),
        )
        showTaskActionSuccessDialog(
            title = "策略保存成功",
            lines = successLines,
        ) {
            // After the dialog closes, it re-reads the strategy if the prop dialog is still open,
            // so the button state and remaining counts refresh.
            propDialogState?.let { state ->
                mViewModel.previewPropStrategy(state.card.adItem.itemId, state.task.taskId)
            }
        }
    }

    private fun showPropUseSuccessDialog(propCode: String?) {
        val propName = mapPropCodeToDisplayName(propCode ?: "")
        showTaskActionSuccessDialog(
            title = "使用【${propName.ifBlank { "道具" }}】成功！",
            singleLineText = "道具已生效",
            singleLineCenter = true,
        ) {
            // Re-reads the prop preview with the used code if the prop dialog is still open, and
            // reloads the task list either way.
            propDialogState?.let { state ->
                mViewModel.previewPropStrategy(state.card.adItem.itemId, state.task.taskId, propCode)
            }
            requestTaskList()
        }
    }

    /**
     * Returns false for every pathType the card dispatcher handles by name, so the card throttle
     * applies only to pathTypes outside that set.
     */
    private fun shouldThrottleItemAction(pathType: Int): Boolean {
        return when (pathType) {
            1, 2, 3, 4, 7, 8, 9 -> false
            else -> true
        }
    }

    /**
     * Task pathType 2, and pathType 6 on a paused task, both lead to an online request, so they
     * are throttled. Every other task pathType is not.
     */
    private fun shouldThrottleTaskAction(task: TaskManageTaskBean, pathType: Int): Boolean {
        return when (pathType) {
            2 -> true
            6 -> task.isPausedTask()
            else -> false
        }
    }

    companion object {
        /**
         * Built from a string so the minimum step is exactly 0.1 when compared with BigDecimal
         * price differences.
         */
        private val MIN_TASK_ADD_PRICE_INCREASE = BigDecimal("0.1")
    }
}
