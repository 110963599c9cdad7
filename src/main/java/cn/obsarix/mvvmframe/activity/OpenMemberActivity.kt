/*
 * Runs the membership purchase screen: a looping pager of plan cards, a rights comparison table,
 * special notes and the pay flow from agreement check to payment result sync. Plans, pay types and
 * rights arrive through the view model's memberCenterMain result, which fills planList and
 * payTypeList and rebuilds the cards and table. Tapping open shows a payment dialog, then
 * openMember, then handleOpenMemberSuccess picks a balance, Alipay or WeChat path. Alipay results
 * and WeChat events both go to syncMemberPayResult, whose server reply decides whether the screen
 * finishes. A main-thread Handler drives card auto-scroll, which pauses on drag, touch and
 * onPause.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.shop.PaymentMethodDialog
import cn.obsarix.mvvmframe.adapter.member.MemberPlanCardAdapter
import cn.obsarix.mvvmframe.bean.member.MemberBuyOrderResponse
import cn.obsarix.mvvmframe.bean.member.MemberCenterLevelBean
import cn.obsarix.mvvmframe.bean.member.MemberCenterRightsCompareBean
import cn.obsarix.mvvmframe.bean.member.MemberPlanBean
import cn.obsarix.mvvmframe.bean.shop.ShopRechargePayTypeBean
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.databinding.ActivityOpenMemberBinding
import cn.obsarix.mvvmframe.viewmodels.OpenMemberViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import event.PayResultEvent
import app.util.setThrottledClick as onSingleClick
import listener.setOnSingleClickListener
import app.util.showToast
import kotlinx.coroutines.launch
import listener.OnSingleClickListener
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import alipay.AlipayHelper
import alipay.WeChatManager
import java.util.Locale
import kotlin.math.abs

/**
 * 会员开通页面
 */
class OpenMemberActivity : BaseLibraryActivity<ActivityOpenMemberBinding, OpenMemberViewModel>() {
    /**
     * Gates the open button; starts unchecked and flips only through toggleMemberProtocolChecked.
     */
    private var isMemberProtocolChecked = false
    /**
     * Index into planList, not the adapter position; the pager callback converts adapter positions
     * with getRealPosition before storing here.
     */
    var currentPlanIndex = 0
    /**
     * Holds only levels above zero from the server, so its indices match the cards submitted to
     * memberCardAdapter.
     */
    var planList: List<MemberPlanBean> = emptyList()
    var payTypeList: List<ShopRechargePayTypeBean> = emptyList()
    /**
     * Kept only when the order number starts with "MO"; an empty value makes syncMemberPayResult
     * finish locally without calling the server.
     */
    var currentMemberOrderNo = ""
    /**
     * 1 for paid or pending, 2 for failed, 0 when no sync is waiting; the syncPayResult observer
     * reads it to pick the fallback toast and whether to finish, then resets it.
     */
    var pendingSyncResult = 0
    /**
     * Remembered between the dialog choice and the openResult callback so handleOpenMemberSuccess
     * can tell a balance payment from one that needs a third-party app.
     */
    private var pendingSelectedPayCode = 0
    /**
     * Level passed in the intent; used once to choose the first card shown after plans load, then
     * cleared.
     */
    var pendingTargetLevelNum = 0
    /**
     * Set on drag start and cleared on the next idle state, so only a user drag, not a
     * programmatic scroll, triggers the longer resume delay.
     */
    private var isPagerDragging = false
    val memberCardAdapter = MemberPlanCardAdapter()
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Advances one page with animation and reposts itself at the default interval, giving a
     * self-repeating loop until stopAutoScroll removes it or readiness fails.
     */
    private val autoScrollRunnable = Runnable {
        if (!isAutoScrollReady()) return@Runnable
        val nextIndex = mBinding.pager.currentItem + 1
        mBinding.pager.setCurrentItem(nextIndex, true)
        scheduleNextAutoScroll()
    }

    /**
     * Indexed by resolveStyleIndex, which returns 0 to 2; this array and openButtonBgResIds must
     * keep the same size and order.
     */
    private val headerOverlayResIds = intArrayOf(
        R.drawable.bg_member_header_monthly,
        R.drawable.bg_member_header_quarterly,
        R.drawable.bg_member_header_annual
    )
    private val openButtonBgResIds = intArrayOf(
        R.drawable.bg_member_open_btn_monthly,
        R.drawable.bg_member_open_btn_quarterly,
        R.drawable.bg_member_open_btn_annual
    )

    /**
     * Keeps currentPlanIndex and the header styling in step with the visible card and pauses
     * auto-scroll while the user drags.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Returns early on an empty list so getRealPosition is never asked to map a position with
        // no plans behind it.
        override fun onPageSelected(position: Int) {
            if (planList.isEmpty()) return
            currentPlanIndex = memberCardAdapter.getRealPosition(position)
            applyHeaderBackground()
        }

        // Dragging cancels any queued auto-scroll; returning to idle after a drag queues it again
        // after the resume delay instead of the full interval.
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    isPagerDragging = true
                    stopAutoScroll()
                }

                ViewPager2.SCROLL_STATE_IDLE -> {
                    if (isPagerDragging) {
                        isPagerDragging = false
                        scheduleNextAutoScroll(CARD_AUTO_SCROLL_RESUME_DELAY_MS)
                    }
                }
            }
        }
    }

    override fun setContentView(): Int = R.layout.activity_open_member

    /**
     * Registers for pay events first so a WeChat result can be received, reads the target level
     * before the first load, then builds views before requesting plans.
     */
    override fun initData() {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        pendingTargetLevelNum = intent.getIntExtra(EXTRA_TARGET_LEVEL_NUM, 0)
        setupView()
        mViewModel.loadPlans()
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        observeData()
    }

    /**
     * Removes the pending runnable and the pager callback before the view goes away so neither
     * touches a destroyed binding.
     */
    override fun onDestroy() {
        stopAutoScroll()
        mBinding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Auto-scroll stops while the screen is hidden and restarts in onResume after the resume
     * delay.
     */
    override fun onPause() {
        super.onPause()
        stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        scheduleNextAutoScroll(CARD_AUTO_SCROLL_RESUME_DELAY_MS)
    }

    companion object {
        /**
         * Same value toUiPlanBean maps to "annual", so callers can open the screen on the annual
         * card.
         */
        const val TARGET_LEVEL_ANNUAL = 4
        private const val EXTRA_TARGET_LEVEL_NUM = "extra_target_level_num"
        /**
         * This level is left out of the rights table columns by buildRightsColumnLevelNums.
         */
        private const val LEVEL_NUM_ENTERPRISE_MEMBER = 5

        fun startOpenMemberActivity(context: Context) {
            context.startActivity(Intent(context, OpenMemberActivity::class.java))
        }

        fun startOpenMemberActivityWithLevel(context: Context, levelNum: Int) {
            context.startActivity(Intent(context, OpenMemberActivity::class.java).apply {
                putExtra(EXTRA_TARGET_LEVEL_NUM, levelNum)
            })
        }

        private const val PLAN_MONTHLY = 0
        private const val PLAN_QUARTERLY = 1
        private const val PLAN_ANNUAL = 2
        private const val CARD_AUTO_SCROLL_INTERVAL_MS = 4500L
        private const val CARD_AUTO_SCROLL_RESUME_DELAY_MS = 3000L
        private const val CARD_MIN_SCALE = 0.90f
        private const val CARD_MIN_ALPHA = 0.80f
        private const val CARD_PAGE_TRANSLATION_DP = 6
        private const val CARD_SIDE_PADDING_DP = 20
    }

    /**
     * Order matters: the pager must exist before applyHeaderBackground styles the header, and with
     * no plans yet that call falls back to style 0.
     */
    private fun setupView() {
        setStatusBarStyle(false)
        window.statusBarColor = Color.TRANSPARENT
        setupTitleBar()
        setupCardPager()
        bindPurchaseRule()
        setupClickListeners()
        applyHeaderBackground()
    }

    /** 设置头部返回和历史跳转 */
    private fun setupTitleBar() {
        mBinding.titleView.setTitleBackground("#00000000")
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() = finish()
            override fun onRightClick() = MemberPurchaseHistoryActivity.start(this@OpenMemberActivity)
        })
    }

    /** 设置卡片页高，间距，页面交互和切换动画 */
    private fun setupCardPager() {
        // Side padding with clipping off lets neighbouring cards peek in; the inner RecyclerView
        // needs the same clip settings or the peeking cards are cut off.
        mBinding.pager.adapter = memberCardAdapter
        mBinding.pager.offscreenPageLimit = 3
        mBinding.pager.clipToPadding = false
        mBinding.pager.clipChildren = false
        mBinding.pager.setPadding(dpToPx(CARD_SIDE_PADDING_DP), 0, dpToPx(CARD_SIDE_PADDING_DP), 0)
        (mBinding.pager.getChildAt(0) as RecyclerView).apply {
            clipToPadding = false
            clipChildren = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        // Each page shifts toward the centre by this many pixels per page of distance, tightening
        // the gap between peeking cards.
        val pageTranslation = dpToPx(CARD_PAGE_TRANSLATION_DP).toFloat()
        mBinding.pager.setPageTransformer { page, position ->
            page.translationX = -pageTranslation * position
            // Closeness to centre, from 1 at the middle to 0 at one page away or more; position
            // 0.5 gives 0.5, so scale 0.95 and alpha 0.9, while a side card settles at scale 0.90
            // and alpha 0.80.
            val scaleOffset = 1f - abs(position).coerceAtMost(1f)
            page.scaleX = CARD_MIN_SCALE + (1f - CARD_MIN_SCALE) * scaleOffset
            page.scaleY = page.scaleX
            page.alpha = CARD_MIN_ALPHA + (1f - CARD_MIN_ALPHA) * scaleOffset
        }
        // Registered last so the first callback sees a fully configured pager; unregistered in
        // onDestroy.
        mBinding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /** 绑定开通会员规则 */
    private fun bindPurchaseRule() {
        // The visible rule is prefix plus link text; only the link text part gets the clickable
        // span.
        val wholeStr = getString(R.string.member_purchase_rule_prefix)
        val linkStr = getString(R.string.member_purchase_agreement_link)
        val plainStr = "$wholeStr$linkStr"
        val spannable = SpannableString(plainStr)
        // The span covers the range from where the link text starts to that start plus its length.
        val linkStart = plainStr.indexOf(linkStr)
        val linkEnd = linkStart + linkStr.length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonWebActivity.start(
                    this@OpenMemberActivity,
                    AppConfig.merchantMembershipAgreementUrl,
                    "星禾会员购买协议",
                    showTitleBar = false,
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.member_accent)
                ds.isUnderlineText = false
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvPurchaseRule.run {
            text = spannable
            // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan; the
            // transparent highlight hides the tap background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        // Draws the initial unchecked icon, since isMemberProtocolChecked starts false.
        refreshMemberProtocolCheckState()
    }

    /** 开通按钮与协议勾选的点击事件 */
    private fun setupClickListeners() {
        // Pauses auto-scroll while a finger is on the open button so the selected card cannot
        // change under the press; release or cancel resumes after the resume delay.
        mBinding.tvOpenBtn.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> stopAutoScroll()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    scheduleNextAutoScroll(CARD_AUTO_SCROLL_RESUME_DELAY_MS)
                }
            }
            // Returning false leaves the event unconsumed so the single-click listener below still
            // fires.
            false
        }
        mBinding.tvOpenBtn.setOnSingleClickListener(object : OnSingleClickListener {
            override fun onViewClick(view: View) {
                // Purchase is blocked until the agreement is ticked; the tip toast is the only
                // feedback.
                if (!isMemberProtocolChecked) {
                    showToast(getString(R.string.member_protocol_unchecked_tip))
                    return
                }
                // Does nothing when plans have not loaded or the index is out of range.
                val plan = planList.getOrNull(currentPlanIndex) ?: return
                showPaymentMethodDialog(plan)
            }
        })
        mBinding.ivMemberProtocolCheck.onSingleClick {
            toggleMemberProtocolChecked()
        }
        mBinding.tvMemberProtocolAgree.onSingleClick {
            toggleMemberProtocolChecked()
        }
    }

    /**订阅网络请求*/
    private fun observeData() {
        // Each success replaces both lists and rebuilds the cards, the selection and the rights
        // table from the new content; a null body changes nothing.
        observe(mViewModel.memberCenterMain) { result ->
            result.onSuccess { content ->
                if (content == null) return@onSuccess
                payTypeList = content.payTypeList
                // Levels of zero or below are dropped before mapping, so those levels never become
                // cards.
                planList = content.memberList
                    .filter { it.levelNum > 0 }
                    .map(::toUiPlanBean)
                memberCardAdapter.submitList(planList)
                // Swiping is turned off for zero or one plan; isAutoScrollReady also needs more
                // than one plan.
                mBinding.pager.isUserInputEnabled = planList.size > 1
                if (planList.isNotEmpty()) {
                    // A missing target level makes indexOfFirst return -1, which maxOf lifts to 0,
                    // so the first card is shown.
                    currentPlanIndex = if (pendingTargetLevelNum > 0) {
                        maxOf(
                            planList.indexOfFirst { plan -> plan.levelNum == pendingTargetLevelNum },
                            0
                        )
                    } else {
                        0
                    }
                    // Cleared so a later reload does not jump back to the level from the intent.
                    pendingTargetLevelNum = 0
                    val targetItem = memberCardAdapter.getLoopPosition(currentPlanIndex)
                    mBinding.pager.setCurrentItem(targetItem, false)
                    applyHeaderBackground()
                }
                // Scheduled even for an empty list, where isAutoScrollReady rejects it.
                scheduleNextAutoScroll(CARD_AUTO_SCROLL_RESUME_DELAY_MS)
                // Gets the unfiltered server list, so the rights columns can include level 0 and
                // other levels missing from the cards.
                renderRightsCompare(content.memberList, content.rightsCompareList)
                renderSpecialNotes(content.specialNotes)
            }.onError { e ->
                showToast(e.msg?.takeIf { !it.isBlank() } ?: getString(R.string.request_failed_tip))
            }
        }
        // A successful order hands off to handleOpenMemberSuccess; a null body is ignored and
        // errors show the server message or a generic tip.
        observe(mViewModel.openResult) { result ->
            result.onSuccess { content ->
                if (content != null) {
                    handleOpenMemberSuccess(content)
                }
            }.onError { e ->
                showToast(e.msg?.takeIf { !it.isBlank() } ?: getString(R.string.request_failed_tip))
            }
        }
        // Success and failure share the cleanup: show a message, then clear the pending result and
        // the order number; only a sync of result 1 closes the screen.
        observe(mViewModel.syncPayResult) { result ->
            result.onSuccess { content ->
                showToast(
                    content?.message?.takeIf { !it.isBlank() }
                        ?: defaultSyncResultMessage(pendingSyncResult)
                )
                // Read before the reset on the next line, which would otherwise lose the value.
                val shouldFinish = pendingSyncResult == 1
                pendingSyncResult = 0
                currentMemberOrderNo = ""
                if (shouldFinish) finish()
            }.onError { e ->
                val fallbackMessage = if (pendingSyncResult == 1) {
                    "支付结果确认中，请稍后在订单记录中查看"
                } else {
                    "支付失败"
                }
                showToast(e.msg?.takeIf { !it.isBlank() } ?: fallbackMessage)
                val shouldFinish = pendingSyncResult == 1
                pendingSyncResult = 0
                currentMemberOrderNo = ""
                if (shouldFinish) finish()
            }
        }
    }

    /**
     * Chooses the payment path from the order: already paid, Alipay order string, WeChat params,
     * or none.
     */
    private fun handleOpenMemberSuccess(order: MemberBuyOrderResponse) {
        // An order number without the "MO" prefix becomes empty, which later sends
        // syncMemberPayResult down its local-only path.
        currentMemberOrderNo = order.orderNo.takeIf { it.startsWith("MO") }.orEmpty()
        val alipayOrderStr = order.resolveAlipayOrderStrRaw()
        val wechatPayParams = order.resolveWechatPayParams()
        // Branch order sets priority: status 2, or a balance choice with no third-party payload,
        // counts as done before any Alipay or WeChat data is checked.
        when {
            order.payStatus == 2 ||
                    (isBalancePayCode(pendingSelectedPayCode) && alipayOrderStr.isBlank() && wechatPayParams == null) -> {
                showToast(getString(R.string.member_open_success))
                finish()
            }

            // The Alipay string wins over WeChat params when both are present.
            !alipayOrderStr.isBlank() -> startAlipayPay(alipayOrderStr)
            // On WeChat the result comes back later as a PayResultEvent to onWechatPayEvent, not
            // through this method.
            wechatPayParams != null -> {
                if (!WeChatManager.isWxInstalled()) {
                    showToast("请先安装微信")
                    return
                }
                if (!WeChatManager.sendPayRequest(wechatPayParams)) {
                    showToast("唤起微信支付失败")
                }
            }

            else -> showToast("下单成功，请完成支付")
        }
    }

    /** 将服务端接口返回 数据转换为 UI 数据 */
    private fun toUiPlanBean(bean: MemberCenterLevelBean): MemberPlanBean {
        // Uses the activity price only when an activity is on and its price is positive; otherwise
        // the normal price.
        val actualPrice =
            if (bean.isHasActivity && bean.activity.activityPrice > 0) bean.activity.activityPrice else bean.price
        // Takes text after the first full-width comma; with no comma the result is empty, and
        // "A，B，C" gives "B，C".
        val benefitText = bean.priceDesc.split(
            "，",
            limit = 2
        ).getOrNull(1).orEmpty()

        // Arguments are positional, so their order must match the MemberPlanBean constructor.
        return MemberPlanBean(
            bean.levelNum,
            when (bean.levelNum) {
                1 -> "monthly"
                2 -> "quarterly"
                4 -> "annual"
                else -> "level_${bean.levelNum}"
            },
            bean.levelName,
            bean.levelDesc,
            "¥${trimTrailingZero(actualPrice)}",
            when (bean.validDays) {
                // Known day counts get fixed suffixes; others become "/N天", e.g. 45 gives "/45天",
                // and zero or less gives no suffix.
                30 -> "/月"
                90 -> "/3个月"
                180 -> "/6个月"
                365 -> "/年"
                else -> if (bean.validDays > 0) "/${bean.validDays}天" else ""
            },
            benefitText,
            actualPrice,
        )
    }

    /**
     * Header image and open button share one style index so they always change together.
     */
    private fun applyHeaderBackground() {
        val style = resolveStyleIndex(planList.getOrNull(currentPlanIndex), currentPlanIndex)
        mBinding.ivHeaderBg.setImageResource(headerOverlayResIds[style])
        mBinding.tvOpenBtn.setBackgroundResource(openButtonBgResIds[style])
    }

    /**
     * Levels 1, 2 and 4 have fixed styles; other levels use the plan index clamped to 0..2, so
     * index 5 gets style 2, and with no plan index 0 gives style 0.
     */
    private fun resolveStyleIndex(plan: MemberPlanBean?, index: Int): Int {
        return when (plan?.levelNum) {
            1 -> 0
            2 -> 1
            4 -> 2
            else -> index.coerceIn(0, headerOverlayResIds.lastIndex)
        }
    }

    /** 渲染 权益对比*/
    fun renderRightsCompare(
        levelList: List<MemberCenterLevelBean>,
        compareList: List<MemberCenterRightsCompareBean>,
    ) {
        // Column order comes from buildRightsColumnLevelNums; both the header and every row use
        // this list so cells line up.
        val columnLevelNums = buildRightsColumnLevelNums(levelList)
        // If two levels share a levelNum the later one's name wins; levels with no entry get a
        // default title.
        val levelMap = levelList.associateBy { it.levelNum }
        mBinding.llRightsHeader.removeAllViews()
        columnLevelNums.forEach { levelNum ->
            val title = levelMap[levelNum]?.levelName ?: defaultRightsLevelTitle(levelNum)
            mBinding.llRightsHeader.addView(
                createRightsHeaderCell(title, levelNum).apply {
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                }
            )
        }
        // Content is cleared even for an empty list, so stale rows never stay beside a new header.
        mBinding.llRightsContent.removeAllViews()
        // With no rights the header still shows but the body is left empty.
        if (compareList.isEmpty()) return
        compareList.forEachIndexed { index, rights ->
            mBinding.llRightsContent.addView(buildRightsRow(rights, columnLevelNums))
            // A 1dp divider goes between rows only, none after the last one.
            if (index < compareList.lastIndex) {
                mBinding.llRightsContent.addView(View(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(1)
                    )
                    setBackgroundColor(ContextCompat.getColor(this@OpenMemberActivity, R.color.member_rights_divider))
                })
            }
        }
    }

    /** 权益表头的等级列，首列固定为 0 */
    private fun buildRightsColumnLevelNums(list: List<MemberCenterLevelBean>): List<Int> {
        // Example: levels [0, 1, 2, 4, 5, 1] drop the enterprise level, keep first occurrences and
        // remove 0, giving [1, 2, 4], so the columns are [0, 1, 2, 4] with level 0 always first
        // and only once.
        return listOf(0) + list.asSequence()
            .filter { it.levelNum != LEVEL_NUM_ENTERPRISE_MEMBER }
            .map { it.levelNum }
            .distinct()
            .toList()
            .filter { it != 0 }
    }

    /**
     * Title when the server sends no name for a column level; other levels use a format string
     * with the number.
     */
    private fun defaultRightsLevelTitle(levelNum: Int): String {
        return when (levelNum) {
            0 -> getString(R.string.member_level_normal)
            1 -> getString(R.string.member_level_monthly)
            2 -> getString(R.string.member_level_quarterly)
            4 -> getString(R.string.member_level_annual)
            else -> getString(R.string.member_level_title_format, levelNum)
        }
    }

    /** 设置权益表头样式 */
    private fun createRightsHeaderCell(text: String, levelNum: Int): TextView {
        return TextView(this).apply {
            includeFontPadding = false
            setText(text)
            gravity = Gravity.CENTER
            setTextColor(rightsHeaderTitleColor(levelNum))
            textSize = 13f
            paint.isFakeBoldText = true
        }
    }

    /** 构建一行权益对比 */
    private fun buildRightsRow(
        rights: MemberCenterRightsCompareBean,
        columnLevelNums: List<Int>
    ): LinearLayout {
        // Later configs with the same levelNum replace earlier ones; a column with no config shows
        // "-".
        val configMap = rights.memberRightsConfig.associateBy { it.levelNum }
        val valueContainer = LinearLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4f)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(this@OpenMemberActivity, R.drawable.divider_member_rights)
        }

        // One value cell per column, each weight 1, so the cells match the header cells
        // one-for-one.
        columnLevelNums.forEach { levelNum ->
            val value = configMap[levelNum]?.configValue ?: "-"
            valueContainer.addView(
                createRightsCell(value, 1f, true).apply {
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                }
            )
        }

        // The name cell takes weight 1.6 and the value container weight 4, keeping value columns
        // the same width from row to row.
        return LinearLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            minimumHeight = dpToPx(32)
            gravity = Gravity.CENTER_VERTICAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(this@OpenMemberActivity, R.drawable.divider_member_rights)
            setPadding(dpToPx(10), 0, dpToPx(5), 0)
            // A non-blank unit is added in full-width brackets after the rights name; a blank unit
            // adds nothing.
            addView(createRightsCell(
                text = "${rights.rightsName}${rights.rightsUnit.takeIf { !it.isBlank() }?.let { "（$it）" }.orEmpty()}",
                weight = 1.6f,
                center = false
            ))
            addView(valueContainer)
        }
    }

    /**
     * Centred cells are used for values; the left-aligned name cell gets vertical padding instead
     * of centring.
     */
    private fun createRightsCell(text: String, weight: Float, center: Boolean): TextView {
        return TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight)
            includeFontPadding = false
            setText(text)
            setTextColor(ContextCompat.getColor(this@OpenMemberActivity, R.color.member_rights_text))
            textSize = 12f
            if (center) {
                gravity = Gravity.CENTER
            } else {
                setPadding(0, dpToPx(10), dpToPx(5), dpToPx(10))
            }
        }
    }

    /**
     * Levels 1, 2 and 4 get their own header colours; level 0 and the rest share the default.
     */
    private fun rightsHeaderTitleColor(levelNum: Int): Int {
        val colorRes = when (levelNum) {
            1 -> R.color.member_accent
            2 -> R.color.member_level_quarterly_title
            4 -> R.color.member_level_annual_title
            else -> R.color.member_level_default_title
        }
        return ContextCompat.getColor(this, colorRes)
    }

    /** 渲染特别说明 数据 */
    private fun renderSpecialNotes(notes: List<String>) {
        // An empty list leaves the existing text in place; otherwise each note gets a bullet and
        // its own line.
        if (notes.isEmpty()) return
        mBinding.tvSpecialNotes.text = notes.joinToString(
            separator = "\n",
            transform = { "• $it" }
        )
    }

    /** 检测 * 是否可以执行轮播切换，没有数据，用户拖拽会退出 */
    private fun isAutoScrollReady(): Boolean {
        // Also false once the Activity is finishing or destroyed, so a late runnable cannot move a
        // dead pager.
        return planList.size > 1 && !isPagerDragging && !isFinishing && !isDestroyed
    }

    /** 定时轮播 */
    internal fun scheduleNextAutoScroll(delayMillis: Long = CARD_AUTO_SCROLL_INTERVAL_MS) {
        // Removing first keeps at most one runnable queued, however often this is called.
        stopAutoScroll()
        if (!isAutoScrollReady()) return
        autoScrollHandler.postDelayed(autoScrollRunnable, delayMillis)
    }

    /** 关闭轮播 */
    private fun stopAutoScroll() {
        // Removes only this runnable; other messages on the main looper are untouched.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    /** 协议 切换 */
    private fun toggleMemberProtocolChecked() {
        // Both the icon and the label text call this, so a tap on either flips the same flag.
        isMemberProtocolChecked = !isMemberProtocolChecked
        refreshMemberProtocolCheckState()
    }

    /** 状态更新 */
    private fun refreshMemberProtocolCheckState() {
        mBinding.ivMemberProtocolCheck.setImageResource(
            if (isMemberProtocolChecked) R.drawable.ic_member_protocol_checked else R.drawable.ic_member_protocol_unchecked
        )
    }

    private fun showPaymentMethodDialog(plan: MemberPlanBean) {
        // A positive amount is shown with two decimals, so 30.0 gives "30.00"; otherwise the price
        // text without the currency sign, or "0.00".
        val amount = when {
            plan.amount > 0 -> String.format(Locale.US, "%.2f", plan.amount)
            !plan.price.isBlank() ->
                plan.price.replace("¥", "").trim()

            else -> "0.00"
        }
        // With no server pay types the default dialog gives channel names, mapped here to code 1
        // for WeChat and 2 for anything else.
        if (payTypeList.isEmpty()) {
            // WeChat is checked for installation before ordering, so no order is created that the
            // phone cannot pay.
            PaymentMethodDialog.showWithDefaults(this, amount) { payChannel ->
                val selectedPayCode = if (payChannel == "wechat") 1 else 2
                if (payChannel == "wechat" && !WeChatManager.isWxInstalled()) {
                    showToast("请先安装微信")
                    return@showWithDefaults
                }
                pendingSelectedPayCode = selectedPayCode
                mViewModel.openMember(plan.levelNum, amount, selectedPayCode)
            }
            return
        }
        // With server pay types the dialog returns the chosen pay code directly.
        PaymentMethodDialog.showWithPayTypes(
            this,
            amount,
            payTypeList
        ) { selectedPayCode ->
            if (isWechatPayCode(selectedPayCode) && !WeChatManager.isWxInstalled()) {
                showToast("请先安装微信")
                return@showWithPayTypes
            }
            // Must be stored before openMember, since handleOpenMemberSuccess reads it when the
            // order comes back.
            pendingSelectedPayCode = selectedPayCode
            mViewModel.openMember(plan.levelNum, amount, selectedPayCode)
        }
    }

    /**
     * Result 1 means paid or pending, so it gets a still-confirming message; any other value
     * counts as a failure.
     */
    private fun defaultSyncResultMessage(syncResult: Int): String {
        return if (syncResult == 1) {
            "支付结果确认中，请稍后在订单记录中查看"
        } else {
            "支付失败"
        }
    }

    /**
     * Matches the chosen pay type's name and description text; WeChat text wins, Alipay or balance
     * text means no, and with no match only code 1 counts as WeChat.
     */
    private fun isWechatPayCode(payCode: Int): Boolean {
        val payType = payTypeList.firstOrNull { it.payCode == payCode }
        val normalized = "${payType?.payName.orEmpty()}${payType?.payDesc.orEmpty()}"
        return when {
            normalized.contains("微信") -> true
            normalized.contains("支付宝") -> false
            normalized.contains("余额") -> false
            else -> payCode == 1
        }
    }

    /**
     * Text naming a balance, or code 3, counts as balance even when no pay type entry matches.
     */
    private fun isBalancePayCode(payCode: Int): Boolean {
        val payType = payTypeList.firstOrNull { it.payCode == payCode }
        val normalized = "${payType?.payName.orEmpty()}${payType?.payDesc.orEmpty()}"
        return normalized.contains("余额") || payCode == 3
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; at density 2.75, 20dp gives 55.5,
     * stored as 55.
     */
    private fun dpToPx(value: Int): Int {
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun startAlipayPay(orderStr: String) {
        // Runs in lifecycleScope, so the wait for the Alipay result ends if the Activity is
        // destroyed.
        lifecycleScope.launch {
            val alipayResult = AlipayHelper.pay(this@OpenMemberActivity, orderStr)
            // Pending counts as success here, and the server sync decides the final outcome.
            if (alipayResult.isSuccess || alipayResult.isPending) {
                syncMemberPayResult(1)
            } else {
                alipayResult.isCancelled
                syncMemberPayResult(2)
            }
        }
    }

    /**
     * 处理微信支付结果事件
     * @param event 支付结果事件对象，包含支付状态信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatPayEvent(event: PayResultEvent) {
        // Delivered on the main thread, so it can safely show toasts and finish.
        if (event.isSuccess) {
            syncMemberPayResult(1)
        } else {
            event.message()
            syncMemberPayResult(2)
        }
    }

    /**
     * Reports 1 for paid or pending and 2 for failed; the server reply then arrives in the
     * syncPayResult observer.
     */
    private fun syncMemberPayResult(syncResult: Int) {
        val orderNo = currentMemberOrderNo
        // Without a valid order number the server cannot be asked, so the result is shown locally
        // and only result 1 closes the screen.
        if (!orderNo.startsWith("MO")) {
            if (syncResult == 1) {
                showToast("支付结果确认中，请稍后在订单记录中查看")
                finish()
            } else {
                showToast("支付失败")
            }
            return
        }
        // Stored before the call so the observer can pick its fallback text and decide whether to
        // finish.
        pendingSyncResult = syncResult
        mViewModel.syncMemberPay(orderNo, syncResult)
    }

    /** 去掉价格末尾多余的 0，格式化为需要显示的格式 */
    private fun trimTrailingZero(value: Double): String {
        // Whole values drop decimals, one-decimal values keep one, others keep two: 30.0 gives
        // "30", 12.5 gives "12.5", 12.34 gives "12.34".
        return when {
            value % 1.0 == 0.0 -> String.format(Locale.US, "%.0f", value)
            (value * 10) % 1.0 == 0.0 -> String.format(Locale.US, "%.1f", value)
            else -> String.format(Locale.US, "%.2f", value)
        }
    }
}
