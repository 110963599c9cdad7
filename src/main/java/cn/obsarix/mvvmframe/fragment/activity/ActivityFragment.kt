/*
 * Runs a campaign page. On first setup, and each time the fragment is shown again, it asks the
 * view model for the activity main data. The observers pass each result to bind methods that fill
 * the header, countdown, rules, reward progress, ranking, check-in lists and recommended tasks. A
 * one-second CountDownTimer keeps remainSecondsForCountdown current. That value and the
 * participation status decide the call-to-action text, whether it can be clicked, and the time
 * shown in dialogs. Check-ins, reward claims and failure acknowledgements go through the view
 * model, and each success reloads the page. Flags block repeat requests until their result
 * arrives.
 */
package cn.obsarix.mvvmframe.fragment.activity

import android.graphics.Rect
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.obsarix.comlib.BaseLibraryFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.adapter.AttendanceTaskAdapter
import cn.obsarix.mvvmframe.adapter.BreakAttendanceTaskAdapter
import cn.obsarix.mvvmframe.adapter.HighCommissionTaskAdapter
import cn.obsarix.mvvmframe.adapter.MonthRankAdapter
import cn.obsarix.mvvmframe.bean.MonthMatchBean
import cn.obsarix.mvvmframe.bean.activity.ActivityMainResponse
import cn.obsarix.mvvmframe.bean.activity.ActivityRule
import cn.obsarix.mvvmframe.bean.activity.DailyCheckinTask
import cn.obsarix.mvvmframe.bean.activity.MakeupTask
import cn.obsarix.mvvmframe.bean.activity.RewardProgressItem
import cn.obsarix.mvvmframe.bean.activity.TaskRecommendItem
import cn.obsarix.mvvmframe.databinding.FragmentActivityBinding
import cn.obsarix.mvvmframe.viewmodels.ActivityViewModel
import cn.obsarix.mvvmframe.widgets.AdSlotView

import ad.pangle.reward.ActivityViewHelper
import ad.pangle.reward.DialogHelper
import ad.pangle.reward.RewardVideoAdHelper

import ad.placement.AdMediationReporter
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene

import app.ui.ClickListener
import app.util.setThrottledClickAction
import app.util.showToast

import task.dialog.DialogRewardProgressUiItem
import task.dialog.FailureDialogUiModel
import task.dialog.RewardDialogUiModel
import task.dialog.TaskDialogController

import ui.dialog.BaseDialog

import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The base class supplies mBinding and mViewModel. initData is where listeners, adapters and
 * observers are wired, before the first load is requested.
 */
class ActivityFragment : BaseLibraryFragment<FragmentActivityBinding, ActivityViewModel>() {

    // ========== Data ==========
    private lateinit var todayTaskAdapter: AttendanceTaskAdapter
    /**
     * Like the other lateinit adapters, this is assigned only in setupRecyclerViews. Reading any
     * of them before that throws.
     */
    private lateinit var breakTaskAdapter: BreakAttendanceTaskAdapter
    private lateinit var highCommissionAdapter: HighCommissionTaskAdapter
    private lateinit var rankAdapter: MonthRankAdapter

    // ========== State ==========
    internal val dialogCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first use with requireContext(), so the first access must happen while the
        // fragment is attached. NONE mode adds no locking, which holds only while a single thread
        // touches it.
        TaskDialogController(requireContext())
    }
    /**
     * Keeps at most two decimals and drops trailing zeros. For example, 12.50 becomes "12.5", 3.0
     * becomes "3" and 1.999 rounds to "2".
     */
    private val amountFormat = DecimalFormat("#.##")
    /**
     * Holds at most one live timer. startCountdown and stopCountdown cancel the previous one
     * before replacing or clearing it.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Filled from the ad UI state observer. It stays null until that state arrives, and while it
     * is null video check-ins only show a toast.
     */
    private var checkinVideoAdPlacement: AdRuntimePlacement? = null
    /**
     * Used by exactly one load, then cleared by consumePendingActivityId. Pull-to-refresh and
     * reloads after claims therefore never resend it.
     */
    private var pendingActivityId: Int? = null
    /**
     * The last successfully bound response. It is cleared on load failure, which makes the reward
     * dialog and check-in taps return early.
     */
    private var currentDetail: ActivityMainResponse? = null
    /**
     * Participation status, or 0 when participation is missing. Values 0 to 3 each pick a distinct
     * CTA text, and only 0 to 2 allow a click.
     */
    private var currentStatus: Int = 0
    /**
     * Never negative. Zero means the activity is treated as expired by updateCtaButton.
     */
    private var remainSecondsForCountdown: Long = 0L
    private var rulesExpanded: Boolean = false
    /**
     * -1 means no tab has been applied yet, so the next switchTab call is never skipped by its
     * same-tab check.
     */
    private var currentTab: Int = -1
    /**
     * Recomputed on every bind from the activity type. normalizeTabIndex redirects tab 1 to tab 0
     * while this is false.
     */
    private var showLeaderboardTab: Boolean = true
    internal var loadFailedDialog: BaseDialog? = null
    /**
     * Set just before the claim request and cleared by either outcome of receiveRewardResult. This
     * blocks double claims from repeated taps.
     */
    internal var isClaimingReward = false
    internal var pendingCheckinAction: PendingCheckinAction? = null
    /**
     * Raised when a reward video starts loading. It is cleared by the video failure callback or by
     * either outcome of the check-in report.
     */
    internal var isVideoCheckinLoading = false

    companion object {
        fun newInstance(): ActivityFragment = ActivityFragment()
        /**
         * These two check-in type values are compared against item.checkinType in
         * handleCheckinAction. Any other value only shows a toast.
         */
        private const val CHECKIN_TYPE_INVITE = 1
        private const val CHECKIN_TYPE_VIDEO = 2
    }

    /**
     * Called from setup, from onResume and when the fragment is unhidden, so the style is applied
     * again each time the page becomes visible.
     */
    private fun applyDarkStatusBarStyle() {
        ActivityViewHelper.applyStatusBarStyle(this, true)
    }

    /**
     * The order matters. Adapters and listeners must exist before observeData can deliver data.
     * The loading state hides the content until a result arrives, and tab 0 is selected before the
     * first bind may change tab visibility.
     */
    override fun initData() {
        setupStatusBar()
        setupHeaderDescriptionWidth()
        setupRecyclerViews()
        setupClickListeners()
        setupRefreshLayout()
        observeData()
        setPageLoading(true)
        switchTab(0)
        // 跑马灯需要处于选中状态才会滚动
        mBinding.tvMarquee.isSelected = true

        // Sends any pending id once. Later loads from refresh or from the result observers call
        // loadActivityMain without an id.
        mViewModel.loadActivityMain(currentActivityId = consumePendingActivityId())
    }

    override fun onResume() {
        super.onResume()
        applyDarkStatusBarStyle()
    }

    /**
     * Hiding stops the timer so it does not tick while the page is invisible. Showing again
     * reloads the page, and bindHeader then starts a fresh countdown from the new remaining
     * seconds.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            stopCountdown()
        } else {
            applyDarkStatusBarStyle()
            setPageLoading(true)
            mViewModel.loadActivityMain(currentActivityId = consumePendingActivityId())
        }
    }

    /**
     * Resets the in-flight flags and the pending action. This keeps a recreated view from starting
     * with a stale claim or video-loading lock, and dialogs are dismissed before the view goes
     * away.
     */
    override fun onDestroyView() {
        stopCountdown()
        dialogCoordinator.dismissAll()
        loadFailedDialog?.dismiss()
        loadFailedDialog = null
        isClaimingReward = false
        isVideoCheckinLoading = false
        pendingCheckinAction = null
        super.onDestroyView()
    }

    override fun setContentView(): Int = R.layout.f1

    /**
     * Zero and negative ids are ignored, and any earlier pending id is kept.
     */
    fun setPendingActivityId(activityId: Int) {
        if (activityId <= 0) return
        pendingActivityId = activityId
    }

    private fun consumePendingActivityId(): Int? {
        val activityId = pendingActivityId
        pendingActivityId = null
        return activityId
    }

    private fun setupStatusBar() {
        ActivityViewHelper.applyPlaceholderHeight(requireContext(), mBinding.statusBarSpacer)
        applyDarkStatusBarStyle()
    }

    /**
     * Tab views map to indexes 0, 1 and 2, the same order switchTab uses. The touch delegate is
     * installed after the listeners, once the tabs have been laid out.
     */
    private fun setupClickListeners() {
        mBinding.tvTabAttendance.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View) = switchTab(0)
        })
        mBinding.tvTabLeaderboard.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View) = switchTab(1)
        })
        mBinding.tvTabHighCommission.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View) = switchTab(2)
        })
        mBinding.llRulesHeader.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View) = toggleRules()
        })
        mBinding.tvGoEarn.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View) = onCtaClick()
        })
        installTabTouchDelegate()
    }

    /**
     * 扩大三个 tab 的触摸热区，三个点击入口共享同一 TouchDelegate，避免相互覆盖。
     */
    class CompositeTouchDelegate(
        delegateView: View,
        private val delegates: List<TouchDelegate>
    ) : TouchDelegate(Rect(), delegateView) {
        /**
         * The empty Rect given to the base class is never used, because this override never calls
         * super. Delegates are asked in list order, and the first one that handles the event wins.
         * Where enlarged areas overlap, the earlier tab takes the touch.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            for (delegate in delegates) {
                if (delegate.onTouchEvent(event)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Runs after a post so the tabs have real sizes. Gone or unmeasured tabs are skipped.
     * getHitRect returns parent coordinates, which matches the parent's touchDelegate. Only the
     * top and bottom are extended.
     */
    private fun installTabTouchDelegate() {
        val parent = mBinding.tvTabAttendance.parent as? View ?: return
        parent.post {
            // Ten density-independent pixels converted to pixels, for example 27 px at a density
            // of 2.75, since toInt truncates.
            val extra = (10f * resources.displayMetrics.density).toInt()
            val tabs = listOf(mBinding.tvTabAttendance, mBinding.tvTabLeaderboard, mBinding.tvTabHighCommission)
            val delegates = tabs.mapNotNull { tab ->
                if (tab.visibility != View.VISIBLE || tab.width <= 0 || tab.height <= 0) {
                    null
                } else {
                    val hitRect = Rect()
                    tab.getHitRect(hitRect)
                    hitRect.top -= extra
                    hitRect.bottom += extra
                    TouchDelegate(hitRect, tab)
                }
            }
            // Clears any old delegate when no tab qualifies, so a stale enlarged area never
            // outlives a hidden tab.
            parent.touchDelegate = if (delegates.isEmpty()) {
                null
            } else {
                CompositeTouchDelegate(parent, delegates)
            }
        }
    }

    /**
     * Caps the description at half its container's width. It falls back to the screen width when
     * the container is not measured yet, for example 1080 px gives 540 px. It is run again from
     * setPageLoading(false) when the content becomes visible.
     */
    private fun setupHeaderDescriptionWidth() {
        mBinding.tvHeaderDesc.post {
            val container = mBinding.tvHeaderDesc.parent as? View
            val width = if (container != null && container.width > 0) {
                container.width
            } else {
                resources.displayMetrics.widthPixels
            }
            val maxWidth = (width * 1f / 2f).toInt()
            mBinding.tvHeaderDesc.maxWidth = maxWidth
        }
    }

    /**
     * Nested scrolling is turned off on each list so the outer scroll content handles vertical
     * scrolling. The refresh layout checks that scroll content.
     */
    private fun setupRecyclerViews() {
        mBinding.rvTodayAttendance.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
        }
        todayTaskAdapter = AttendanceTaskAdapter()
        mBinding.rvTodayAttendance.adapter = todayTaskAdapter

        mBinding.rvBreakAttendance.apply {
            // A horizontal grid with a span count of 3 fills each column with three items from top
            // to bottom, then scrolls sideways.
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            clipToPadding = false
            // The 16 dp right padding, combined with clipToPadding set to false, leaves end
            // spacing while items still draw into the padding as they scroll.
            setPadding(0, 0, (16 * resources.displayMetrics.density).toInt(), 0)
        }
        breakTaskAdapter = BreakAttendanceTaskAdapter()
        mBinding.rvBreakAttendance.adapter = breakTaskAdapter

        mBinding.rvLeaderboard.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
        }
        rankAdapter = MonthRankAdapter()
        mBinding.rvLeaderboard.adapter = rankAdapter

        mBinding.rvHighCommission.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
        }
        highCommissionAdapter = HighCommissionTaskAdapter()
        mBinding.rvHighCommission.adapter = highCommissionAdapter

        todayTaskAdapter.setOnItemClickListener { _, _, position ->
            todayTaskAdapter.getData().getOrNull(position)
        }
        breakTaskAdapter.setOnItemClickListener { _, _, position ->
            breakTaskAdapter.getData().getOrNull(position)
        }
        // Child clicks on today's rows report with taskType 0. The makeup list below uses 1, and
        // the value is passed through to reportActivityCheckin.
        todayTaskAdapter.setOnItemChildClickListener { _, _, position ->
            todayTaskAdapter.getData().getOrNull(position)?.let { item ->
                handleCheckinAction(item, 0)
            }
        }
        breakTaskAdapter.setOnItemChildClickListener { _, _, position ->
            breakTaskAdapter.getData().getOrNull(position)?.let { item ->
                handleCheckinAction(item, 1)
            }
        }
        // Only a positive itemId opens the task detail. Other rows just toast their title.
        highCommissionAdapter.setOnItemClickListener { _, _, position ->
            highCommissionAdapter.getData().getOrNull(position)?.let { item ->
                if (item.itemId > 0) {
                    CpaTaskDetailActivity.start(
                        context = requireContext(),
                        itemId = item.itemId,
                    )
                } else {
                    requireContext().showToast(item.title)
                }
            }
        }
    }

    private fun setupRefreshLayout() {
        mBinding.refreshLayout.setColorSchemeResources(R.color.P)
        // Returning true blocks the refresh gesture. canScrollVertically(-1) is true while the
        // content can still scroll upward, so pulling refreshes only at the top.
        mBinding.refreshLayout.setOnChildScrollUpCallback { _, _ ->
            mBinding.scrollContent.canScrollVertically(-1)
        }
        // Reloads without an activity id. The spinner is stopped by the success path or by
        // onActivityLoadFailed.
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.loadActivityMain()
        }
    }

    private fun observeData() {
        // The stored video placement is read later by handleCheckinAction. The two slots are
        // redrawn on every emission.
        observe(mViewModel.activityAdUiState) { uiState ->
            checkinVideoAdPlacement = uiState.checkinVideoPlacement
            renderActivityAdSlot(mBinding.vActivityMiddleAd, uiState.middlePlacement, "activity_middle")
            renderActivityAdSlot(mBinding.vActivityBottomAd, uiState.bottomPlacement, "activity_bottom")
        }
        // The success branch undoes everything the failure path did: it hides the loading view,
        // dismisses the failure dialog and shows the CTA again before binding.
        observe(mViewModel.activityMain) { result ->
            result.onSuccess { detail ->
                mBinding.refreshLayout.isRefreshing = false
                setPageLoading(false)
                loadFailedDialog?.dismiss()
                loadFailedDialog = null
                mBinding.tvGoEarn.isVisible = true
                bindActivityDetail(detail)
            }.onError { error ->
                onActivityLoadFailed(error.msg.orEmpty())
            }
        }
        // A successful claim closes all dialogs and reloads. On error, the dialog stays open and
        // the flag is cleared, so the user can tap claim again.
        observe(mViewModel.receiveRewardResult) { result ->
            result.onSuccess {
                isClaimingReward = false
                dialogCoordinator.dismissAll()
                mViewModel.loadActivityMain()
            }.onError { error ->
                isClaimingReward = false
                requireContext().showToast(error.msg)
            }
        }
        observe(mViewModel.failureAckResult) { result ->
            result.onSuccess {
                mViewModel.loadActivityMain()
            }.onError { error ->
                requireContext().showToast(error.msg)
            }
        }
        // Both outcomes clear the video lock and the pending action. Only success reloads the page
        // to show the new check-in state.
        observe(mViewModel.checkinReportResult) { result ->
            result.onSuccess {
                isVideoCheckinLoading = false
                pendingCheckinAction = null
                mViewModel.loadActivityMain()
            }.onError { error ->
                isVideoCheckinLoading = false
                pendingCheckinAction = null
                requireContext().showToast(error.msg)
            }
        }
    }

    /**
     * The order matters. currentStatus and the countdown from bindHeader must be set before
     * updateCtaButton runs and before the dialogs read remainSecondsForCountdown. Tab visibility
     * is settled first so the tab reselection sees the new activity type.
     */
    internal fun bindActivityDetail(detail: ActivityMainResponse) {
        currentDetail = detail
        currentStatus = detail.participation?.status ?: 0
        updateTabVisibilityByActivityType(detail.activityInfo.activityType)
        bindHeader(detail)
        bindRules(detail.activityRules)
        bindProgress(detail.rewardProgress)
        bindLeaderboard(detail)
        bindAttendance(detail)
        bindTaskRecommend(detail.taskRecommend)
        updateCtaButton()

        if (detail.participation?.showFailurePopup == true) {
            showFailureStateDialog(detail)
        }
        if (detail.participation?.showClaimRewardPopup == true) {
            // force bypasses the status 2 check in showRewardDialog, because the server flag alone
            // decides that this popup should appear.
            showRewardDialog(force = true)
        }
    }

    /**
     * Negative remaining time is clamped to 0, which renders 00s and starts no timer. A blank
     * marquee text leaves the previous marquee text in place.
     */
    private fun bindHeader(detail: ActivityMainResponse) {
        val activity = detail.activityInfo
        val safeRemain = activity.remainSeconds.coerceAtLeast(0L)
        mBinding.layoutHeader.setBackgroundResource(getHeaderBackgroundRes(activity.activityType))
        mBinding.tvActivityName.text = activity.name
        mBinding.tvHeaderDesc.text = activity.description
        mBinding.tvHeaderExtra.text = ""
        mBinding.tvHeaderExtra.isVisible = false
        startCountdown(safeRemain)
        val marqueeText = buildMarqueeText(detail)
        if (!marqueeText.isBlank()) {
            mBinding.tvMarquee.text = marqueeText
        }
    }

    /**
     * Activity types 1 and 2 share one header background, and every other type uses the other one.
     */
    private fun getHeaderBackgroundRes(activityType: Int): Int {
        return when (activityType) {
            1, 2 -> R.drawable.m0
            else -> R.drawable.l0
        }
    }

    /**
     * Makeup days are flattened into a single list, and each task carries its day's date. The
     * count shown is the number of tasks, so two days with 3 and 2 tasks show 5.
     */
    private fun bindAttendance(detail: ActivityMainResponse) {
        val dailyCheckIns = detail.dailyCheckin?.today.orEmpty().map { item ->
            toAttendanceTask(item)
        }
        val breakIns = detail.dailyCheckin?.makeupList.orEmpty()
            .flatMap { day ->
                day.tasks.map { item ->
                    toBreakTask(item, day.date)
                }
            }
        todayTaskAdapter.setData(dailyCheckIns)
        breakTaskAdapter.setData(breakIns)
        if (breakIns.isNotEmpty()) {
            mBinding.layoutBreakAttendance.visibility = View.VISIBLE
            mBinding.tvBreakCount.text = getString(R.string.f6, breakIns.size)
        } else {
            mBinding.layoutBreakAttendance.visibility = View.GONE
        }
    }

    /**
     * Ranking rows fall back to "用户" plus the user id when the nickname is blank, and the amount
     * goes through formatAmount.
     */
    private fun bindLeaderboard(detail: ActivityMainResponse) {
        val rankItems = detail.ranking.map { item ->
            MonthMatchBean.RankItem(
                rank = item.rank,
                avatar = "",
                username = if (item.nickname.isNotBlank()) item.nickname else "用户${item.userId}",
                reward = "奖励：¥${formatAmount(item.actualAmount)}"
            )
        }
        rankAdapter.setData(rankItems)
    }

    /**
     * Old rows are removed on every bind so reloads do not stack duplicates. An empty list hides
     * the container entirely.
     */
    private fun bindProgress(items: List<RewardProgressItem>) {
        mBinding.llProgressContainer.removeAllViews()
        if (items.isEmpty()) {
            mBinding.llProgressContainer.isGone = true
            return
        }
        mBinding.llProgressContainer.isVisible = true
        val inflater = LayoutInflater.from(requireContext())
        items.forEach { item ->
            val itemView = inflater.inflate(R.layout.u1, mBinding.llProgressContainer, false)
            bindProgressItem(item, itemView)
            mBinding.llProgressContainer.addView(itemView)
        }
    }

    /**
     * progressPercent is read as 0 to 100, then scaled and clamped to 0 to 1. For example, 75
     * becomes 0.75 and 130 becomes 1. The optional unit is appended to both amounts.
     */
    private fun bindProgressItem(item: RewardProgressItem, itemView: View) {
        val titleTextView = itemView.findViewById<TextView>(R.id.kf)
        val currentTextView = itemView.findViewById<TextView>(R.id.if_)
        val targetTextView = itemView.findViewById<TextView>(R.id.rf)
        val progressFillView = itemView.findViewById<View>(R.id.xj)

        val title = buildProgressLabel(item)
        val unit = item.targetUnit.takeIf { it.isNotBlank() }.orEmpty()
        val currentText = "当前：${formatAmount(item.current)}${unit}"
        val targetText = "目标：${formatAmount(item.target)}${unit}"
        val progress = (item.progressPercent / 100f).coerceIn(0f, 1f)

        titleTextView.text = title
        currentTextView.text = currentText
        targetTextView.text = targetText
        updateProgressBar(progressFillView, progress)
    }

    /**
     * rulesExpanded is not reset here, so a reload keeps whatever expanded state the user chose.
     */
    private fun bindRules(rules: List<ActivityRule>) {
        mBinding.tvRulesContent.text = buildRulesText(rules)
        updateRulesExpandUi()
    }

    /**
     * The first row of this list is also the target of the CTA for statuses 0 and 1.
     */
    private fun bindTaskRecommend(tasks: List<TaskRecommendItem>) {
        highCommissionAdapter.setData(
            tasks.map { item ->
                MonthMatchBean.HighCommissionTask(
                    itemId = item.itemId.toInt(),
                    icon = item.shopLogo,
                    title = item.taskName,
                    reward = "奖励：¥${formatAmount(item.taskAmount)}"
                )
            }
        )
    }

    /**
     * Runs on every bind and every timer tick. Expiry overrides status. The button is clickable
     * only for statuses 0 to 2 with time left. For example, status 3 shows its own text disabled
     * at 0.6 alpha, and status 4 reuses the status 1 text but stays disabled.
     */
    private fun updateCtaButton() {
        val expired = remainSecondsForCountdown <= 0L
        val ctaTextRes = when {
            expired -> R.string.S6
            currentStatus == 0 -> R.string.U6
            currentStatus == 1 -> R.string.h6
            currentStatus == 2 -> R.string.Q6
            currentStatus == 3 -> R.string.R6
            else -> R.string.h6
        }
        val canClick = !expired && currentStatus in 0..2
        mBinding.tvGoEarn.text = getString(ctaTextRes)
        mBinding.tvGoEarn.isEnabled = canClick
        mBinding.tvGoEarn.alpha = if (canClick) 1f else 0.6f
    }

    /**
     * Statuses 0 and 1 open the first recommended task that has a positive id, and otherwise
     * toast. Status 2 opens the reward dialog. Other statuses do nothing, matching the disabled
     * button.
     */
    private fun onCtaClick() {
        when (currentStatus) {
            0, 1 -> {
                val firstTaskId = highCommissionAdapter.getData()
                    .firstOrNull()
                    ?.itemId
                    ?.takeIf { it > 0 }
                if (firstTaskId == null) {
                    requireContext().showToast(getString(R.string.h6))
                } else {
                    CpaTaskDetailActivity.start(
                        context = requireContext(),
                        itemId = firstTaskId,
                    )
                }
            }

            2 -> {
                showRewardDialog(force = false)
            }
        }
    }

    /**
     * Uses the node name, or a default chosen by type when the name is blank. The trimmed reward
     * description is appended with no separator, so "A" and " x " give "Ax".
     */
    private fun buildProgressLabel(item: RewardProgressItem): String {
        val nodeName = item.name.takeIf { it.isNotBlank() } ?: getProgressDefaultLabel(item.type)
        val suffix = item.rewardDesc.trim().takeIf { it.isNotBlank() }.orEmpty()
        return if (suffix.isBlank()) nodeName else "$nodeName$suffix"
    }

    /**
     * Only "attendance", "split" and "base" have their own labels. Any other type string gets the
     * shared fallback.
     */
    private fun getProgressDefaultLabel(type: String): String {
        return getString(
            when (type) {
                "attendance" -> R.string.e6
                "split" -> R.string.o6
                "base" -> R.string.p6
                else -> R.string.n6
            }
        )
    }

    /**
     * Posted so the parent has been measured. The fill width is the parent width times progress,
     * for example 600 px × 0.75 = 450 px. Without a parent View it does nothing.
     */
    private fun updateProgressBar(view: View, progress: Float) {
        view.post {
            val parent = view.parent as? View ?: return@post
            val layoutParams = view.layoutParams
            layoutParams.width = (parent.width * progress).toInt()
            view.layoutParams = layoutParams
        }
    }

    /**
     * Each rule becomes one line of "title：content". A newline goes between rules but not after
     * the last one. Bold and highlight spans are limited to the current line's range.
     */
    private fun buildRulesText(rules: List<ActivityRule>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        rules.forEachIndexed { index, rule ->
            val lineStart = builder.length
            if (!rule.title.isNullOrBlank()) {
                builder.append(rule.title).append("：")
            }
            builder.append(rule.content)
            val lineEnd = builder.length
            if (rule.titleBold && !rule.title.isNullOrBlank()) {
                // The span length is the title length plus 1 so that the full-width colon appended
                // after the title is bold too.
                builder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    lineStart,
                    lineStart + rule.title.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The newline has not been appended yet, so the text snapshot inside highlightAll ends
            // at lineEnd and no match can spill into the next rule.
            rule.contentRedTexts.forEach { keyword ->
                highlightAll(builder, lineStart, lineEnd, keyword)
            }
            if (index < rules.lastIndex) {
                builder.append('\n')
            }
        }
        return builder
    }

    /**
     * Blank keywords return early. An empty keyword would otherwise loop forever, since
     * indexOf("") keeps returning searchStart. Matches do not overlap: after each hit the search
     * resumes past it, so "aa" in "aaa" colors only the first two characters.
     */
    private fun highlightAll(builder: SpannableStringBuilder, start: Int, end: Int, keyword: String) {
        if (keyword.isBlank()) return
        val content = builder.toString()
        var searchStart = start
        while (true) {
            val index = content.indexOf(keyword, searchStart)
            if (index < 0 || index >= end) break
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.D)),
                index,
                index + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            searchStart = index + keyword.length
        }
    }

    /**
     * A missing participation sends id 0. The acknowledgement's success reloads the page through
     * failureAckResult.
     */
    private fun showFailureStateDialog(detail: ActivityMainResponse) {
        val participationId = detail.participation?.participationId ?: 0L
        val activityId = detail.activityInfo.id
        dialogCoordinator.showFailureDialog(
            model = FailureDialogUiModel(
                title = detail.activityInfo.name.takeIf { it.isNotBlank() } ?: getString(R.string.q6),
                subtitle = getString(R.string.a0),
                remainSeconds = remainSecondsForCountdown,
                progressItems = buildDialogProgressItems(detail),
                confirmButtonText = getString(R.string.Z),
            ),
            onConfirmClick = {
                mViewModel.ackActivityFailure(activityId, participationId)
            },
        )
    }

    /**
     * Without force, only status 2 opens the dialog, and a missing detail always aborts. The claim
     * is rejected locally only when both ids are non-positive. The labeled returns leave the click
     * lambda, not the method.
     */
    private fun showRewardDialog(force: Boolean) {
        if (!force && currentStatus != 2) return
        val detail = currentDetail ?: return
        val rewardAmount = detail.participation?.claimableRewardAmount ?: 0.0
        val priceText = getString(R.string.Y, formatAmount(rewardAmount))
        dialogCoordinator.showRewardDialog(
            model = RewardDialogUiModel(
                title = detail.activityInfo.name.takeIf { it.isNotBlank() } ?: getString(R.string.q6),
                subtitle = detail.activityInfo.description,
                remainSeconds = remainSecondsForCountdown,
                progressItems = buildDialogProgressItems(detail),
                claimButtonText = priceText,
            ),
            onClaimClick = {
                if (isClaimingReward) return@showRewardDialog
                val participationId = detail.participation?.participationId ?: 0L
                val activityId = detail.activityInfo.id
                if (participationId <= 0L && activityId <= 0L) {
                    requireContext().showToast("领取参数异常")
                    return@showRewardDialog
                }
                isClaimingReward = true
                mViewModel.receiveActivityReward(activityId, participationId)
            },
        )
    }

    /**
     * Rows use the same formatting as bindProgressItem. If the server sends no progress nodes, one
     * row is built from the participation amounts, for example 30 of 120 gives 0.25. A zero target
     * gives 0 instead of dividing by zero.
     */
    private fun buildDialogProgressItems(detail: ActivityMainResponse): List<DialogRewardProgressUiItem> {
        val progressItems = detail.rewardProgress.map { item ->
            val unit = item.targetUnit.takeIf { it.isNotBlank() }.orEmpty()
            DialogRewardProgressUiItem(
                label = buildProgressLabel(item),
                currentText = "当前：${formatAmount(item.current)}${unit}",
                targetText = "目标：${formatAmount(item.target)}${unit}",
                progressPercent = (item.progressPercent / 100f).coerceIn(0f, 1f),
            )
        }
        if (progressItems.isNotEmpty()) return progressItems

        val target = detail.participation?.targetAmount ?: 0.0
        val current = detail.participation?.actualAmount ?: 0.0
        val progress = if (target > 0) {
            (current / target).toFloat()
        } else {
            0f
        }
        return listOf(
            DialogRewardProgressUiItem(
                label = getString(R.string.a7),
                currentText = "当前：${formatAmount(current)}元",
                targetText = "目标：${formatAmount(target)}元",
                progressPercent = progress.coerceIn(0f, 1f),
            )
        )
    }

    /**
     * With no ranking, the marquee shows the description. Otherwise every ranked user is joined
     * into one line with four spaces between entries.
     */
    private fun buildMarqueeText(detail: ActivityMainResponse): String {
        if (detail.ranking.isEmpty()) return detail.activityInfo.description
        return detail.ranking.joinToString(separator = "    ") { item ->
            val nickname = item.nickname.takeIf { it.isNotBlank() } ?: "用户${item.userId}"
            "$nickname 当前累计¥${formatAmount(item.actualAmount)}"
        }
    }

    private fun formatAmount(value: Double): String {
        return amountFormat.format(value)
    }

    /**
     * setPageLoading(false) shows the refresh layout, so it is hidden again right after. Clearing
     * currentDetail makes check-ins and reward claims no-ops until a later load succeeds.
     */
    internal fun onActivityLoadFailed(message: String) {
        stopCountdown()
        mBinding.refreshLayout.isRefreshing = false
        setPageLoading(false)
        mBinding.refreshLayout.isGone = true
        mBinding.tvGoEarn.isGone = true
        dialogCoordinator.dismissAll()
        currentDetail = null
        showLoadFailedDialog(message)
    }

    /**
     * A dialog that is already showing only gets its message updated, so repeated failures never
     * stack dialogs. If createDialog returns null, nothing is shown and the field becomes null.
     */
    private fun showLoadFailedDialog(message: String) {
        val dialog = loadFailedDialog
        if (dialog != null && dialog.isShowing) {
            dialog.setText(R.id.S9, message)
            return
        }
        val createdDialog = DialogHelper.createDialog(requireContext(), R.layout.o0)
        createdDialog?.apply {
            setText(R.id.T9, "活动加载失败")
            setText(R.id.S9, message)
        }
        loadFailedDialog = createdDialog
        createdDialog?.show()
    }

    /**
     * Loading and content are mutually exclusive. Leaving the loading state recomputes the
     * description width now that the content is visible.
     */
    internal fun setPageLoading(loading: Boolean) {
        mBinding.layoutLoading.isVisible = loading
        mBinding.refreshLayout.isGone = loading
        if (!loading) {
            setupHeaderDescriptionWidth()
        }
    }

    /**
     * Any running timer is cancelled first, and the value is drawn immediately rather than waiting
     * for the first tick. Zero seconds draws 00s and starts no timer. 90 seconds gives a 90 000 ms
     * timer ticking each second.
     */
    private fun startCountdown(remainSeconds: Long) {
        stopCountdown()
        remainSecondsForCountdown = remainSeconds.coerceAtLeast(0L)
        renderCountdown(remainSecondsForCountdown)
        if (remainSecondsForCountdown <= 0L) return

        countdownTimer = object : CountDownTimer(remainSecondsForCountdown * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 89 600 ms shows as 89 seconds.
                remainSecondsForCountdown = (millisUntilFinished / 1000L).coerceAtLeast(0L)
                renderCountdown(remainSecondsForCountdown)
                updateCtaButton()
            }

            override fun onFinish() {
                remainSecondsForCountdown = 0L
                renderCountdown(0L)
                updateCtaButton()
            }
        }.start()
    }

    private fun stopCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Splits seconds into days, hours, minutes and seconds, for example 90 061 gives 01, 01, 01,
     * 01. %02d only pads, so 100 days or more print three digits.
     */
    private fun renderCountdown(remainSeconds: Long) {
        val day = remainSeconds / 86400
        val hour = (remainSeconds % 86400) / 3600
        val minute = (remainSeconds % 3600) / 60
        val second = remainSeconds % 60
        mBinding.tvCountdownDay.text = "%02d".format(day)
        mBinding.tvCountdownHour.text = "%02d".format(hour)
        mBinding.tvCountdownMinute.text = "%02d".format(minute)
        mBinding.tvCountdownSecond.text = "%02d".format(second)
    }

    /**
     * Selecting the current tab does nothing. Otherwise every tab is recolored and fake-bolded by
     * selection, and the indicator moves. The leaderboard section is shown only when that tab is
     * allowed.
     */
    private fun switchTab(tab: Int) {
        val safeTab = normalizeTabIndex(tab)
        if (currentTab == safeTab) return
        currentTab = safeTab
        val tabs = listOf(mBinding.tvTabAttendance, mBinding.tvTabLeaderboard, mBinding.tvTabHighCommission)
        tabs.forEachIndexed { index, view ->
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (index == safeTab) R.color.g else R.color.p
                )
            )
            view.paint.isFakeBoldText = index == safeTab
            view.invalidate()
        }
        val target = tabs[safeTab]
        updateTabIndicator(target)
        mBinding.layoutAttendance.isVisible = safeTab == 0
        mBinding.layoutLeaderboard.isVisible = showLeaderboardTab && safeTab == 1
        mBinding.layoutHighCommission.isVisible = safeTab == 2
    }

    private fun normalizeTabIndex(requestedTab: Int): Int {
        // A negative request keeps the current tab, or falls back to 0 if none has been chosen
        // yet.
        val desired = if (requestedTab < 0) currentTab.coerceAtLeast(0) else requestedTab
        // Out-of-range indexes are clamped, for example 5 becomes 2. With the leaderboard hidden,
        // a request for 1 goes to 0.
        return if (showLeaderboardTab) {
            desired.coerceIn(0, 2)
        } else {
            if (desired == 1) 0 else desired.coerceIn(0, 2)
        }
    }

    /**
     * Keeps re-posting until the tab has a width. The indicator is the measured text width plus 8
     * dp on each side, capped at the tab width and centered under the tab. For example, 60 px of
     * text at a density of 2 gives 92 px.
     */
    private fun updateTabIndicator(target: TextView) {
        target.post {
            if (target.width <= 0) {
                target.post { updateTabIndicator(target) }
                return@post
            }
            val layoutParams = mBinding.vTabIndicator.layoutParams as? LinearLayout.LayoutParams ?: return@post
            val textWidth = kotlin.math.ceil(target.paint.measureText(target.text?.toString().orEmpty()).toDouble()).toInt()
            val horizontalPadding = (8f * resources.displayMetrics.density).toInt() * 2
            layoutParams.width = (textWidth.coerceAtLeast(1) + horizontalPadding).coerceAtMost(target.width)
            layoutParams.leftMargin = (target.left + target.width / 2 - layoutParams.width / 2).coerceAtLeast(0)
            mBinding.vTabIndicator.layoutParams = layoutParams
        }
    }

    /**
     * Only activity types 1 and 3 show the leaderboard. The touch delegate is rebuilt because a
     * tab may have appeared or vanished. Resetting currentTab to -1 forces switchTab to reapply
     * styles and sections even when the index is unchanged.
     */
    private fun updateTabVisibilityByActivityType(activityType: Int) {
        showLeaderboardTab = activityType == 1 || activityType == 3
        mBinding.tvTabLeaderboard.isVisible = showLeaderboardTab
        installTabTouchDelegate()
        if (!showLeaderboardTab) {
            mBinding.layoutLeaderboard.isGone = true
        }
        val nextTab = normalizeTabIndex(currentTab)
        currentTab = -1
        switchTab(nextTab)
    }

    private fun toggleRules() {
        rulesExpanded = !rulesExpanded
        updateRulesExpandUi()
    }

    private fun updateRulesExpandUi() {
        mBinding.tvRulesContent.isVisible = rulesExpanded
        // The arrow is rotated 0 degrees when expanded and 180 degrees when collapsed, and the
        // text switches between the two toggle strings.
        mBinding.ivRulesArrow.rotation = if (rulesExpanded) 0f else 180f
        mBinding.tvRulesToggle.text = getString(
            if (rulesExpanded) {
                R.string.W6
            } else {
                R.string.Y6
            }
        )
    }

    /**
     * The id reuses the check-in type. A blank time-slot description shows "不限", completion maps
     * to 1 or 0, and a blank requirement falls back to the type name.
     */
    private fun toAttendanceTask(task: DailyCheckinTask): MonthMatchBean.AttendanceTask {
        return MonthMatchBean.AttendanceTask(
            checkinType = task.checkinType,
            id = task.checkinType,
            timeSlotValue = task.timeSlot,
            timeSlot = task.timeSlotDesc.ifBlank { "不限" },
            status = if (task.isCompleted) 1 else 0,
            requirement = task.requirement.ifBlank { task.checkinTypeName },
        )
    }

    /**
     * Makeup rows carry no time slot (0 and an empty label). Instead they keep their day's date,
     * which handleCheckinAction reports in place of today.
     */
    private fun toBreakTask(task: MakeupTask, date: String): MonthMatchBean.AttendanceTask {
        return MonthMatchBean.AttendanceTask(
            checkinType = task.checkinType,
            id = task.checkinType,
            timeSlotValue = 0,
            timeSlot = "",
            status = if (task.isCompleted) 1 else 0,
            requirement = task.requirement.ifBlank { task.checkinTypeName },
            date = date,
            isBreak = true,
        )
    }

    /**
     * Records which check-in type is waiting for a report result. It is set just before reporting
     * and cleared by either outcome.
     */
    data class PendingCheckinAction(
        val checkinType: Int,
    )

    /**
     * The slot is tagged with the placement's policy id, so a load callback from an older
     * placement is ignored. The slot stays hidden until its own load reports success.
     */
    private fun renderActivityAdSlot(adSlot: AdSlotView, placement: AdRuntimePlacement?, bizKey: String) {
        if (placement == null) {
            adSlot.tag = null
            adSlot.isGone = true
            return
        }
        val placementId = placement.policyId
        adSlot.tag = placementId
        adSlot.isVisible = false
        adSlot.show(
            placement = placement,
            scene = AdScene(
                page = "activity_tab",
                extras = mapOf(
                    "slot_key" to bizKey,
                    "position_zone" to placement.positionZone.toString(),
                ),
            ),
            listener = { loaded ->
                // 仅当广告位仍对应当前投放时才更新显示状态
                if (adSlot.tag == placementId) {
                    adSlot.isVisible = loaded
                }
            },
        )
    }

    /**
     * Returns early for rows already done or when no detail is bound. A non-positive activity id
     * is sent as null, and rows without a date use today's date.
     */
    private fun handleCheckinAction(
        item: MonthMatchBean.AttendanceTask,
        taskType: Int,
    ) {
        if (item.isPunched) return
        val detail = currentDetail ?: return
        val participationId = detail.participation?.participationId
        val activityId = detail.activityInfo.id.takeIf { it > 0 }
        val date = item.date.ifBlank { todayDate() }

        // Invite check-ins report immediately with time slot 0. Video check-ins report only after
        // the reward callback fires.
        when (item.checkinType) {
            CHECKIN_TYPE_INVITE -> {
                pendingCheckinAction = PendingCheckinAction(
                    checkinType = CHECKIN_TYPE_INVITE,
                )
                mViewModel.reportActivityCheckin(
                    participationId = participationId,
                    activityId = activityId,
                    date = date,
                    checkinType = 1,
                    timeSlot = 0,
                    taskType = taskType,
                )
            }

            // Needs a placement with a non-blank position code and the reward video display type.
            // The loading flag stops a second load while one is in flight, and it is cleared only
            // by the failure callback or the report result.
            CHECKIN_TYPE_VIDEO -> {
                val placement = checkinVideoAdPlacement?.takeIf {
                    !it.trimmedPositionCode.isNullOrBlank() && it.normalizedDisplayType == "reward_video"
                }
                if (placement == null) {
                    requireContext().showToast("签到视频暂不可用，请稍后重试")
                    return
                }
                if (isVideoCheckinLoading) {
                    requireContext().showToast("激励视频加载中，请稍候")
                    return
                }
                isVideoCheckinLoading = true
                RewardVideoAdHelper.loadRewardVideo(
                    activity = requireActivity(),
                    codeId = placement.trimmedPositionCode.orEmpty(),
                    placement = AdMediationReporter.Placement(
                        scene = placement.scene.ifBlank { "qian_dao" },
                        positionCode = placement.trimmedPositionCode.orEmpty(),
                        positionZone = placement.positionZone,
                    ),
                    onRewardArrived = {
                        pendingCheckinAction = PendingCheckinAction(
                            checkinType = CHECKIN_TYPE_VIDEO,
                        )
                        mViewModel.reportActivityCheckin(
                            participationId = participationId,
                            activityId = activityId,
                            date = date,
                            checkinType = 2,
                            timeSlot = item.timeSlotValue.takeIf { it > 0 },
                            taskType = taskType,
                        )
                    },
                    onFailed = { message ->
                        isVideoCheckinLoading = false
                        requireContext().showToast(message.ifBlank { "激励视频暂不可用，请稍后重试" })
                    },
                )
            }

            else -> {
                requireContext().showToast("暂不支持该打卡类型")
            }
        }
    }

    /**
     * Uses the device's default locale and time zone, formatted as year-month-day.
     */
    private fun todayDate(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
}
