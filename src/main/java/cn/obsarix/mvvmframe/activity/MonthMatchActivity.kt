/*
 * Shows the monthly match screen. initData creates the four list adapters, selects the first tab
 * and asks the view model to load the page. The pageData observer hands each result to
 * bindPageData, which fills the countdown, marquee, progress bars, leaderboard, attendance and
 * high-commission sections in turn. The adapters are lateinit, so setupRecyclerViews must run
 * before any page data is bound, or the bind methods throw. The selected tab and the expanded
 * state of the rules are kept in two fields that switchTab and toggleRules read and flip.
 */
package cn.obsarix.mvvmframe.activity

import ad.pangle.reward.ActivityViewHelper
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.showToast
import app.util.ViewClicks
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.AttendanceTaskAdapter
import cn.obsarix.mvvmframe.adapter.BreakAttendanceTaskAdapter
import cn.obsarix.mvvmframe.adapter.HighCommissionTaskAdapter
import cn.obsarix.mvvmframe.adapter.MonthRankAdapter
import cn.obsarix.mvvmframe.bean.MonthMatchBean
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityMonthMatchBinding
import cn.obsarix.mvvmframe.viewmodels.MonthMatchViewModel
import viewmodel.handleResult
import viewmodel.observe

class MonthMatchActivity: BaseActivity<ActivityMonthMatchBinding, MonthMatchViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MonthMatchActivity::class.java))
        }
    }

    private var rulesExpanded = false
    /**
     * Starts at -1, not 0, so the first switchTab(0) call from initData gets past the equality
     * guard and actually styles the tabs and shows the attendance content.
     */
    private var currentTab = -1

    private lateinit var todayTaskAdapter: AttendanceTaskAdapter
    private lateinit var breakTaskAdapter: BreakAttendanceTaskAdapter
    private lateinit var rankAdapter: MonthRankAdapter
    private lateinit var highCommissionAdapter: HighCommissionTaskAdapter

    override fun setContentView() = R.layout.activity_month_match

    override fun initData() {
        setStatusBarStyle(true)
        setupStatusBarHolder()
        // Runs before loading starts because every bind method writes into these adapters.
        setupRecyclerViews()
        switchTab(0)
        mViewModel.loadPageData()
    }


    override fun initListener() {
        ViewClicks.setThrottledClickAction(mBinding.ivBack, { finish() })

        // 启用跑马灯
        mBinding.tvMarquee.isSelected = true

        // Tab 切换
        ViewClicks.setThrottledClickAction(mBinding.tvTabAttendance, { switchTab(0) })
        ViewClicks.setThrottledClickAction(mBinding.tvTabLeaderboard, { switchTab(1) })
        ViewClicks.setThrottledClickAction(mBinding.tvTabHighCommission, { switchTab(2) })

        // 规则展开/收起
        ViewClicks.setThrottledClickAction(mBinding.llRulesHeader, { toggleRules() })

        // 去赚钱
        ViewClicks.setThrottledClickAction(mBinding.tvGoEarn, {
            showToast(this, getString(R.string.month_match_go_earn))
        })
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // handleResult passes the unwrapped data to the lambda, and a null payload is skipped
        // without touching the views.
        observe(mViewModel.pageData) { result ->
            handleResult(result) { data ->
                data?.let { bindPageData(it) }
            }
        }
    }

    private fun bindPageData(data: MonthMatchBean.PageData) {
        bindCountdown(data)
        bindMarquee(data.marqueeList)
        bindProgress(data.progressList)
        bindLeaderboard(data.rankList)
        bindAttendance(data.todayTasks, data.breakTasks)
        bindHighCommission(data.highCommissionTasks)
    }

    private fun bindCountdown(data: MonthMatchBean.PageData) {
        // "%02d" pads to at least two digits: 5 shows as "05", and 123 stays "123".
        mBinding.tvCountdownDays.text = String.format("%02d", data.remainDays)
        mBinding.tvCountdownHours.text = String.format("%02d", data.remainHours)
    }

    private fun bindMarquee(list: List<String>) {
        if (list.isNotEmpty()) {
            // All entries are joined into one line with four-space gaps for the marquee. An empty
            // list keeps whatever text was already shown.
            mBinding.tvMarquee.text = list.joinToString("    ")
        }
    }

    private fun bindProgress(list: List<MonthMatchBean.RewardProgress>) {
        // Entries are matched by position: index 0 fills the share row, 1 the standard row and 2
        // the attendance row. With fewer than three entries, none of the rows is updated, and
        // entries after the third are ignored.
        if (list.size < 3) return

        list[0].let { item ->
            mBinding.tvShareLabel.text = item.label
            mBinding.tvShareCurrent.text = item.currentText
            mBinding.tvShareTarget.text = item.targetText
            updateProgressBar(mBinding.progressShareFill, item.progress)
        }

        list[1].let { item ->
            mBinding.tvStandardLabel.text = item.label
            mBinding.tvStandardCurrent.text = item.currentText
            mBinding.tvStandardTarget.text = item.targetText
            updateProgressBar(mBinding.progressStandardFill, item.progress)
        }

        list[2].let { item ->
            mBinding.tvAttendanceLabel.text = item.label
            mBinding.tvAttendanceCurrent.text = item.currentText
            mBinding.tvAttendanceTarget.text = item.targetText
            updateProgressBar(mBinding.progressAttendanceFill, item.progress)
        }
    }

    private fun updateProgressBar(fillView: View, progress: Float) {
        // Posted so that it runs after layout, when the parent's width has been measured. Progress
        // is clamped to 0..1 and scaled by that width. For a 300 px parent, 0.42 gives a 126 px
        // fill, and 1.5 gives 300 px.
        fillView.post {
            val parentWidth = (fillView.parent as View).width
            val params = fillView.layoutParams
            params.width = (parentWidth * progress.coerceIn(0f, 1f)).toInt()
            fillView.layoutParams = params
        }
    }

    private fun bindLeaderboard(list: List<MonthMatchBean.RankItem>) {
        rankAdapter.setData(list)
    }

    private fun bindAttendance(
        todayTasks: List<MonthMatchBean.AttendanceTask>,
        breakTasks: List<MonthMatchBean.AttendanceTask>
    ) {
        todayTaskAdapter.setData(todayTasks)

        // The break warning section is shown only when there are break tasks. The header shows
        // their count through the formatted string resource.
        if (breakTasks.isNotEmpty()) {
            mBinding.llBreakSection.visibility = View.VISIBLE
            mBinding.tvBreakCount.text = getString(R.string.month_match_break_count, breakTasks.size)
            breakTaskAdapter.setData(breakTasks)
        } else {
            mBinding.llBreakSection.visibility = View.GONE
        }
    }

    private fun bindHighCommission(list: List<MonthMatchBean.HighCommissionTask>) {
        highCommissionAdapter.setData(list)
    }

    private fun setupRecyclerViews() {
        // 今日任务列表
        mBinding.rvToday.layoutManager = LinearLayoutManager(this)
        mBinding.rvToday.isNestedScrollingEnabled = false
        todayTaskAdapter = AttendanceTaskAdapter()
        mBinding.rvToday.adapter = todayTaskAdapter

        // 断打卡警告列表
        mBinding.rvBreakTasks.layoutManager = LinearLayoutManager(this)
        mBinding.rvBreakTasks.isNestedScrollingEnabled = false
        breakTaskAdapter = BreakAttendanceTaskAdapter()
        mBinding.rvBreakTasks.adapter = breakTaskAdapter

        // 排行榜列表
        mBinding.rvRank.layoutManager = LinearLayoutManager(this)
        mBinding.rvRank.isNestedScrollingEnabled = false
        rankAdapter = MonthRankAdapter()
        mBinding.rvRank.adapter = rankAdapter

        // 高佣任务列表
        mBinding.rvHighCommission.layoutManager = LinearLayoutManager(this)
        mBinding.rvHighCommission.isNestedScrollingEnabled = false
        highCommissionAdapter = HighCommissionTaskAdapter()
        mBinding.rvHighCommission.adapter = highCommissionAdapter

        // getOrNull returns null for a position outside the current data, and the click then does
        // nothing instead of throwing.
        todayTaskAdapter.setOnItemClickListener { _, _, position ->
            val task = todayTaskAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            showToast(this, task.requirement)
        }

        breakTaskAdapter.setOnItemClickListener { _, _, position ->
            val task = breakTaskAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            showToast(this, task.requirement)
        }

        highCommissionAdapter.setOnItemClickListener {  _, _, position ->
            val task = highCommissionAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            showToast(this, task.title)
        }
    }

    private fun switchTab(tab: Int) {
        // Re-selecting the current tab is a no-op, so repeated taps do not restyle the tabs or
        // re-post the indicator move.
        if (currentTab == tab) return
        currentTab = tab

        val tabViews = listOf(mBinding.tvTabAttendance, mBinding.tvTabLeaderboard, mBinding.tvTabHighCommission)

        // 更新文字状态
        tabViews.forEachIndexed { index, view ->
            val colorRes = if (index == tab) R.color.tab_text_selected else R.color.tab_text_normal
            view.setTextColor(getColor(colorRes))
            // Bold is applied through the paint's fake-bold flag. Changing the paint does not
            // redraw the view by itself, so it is invalidated on the next line.
            view.paint.isFakeBoldText = (index == tab)
            view.invalidate()
        }

        // 移动下划线到对应 Tab 下方
        mBinding.tvTabIndicator.post {
            val targetTab = tabViews[tab]
            val params = mBinding.tvTabIndicator.layoutParams as? LinearLayout.LayoutParams ?: return@post
            // 下划线居中对齐目标 Tab
            params.leftMargin = targetTab.left + (targetTab.width / 2) - (mBinding.tvTabIndicator.width / 2)
            mBinding.tvTabIndicator.layoutParams = params
        }

        // 切换内容
        mBinding.llAttendanceContent.visibility = if (tab == 0) View.VISIBLE else View.GONE
        mBinding.llLeaderboardContent.visibility = if (tab == 1) View.VISIBLE else View.GONE
        mBinding.llHighCommissionContent.visibility = if (tab == 2) View.VISIBLE else View.GONE
    }

    private fun toggleRules() {
        // Each call flips the state. The arrow is turned 180 degrees while the rules are open and
        // reset to 0 when they are closed.
        rulesExpanded = !rulesExpanded
        mBinding.llRulesContent.visibility = if (rulesExpanded) View.VISIBLE else View.GONE
        mBinding.ivRulesArrow.rotation = if (rulesExpanded) 180f else 0f
    }

    private fun setupStatusBarHolder() {
        ActivityViewHelper.applyPlaceholderHeight(this, mBinding.statusBarSpacer)
    }
}
