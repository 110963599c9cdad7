/*
 * Shows a credit score screen with three tabs: an overview, a fixed list of credit levels and a
 * paged list of credit records. initData builds both adapters, wires the tab clicks, title bar and
 * observers, then asks the view model for the score detail. A successful detail fills the gauge
 * and texts and animates a progress bar to the score's share of 100. Record pages arrive through
 * creditRecords: the first page replaces the adapter data and later pages are appended. currentTab
 * is shared by switchTab and moveTabIndicator, and the two animator fields let a new animation
 * cancel the running one.
 */
package cn.obsarix.mvvmframe.activity

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.mine.CreditLevelAdapter
import cn.obsarix.mvvmframe.adapter.mine.CreditRecordAdapter
import cn.obsarix.mvvmframe.bean.mine.CreditScoreDetailBean
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityCreditScoreBinding
import cn.obsarix.mvvmframe.viewmodels.CreditScoreViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import items.CreditLevelItem
import kotlin.math.max
import kotlin.math.roundToInt
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 信用分详情
 */
class CreditScoreActivity :
    BaseActivity<ActivityCreditScoreBinding, CreditScoreViewModel>() {


    /**
     * Index of the visible tab: 0 overview, 1 levels, 2 records. It starts at 0, so a first tap on
     * the overview tab takes the early return in switchTab.
     */
    private var currentTab = 0
    /**
     * Kept so that a later detail binding can cancel the width animation still running; onDestroy
     * cancels it too.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * Kept for the same reason as progressAnimator, so a quick second tab tap restarts the slide
     * from the indicator's current position.
     */
    private var tabIndicatorAnimator: ValueAnimator? = null
    private lateinit var levelAdapter: CreditLevelAdapter
    internal lateinit var recordAdapter: CreditRecordAdapter

    override fun setContentView() = R.layout.activity_credit_score

    /**
     * The adapters are created before setupTabs, because the records tab click handler reads
     * recordAdapter.itemCount.
     */
    override fun initData() {
        setupLevelList()
        setupRecordList()
        setupTabs()
        setupListeners()
        observeData()
        // loadCreditDetail
        mViewModel.loadCreditDetail()
    }

    private fun setupLevelList() {
        levelAdapter = CreditLevelAdapter()
        mBinding.levelList.adapter = levelAdapter
        levelAdapter.setData(buildLevelItems())
    }

    private fun setupRecordList() {
        recordAdapter = CreditRecordAdapter()
        mBinding.recordList.adapter = recordAdapter
        // Adds the divider only if the list has no decoration yet, so a second call does not add a
        // second divider.
        if (mBinding.recordList.itemDecorationCount == 0) {
            // The 15dp inset and 1dp height are turned into pixels. max keeps the height at 1px or
            // more: at density 0.4, dp(1f) rounds to 0 and max raises it to 1.
            mBinding.recordList.addItemDecoration(
                DividerItemDecoration2(
                    horizontalInset = dp(15f).roundToInt(),
                    dividerHeight = max(1, dp(1f).roundToInt()),
                    dividerColor = getColor(R.color.divider)
                )
            )
        }
        // Pull-to-refresh and load-more only ask the view model. The page they return comes back
        // through the creditRecords observer in observeData.
        mBinding.recordRefreshLayout.setOnRefreshListener { mViewModel.refreshRecords() }
        mBinding.recordRefreshLayout.setOnLoadMoreListener { mViewModel.loadMoreRecords() }
    }

    private fun setupTabs() {
        mBinding.tvTabOverview.setOnClickListener { switchTab(0) }
        mBinding.tvTabLevels.setOnClickListener { switchTab(1) }
        mBinding.tvTabRecords.setOnClickListener {
            switchTab(2)
            // Records load lazily the first time the tab is opened with an empty list. The refresh
            // runs again on each tap while the list stays empty.
            if (recordAdapter.itemCount == 0) {
                mViewModel.refreshRecords()
            }
        }
        // Posted so that the views have been measured first. moveTabIndicator posts itself again
        // if the widths are still zero.
        mBinding.viewTabIndicator.post { moveTabIndicator(currentTab, animated = false) }
    }

    private fun setupListeners() {
        mBinding.titleView.setTitleBackground("#00000000")
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            // Left empty, so a tap on the right title button does nothing.
            override fun onRightClick() {
            }

            override fun onLeftClick() {
                finish()
            }
        })
    }

    private fun observeData() {
        // Only a successful, non-null detail is bound. Errors and a null detail leave the screen
        // as it was.
        observe(mViewModel.creditDetail) { result ->
            result.onSuccess { detail ->
                if (detail != null) {
                    bindCreditDetail(detail)
                }
            }
        }
        observe(mViewModel.creditRecords) { result ->
            result.onSuccess { records ->
                val list = records ?: emptyList()
                // finishRefresh() and finishLoadMore() run on both success and error, so the layout gets the same calls
                // whatever the outcome.
                mBinding.recordRefreshLayout.finishRefresh()
                mBinding.recordRefreshLayout.finishLoadMore()
                // When the view model reports the first page, a refresh's records replace the
                // list. Otherwise a load-more page is added after the existing rows.
                if (mViewModel.isFirstPage()) {
                    recordAdapter.setData(list)
                } else {
                    recordAdapter.addData(list)
                }

                // setNoMoreData receives true when the page held fewer than 20 records.
                mBinding.recordRefreshLayout.setNoMoreData(list.size < 20)
            }.onError {
                // On error only the refresh and load-more indicators stop. The adapter data and
                // the no-more-data flag keep their previous state.
                mBinding.recordRefreshLayout.finishRefresh()
                mBinding.recordRefreshLayout.finishLoadMore()
            }
        }
    }

    private fun bindCreditDetail(detail: CreditScoreDetailBean) {
        mBinding.creditGauge.setScore(detail.creditScore)
        mBinding.tvLevelDesc.text = detail.levelDesc
        mBinding.tvScore.text = getString(R.string.credit_score_value, detail.creditScore)

        // Posted so that the parent track has its laid-out width before the target width is worked
        // out.
        mBinding.viewProgress.post {
            val progressTrack = mBinding.viewProgress.parent as ViewGroup
            // A score of 72 gives 0.72, so a 300px track gives a target of 216px. A score of 150
            // is clamped to 100 and fills the track, and a negative score gives 0.
            val creditRatio = (detail.creditScore.coerceIn(0, 100) / 100f)
            val targetWidth = (progressTrack.width * creditRatio).toInt()
            // Starts from the bar's current width, so a repeated binding animates on from the
            // width already shown instead of starting again at zero.
            val startWidth = mBinding.viewProgress.width.coerceAtLeast(0)

            // The old animator is cancelled before the equality check, so a stale animation cannot
            // overwrite the width set below.
            progressAnimator?.cancel()
            if (startWidth == targetWidth) {
                mBinding.viewProgress.layoutParams.width = targetWidth
                mBinding.viewProgress.requestLayout()
                return@post
            }

            // Runs a one-second decelerating animation. Each frame writes the width into the
            // layout params and requests layout.
            progressAnimator = ValueAnimator.ofInt(startWidth, targetWidth).apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
                addUpdateListener { animator ->
                    mBinding.viewProgress.layoutParams.width = animator.animatedValue as Int
                    mBinding.viewProgress.requestLayout()
                }
                start()
            }
        }
        // These texts are set at once, before the posted progress animation runs.
        mBinding.tvTaskStatus.text = detail.taskStatus
        mBinding.tvWithdrawStatus.text = detail.withdrawStatus
        mBinding.tvAccountStatus.text = detail.accountStatus
    }

    private fun switchTab(tab: Int) {
        // Picking the tab that is already current only snaps the indicator into place. Colours and
        // visibility stay as they are.
        if (currentTab == tab) {
            moveTabIndicator(tab, animated = false)
            return
        }
        currentTab = tab

        // Only the selected tab gets the selected colour and fake bold, and the other two are
        // reset to normal.
        val selectedColor = getColor(R.color.tab_selected)
        val normalColor = getColor(R.color.tab_normal)
        mBinding.tvTabOverview.setTextColor(if (tab == 0) selectedColor else normalColor)
        mBinding.tvTabOverview.paint.isFakeBoldText = tab == 0
        mBinding.tvTabLevels.setTextColor(if (tab == 1) selectedColor else normalColor)
        mBinding.tvTabLevels.paint.isFakeBoldText = tab == 1
        mBinding.tvTabRecords.setTextColor(if (tab == 2) selectedColor else normalColor)
        mBinding.tvTabRecords.paint.isFakeBoldText = tab == 2


        moveTabIndicator(tab, animated = true)

        // Exactly one of the three content areas stays visible, the one that matches tab.
        mBinding.overviewLayout.visibility = if (tab == 0) View.VISIBLE else View.GONE
        mBinding.levelLayout.visibility = if (tab == 1) View.VISIBLE else View.GONE
        mBinding.recordRefreshLayout.visibility = if (tab == 2) View.VISIBLE else View.GONE
    }

    private fun moveTabIndicator(tabIndex: Int, animated: Boolean) {
        val indicator = mBinding.viewTabIndicator
        val selectedTab = when (tabIndex) {
            0 -> mBinding.tvTabOverview
            1 -> mBinding.tvTabLevels
            else -> mBinding.tvTabRecords
        }
        // Before layout the widths are zero and the maths below would be wrong, so the move is
        // retried on the next frame without animation.
        if (indicator.width == 0 || selectedTab.width == 0) {
            indicator.post { moveTabIndicator(tabIndex, animated = false) }
            return
        }

        // The indicator is centred under the tab. With tab left 100, tab width 80 and indicator
        // width 20, the translation is 100 + 40 - 10 = 130.
        val targetTranslation = selectedTab.left + selectedTab.width / 2f - indicator.width / 2f
        if (!animated) {
            indicator.translationX = targetTranslation
            return
        }

        // Cancels any running slide, then moves over 220ms from the indicator's current
        // translationX to the target.
        tabIndicatorAnimator?.cancel()
        tabIndicatorAnimator = ValueAnimator.ofFloat(indicator.translationX, targetTranslation)
            .apply {
                duration = 220
                interpolator = DecelerateInterpolator()
                addUpdateListener { animator ->
                    indicator.translationX = animator.animatedValue as Float
                }
                start()
            }
    }

    /**
     * Builds the five fixed levels from resources, in the order the list shows them.
     */
    private fun buildLevelItems(): List<CreditLevelItem> = listOf(
        CreditLevelItem(
            iconColorRes = R.color.credit_level_1,
            name = getString(R.string.credit_level_1_name),
            range = getString(R.string.credit_level_1_detail_title),
            desc = getString(R.string.credit_level_1_desc)
        ),
        CreditLevelItem(
            iconColorRes = R.color.credit_level_2,
            name = getString(R.string.credit_level_2_name),
            range = getString(R.string.credit_level_2_detail_title),
            desc = getString(R.string.credit_level_2_desc)
        ),
        CreditLevelItem(
            iconColorRes = R.color.credit_level_3,
            name = getString(R.string.credit_level_3_name),
            range = getString(R.string.credit_level_3_detail_title),
            desc = getString(R.string.credit_level_3_desc)
        ),
        CreditLevelItem(
            iconColorRes = R.color.credit_level_4,
            name = getString(R.string.credit_level_4_name),
            range = getString(R.string.credit_level_4_detail_title),
            desc = getString(R.string.credit_level_4_desc)
        ),
        CreditLevelItem(
            iconColorRes = R.color.credit_level_5,
            name = getString(R.string.credit_level_5_name),
            range = getString(R.string.credit_level_5_detail_title),
            desc = getString(R.string.credit_level_5_desc)
        )
    )

    /**
     * Converts dp to pixels with the display density. At density 3, dp(15f) returns 45f.
     */
    private fun dp(value: Float): Float = value * resources.displayMetrics.density

    /**
     * Both animators are cancelled so their update listeners stop changing views once the activity
     * is destroyed.
     */
    override fun onDestroy() {
        progressAnimator?.cancel()
        tabIndicatorAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * Draws a solid bar of dividerHeight under every record row except the last, inset
     * horizontally by horizontalInset on both sides.
     */
    class DividerItemDecoration2(
        private val horizontalInset: Int,
        private val dividerHeight: Int,
        @androidx.annotation.ColorInt dividerColor: Int
    ) : RecyclerView.ItemDecoration() {
        private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dividerColor
            style = Paint.Style.FILL
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // With itemCount 5, positions 0 to 3 get dividerHeight below them. Position 4 and rows
            // with NO_POSITION get no extra space.
            outRect.bottom = if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
                dividerHeight
            } else {
                0
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            if (childCount <= 0) return

            // The drawable span lies inside the list padding and the insets. If it has no width
            // left, nothing is drawn.
            val start = parent.paddingLeft + horizontalInset
            val end = parent.width - parent.paddingRight - horizontalInset
            if (start >= end) return

            for (index in 0 until childCount) {
                val child = parent.getChildAt(index)
                val position = parent.getChildAdapterPosition(child)
                // Uses the same rule as getItemOffsets, so bars are drawn only in the space that
                // method reserved.
                if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) {
                    continue
                }

                val params = child.layoutParams as RecyclerView.LayoutParams
                // Adds the child's translationY, so the divider follows a row while it is being
                // animated.
                val top = child.bottom + params.bottomMargin + child.translationY.roundToInt()
                val bottom = top + dividerHeight
                canvas.drawRect(start.toFloat(), top.toFloat(), end.toFloat(), bottom.toFloat(), dividerPaint)
            }
        }
    }
}
