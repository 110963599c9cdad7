/*
 * Shows the user's profile page: a user card, asset figures, a four-column function grid, a banner
 * carousel, two fixed ad slots and a full-screen ad tried at most once per visit. Data comes from
 * two view-model flows collected in observeData. Ad placements feed renderMineFixedAdSlot and
 * tryShowMineInterstitialOnEnter, and the index result feeds updateUI. Both onResume and
 * onHiddenChanged report visibility, and onMinePageVisible/onMinePageInvisible turn the two paths
 * into one entry per visit. refreshMineIndex throttles reloads with an in-flight flag and a time
 * window, and onDestroyView clears the ad views and the entry flags.
 */
package cn.obsarix.mvvmframe.fragment.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.pangle.reward.ActivityViewHelper
import ad.pangle.reward.FullScreenAdController
import ad.pangle.reward.MineMenuRouter
import ad.pangle.reward.RealNameAuthHelper
import ad.placement.AdListener
import ad.placement.AdManager
import ad.placement.AdMediationReporter
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import app.ui.GlideConfig
import utils.StatusBarUtil
import app.ui.loadImage
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.AccountSettingActivity
import cn.obsarix.mvvmframe.activity.mine.UserBalanceChangeDetailActivity
import cn.obsarix.mvvmframe.activity.mine.WithdrawCenterActivity
import cn.obsarix.mvvmframe.adapter.mine.MineBannerAdapter
import cn.obsarix.mvvmframe.adapter.mine.MineFuncAdapter
import cn.obsarix.mvvmframe.bean.mine.FuncItemBean
import cn.obsarix.mvvmframe.bean.mine.MineBannerBean
import cn.obsarix.mvvmframe.bean.mine.MineIndexBean
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.FragmentMineBinding
import cn.obsarix.mvvmframe.viewmodels.MineViewModel
import cn.obsarix.mvvmframe.widgets.AdSlotView
import com.youth.banner.indicator.CircleIndicator
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import java.text.DecimalFormat
import java.util.Locale

/**
 * "我的"页
 * 视图绑定：
 *  - 用户信息卡（头像/昵称/标签/信誉分）
 *  - 资产区（余额/金币/今日收益/总收益/待提现）
 *  - 功能菜单 Grid（4列）
 *  - 广告 Banner（MineBannerAdapter）
 */
class MineFragment: BaseLibraryFragment<FragmentMineBinding, MineViewModel>() {

    companion object {
        /**
         * Minimum gap between non-forced reloads once data has been shown. For example, a resume
         * at t=1700 after a request at t=1000 is skipped, because 700 < 1200.
         */
        private const val MIN_REFRESH_INTERVAL_MS = 1200L
        fun newInstance(): MineFragment = MineFragment()
    }

    private lateinit var funcAdapter: MineFuncAdapter
    /**
     * Each placement is replaced by every mineAdUiState emission. Null means the matching slot is
     * removed and hidden.
     */
    private var mineFeatureTopPlacement: AdRuntimePlacement? = null
    private var minePageBottomPlacement: AdRuntimePlacement? = null
    private var minePopupInterstitialPlacement: AdRuntimePlacement? = null
    /**
     * Taken from the last loaded index. The real-name icon's click handler only acts while this is
     * 0.
     */
    private var currentIsRealName: Int = 0
    /**
     * Stored trimmed, so blank and empty mean the same here. The copy handlers do nothing while it
     * is empty.
     */
    private var currentInviterUsercode: String = ""
    private var currentUsercode: String = ""
    /**
     * Guards against double entry, since onResume and onHiddenChanged(false) can both report the
     * same visit.
     */
    private var isMinePageVisible: Boolean = false
    /**
     * Set on entering the page and cleared on leaving it. tryShowMineInterstitialOnEnter does
     * nothing unless it is set.
     */
    private var pendingMineEnterInterstitial: Boolean = false
    /**
     * Stays true after the first attempt until the page is left, even after the ad closes or
     * fails.
     */
    private var interstitialAttemptedForCurrentEntry: Boolean = false
    /**
     * Set when a full-screen load starts and cleared by its onClosed or onFailed callback, or when
     * the page is left.
     */
    private var interstitialLoadingOrShowing: Boolean = false
    /**
     * In-flight guard for the index request. Both the success and the error branch of the observer
     * clear it.
     */
    private var isMineLoading: Boolean = false
    /**
     * Set only by a successful, non-null result and never reset. It controls the throttle window
     * and whether the placeholder is reapplied.
     */
    private var hasMineDataLoaded: Boolean = false
    private var lastMineRequestAt: Long = 0L
    private val decimalFormat = DecimalFormat("0.00")

    override fun setContentView(): Int = R.layout.n1

    /**
     * Order matters here. setupFuncGrid must run before observeData, because updateUI calls
     * setData on the lateinit funcAdapter.
     */
    override fun initData() {
        setupStatusBar()
        applyLoadingState()
        setupFuncGrid()
        setupClickListeners()
        observeData()
    }

    /**
     * Showing the page again repeats the onResume steps. Hiding it only ends the current entry and
     * leaves the ad views attached.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onMinePageInvisible()
        } else {
            applyMineStatusBarStyle()
            onMinePageVisible()
            renderMineFeatureTopAd()
            renderMinePageBottomAd()
            refreshMineIndex()
        }
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still receives onResume, so the page only counts as entered while it
        // is not hidden.
        if (!isHidden) {
            applyMineStatusBarStyle()
            onMinePageVisible()
            renderMineFeatureTopAd()
            renderMinePageBottomAd()
            refreshMineIndex()
        }
    }

    /**
     * Ad views are removed and their policy tags cleared, so a recreated view renders its slots
     * from scratch. The entry flags reset so the next visit can attempt the interstitial again.
     * hasMineDataLoaded and lastMineRequestAt are kept, so the throttle still applies.
     */
    override fun onDestroyView() {
        AdManager.removeAd(mBinding.vMineFeatureTopAd)
        AdManager.removeAd(mBinding.vMinePageBottomAd)
        mBinding.vMineFeatureTopAd.tag = null
        mBinding.vMinePageBottomAd.tag = null
        mineFeatureTopPlacement = null
        minePageBottomPlacement = null
        minePopupInterstitialPlacement = null
        isMinePageVisible = false
        pendingMineEnterInterstitial = false
        interstitialAttemptedForCurrentEntry = false
        interstitialLoadingOrShowing = false
        super.onDestroyView()
    }

    private fun setupStatusBar() {
        // Top padding equals the status bar height, so the header content starts below the status
        // bar.
        val statusBarHeight = StatusBarUtil.statusBarHeight(requireContext())
        mBinding.headerBg.setPadding(
            mBinding.headerBg.paddingLeft,
            statusBarHeight,
            mBinding.headerBg.paddingRight,
            mBinding.headerBg.paddingBottom
        )
        ActivityViewHelper.applyStatusBarStyle(this, isDarkText = false)
    }

    /**
     * Placeholder state: the default card image, with tags, score, invite code, copy button and
     * banner hidden. After an error it is reapplied only while nothing has loaded yet.
     */
    private fun applyLoadingState() {
        mBinding.ivUserCard.setImageResource(R.drawable.g0)
        mBinding.tvTagMain.visibility = View.GONE
        mBinding.tvTagSub.visibility = View.GONE
        mBinding.tvCreditScore.visibility = View.GONE
        mBinding.tvInviteCode.visibility = View.GONE
        mBinding.btnCopyInviterUsercode.visibility = View.GONE
        mBinding.mineBanner.visibility = View.GONE
    }

    private fun applyMineStatusBarStyle() {
        // Posted so it runs after the current frame. isAdded and isHidden are checked again
        // because the fragment may have been hidden or detached in the meantime.
        mBinding.root.post {
            if (!isAdded || isHidden) return@post
            ActivityViewHelper.applyStatusBarStyle(this, isDarkText = false)
        }
    }

    private fun observeData() {
        observe(flow = mViewModel.mineAdUiState) { state ->
            mineFeatureTopPlacement = state.featureTopPlacement
            minePageBottomPlacement = state.pageBottomPlacement
            minePopupInterstitialPlacement = state.popupInterstitialPlacement
            renderMineFeatureTopAd()
            renderMinePageBottomAd()
            tryShowMineInterstitialOnEnter()
        }

        observe(mViewModel.mineIndex) { result ->
            result.onSuccess { bean ->
                isMineLoading = false
                // A successful but null bean keeps the current UI and leaves hasMineDataLoaded
                // unchanged.
                bean?.let {
                    hasMineDataLoaded = true
                    updateUI(it)
                }
            }.onError {
                isMineLoading = false
                // On error, data already shown stays on screen. The placeholder returns only if no
                // load has ever succeeded.
                if (!hasMineDataLoaded) {
                    applyLoadingState()
                }
            }
        }
    }

    private fun refreshMineIndex(force: Boolean = false) {
        val now = System.currentTimeMillis()
        if (isMineLoading) return
        // force skips only the time window, never the in-flight guard. For example, with the last
        // request at 10,000 and now at 10,800, a normal call returns but a forced one loads. Until
        // the first success, every call that finds no request in flight goes through.
        if (!force && hasMineDataLoaded && now - lastMineRequestAt < MIN_REFRESH_INTERVAL_MS) return
        isMineLoading = true
        lastMineRequestAt = now
        if (!hasMineDataLoaded) {
            applyLoadingState()
        }
        mViewModel.loadMineIndex()
    }

    private fun updateUI(bean: MineIndexBean) {
        bean.userInfo.let { info ->
            currentIsRealName = info.isRealName
            // These cached values are what the copy handlers read later.
            currentUsercode = info.usercode.trim()
            currentInviterUsercode = info.inviterUsercode.trim()
            val hasInviterUsercode = !currentInviterUsercode.isBlank()
            applyInfoCardStyle(info.infoCard.cardShape)

            // 昵称
            mBinding.tvNickname.text = info.nickname
            mBinding.tvSmallNo.text = getString(R.string.d6, info.usercode)
            mBinding.tvInviteCode.visibility = if (hasInviterUsercode) View.VISIBLE else View.GONE
            mBinding.btnCopyInviterUsercode.visibility = if (hasInviterUsercode) View.VISIBLE else View.GONE
            if (hasInviterUsercode) {
                mBinding.tvInviteCode.text = getString(R.string.c6, currentInviterUsercode)
            }

            // 信息卡主副标签优先走新字段，缺失时回退旧标签字段
            val mainTag = if (info.infoCard.mainTag.isBlank()) {
                info.userTags.maintag
            } else {
                info.infoCard.mainTag
            }
            val subTag = if (info.infoCard.subTag.isBlank()) {
                info.userTags.subtab
            } else {
                info.infoCard.subTag
            }
            mBinding.tvTagMain.text = mainTag
            mBinding.tvTagSub.text = subTag

            val hasMainTag = !mainTag.isBlank()
            val hasSubTag = !subTag.isBlank()

            mBinding.tvTagMain.visibility = if (hasMainTag) View.VISIBLE else View.GONE
            mBinding.tvTagSub.visibility = if (hasSubTag) View.VISIBLE else View.GONE

            // This cast assumes the sub tag sits inside a LinearLayout.
            val subTagLp = mBinding.tvTagSub.layoutParams as LinearLayout.LayoutParams
            // 仅在两个标签同时展示时增加间距
            subTagLp.marginStart = if (hasMainTag && hasSubTag) {
                (8 * resources.displayMetrics.density).toInt()
            } else {
                0
            }
            mBinding.tvTagSub.layoutParams = subTagLp

            // A score of zero or below hides the score view.
            if (info.creditScore > 0) {
                mBinding.tvCreditScore.visibility = View.VISIBLE
                mBinding.tvCreditScore.text =
                    String.format(Locale.getDefault(), "信誉分：%d", info.creditScore)
            } else {
                mBinding.tvCreditScore.visibility = View.GONE
            }

            // 头像 + 实名状态
            if (info.avatar.isNotEmpty())
                // An empty avatar URL leaves the image view as it was.
                mBinding.ivAvatar.loadImage(info.avatar, GlideConfig(isCircle = true))

            mBinding.ivRealnameStatus.visibility = View.VISIBLE
            mBinding.ivRealnameStatus.setImageResource(
                if (info.isRealName == 1) R.drawable.g2 else R.drawable.f2
            )
            // The icon is disabled once verified (value 1), so taps reach the listener only while
            // the value is 0.
            mBinding.ivRealnameStatus.isEnabled = info.isRealName == 0
        }

        // 资产区
        bean.accountInfo.let { asset ->
            mBinding.tvBalance.text = "¥${decimalFormat.format(asset.balance)}"
            // The coin count is shown as a whole number via toLong, with no currency sign.
            mBinding.tvGold.text = "${asset.coinBalance.toLong()}"
        }
        bean.myAssets.let { incomeAmount ->
            mBinding.tvTodayProfit.text = "¥${decimalFormat.format(incomeAmount.todayIncome)}"
            mBinding.tvProfit.text = "¥${decimalFormat.format(incomeAmount.totalIncome)}"
            mBinding.tvWaitBalance.text = "¥${decimalFormat.format(incomeAmount.withdrawableAmount)}"
        }

        // 功能菜单
        funcAdapter.setData(bean.myFunctions)

        // The banner adapter is rebuilt on every successful load.
        bean.bannerList.let { banners ->
            setupBanner(banners)
        }
    }

    private fun applyInfoCardStyle(cardShape: Int) {
        // Zero or negative shapes fall back to style 1, shape 2 gets the second set, and any other
        // value gets the third. For example, 0 picks the first set and 5 picks the last.
        val shape = if (cardShape <= 0) 1 else cardShape
        // Destructures four resource ids from the Int array. The order is card, badge, main text
        // color, sub text color.
        val (cardRes, badgeRes, mainTextColorRes, subTextColorRes) = when {
            shape <= 1 -> arrayOf(
                R.drawable.f0,
                R.drawable.j0,
                R.color.colorIdM,
                R.color.colorIdJ
            )

            shape == 2 -> arrayOf(
                R.drawable.h0,
                R.drawable.k0,
                R.color.colorIdUpperJ,
                R.color.colorIdUpperI
            )

            else -> arrayOf(
                R.drawable.e0,
                R.drawable.i0,
                R.color.colorIdS,
                R.color.colorIdY
            )
        }
        mBinding.ivUserCard.setImageResource(cardRes)
        mBinding.tvTagMain.setBackgroundResource(badgeRes)
        mBinding.tvTagMain.setTextColor(ContextCompat.getColor(requireContext(), mainTextColorRes))
        // The "sub" color is applied to the credit score text, not to tvTagSub.
        mBinding.tvCreditScore.setTextColor(ContextCompat.getColor(requireContext(), subTextColorRes))
    }

    // ---------------- 功能菜单 Grid ----------------
    private fun setupFuncGrid() {
        funcAdapter = MineFuncAdapter()

        mBinding.funcRecyclerView.apply {
            // Four columns, so the first row holds adapter positions 0 to 3.
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = funcAdapter

            // 设置间距
            val verticalSpacing = (15 * resources.displayMetrics.density).toInt()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: android.graphics.Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Rows after the first get a top offset of 15 dp. Views without an adapter
                    // position report -1, so they get none.
                    val position = parent.getChildAdapterPosition(view)
                    if (position >= 4) {
                        // 除第一行外，其余均有上边距
                        outRect.top = verticalSpacing
                    }
                }
            })
        }

        funcAdapter.setOnItemClickListener { _, _, position ->
            MineMenuRouter.handleClick(
                context = requireContext(),
                item = funcAdapter.data[position]
            ) { refreshMineIndex(force = true) }
        }
    }

    // ---------------- 广告 Banner ----------------
    private fun setupBanner(banners: List<MineBannerBean>) {
        // An empty list hides the banner and leaves any earlier adapter in place.
        if (banners.isEmpty()) {
            mBinding.mineBanner.visibility = View.GONE
            return
        }
        mBinding.mineBanner.visibility = View.VISIBLE
        val bannerAdapter = MineBannerAdapter(data = banners) { bean -> onBannerClick(bean) }
        mBinding.mineBanner.apply {
            setAdapter(bannerAdapter)
            // Auto-loop only runs with more than one banner, rotating every 3 s.
            isAutoLoop(banners.size > 1)
            setLoopTime(3_000L)
            setIndicator(CircleIndicator(requireContext()))
        }
    }

    private fun renderMineFeatureTopAd() {
        renderMineFixedAdSlot(
            slot = mBinding.vMineFeatureTopAd,
            placement = mineFeatureTopPlacement,
            slotKey = "mine_feature_top"
        )
    }

    private fun renderMinePageBottomAd() {
        renderMineFixedAdSlot(
            slot = mBinding.vMinePageBottomAd,
            placement = minePageBottomPlacement,
            slotKey = "mine_page_bottom"
        )
    }

    /**
     * The slot's tag holds the policyId it was last asked to show. When the policy is unchanged
     * and the slot already has children, it is only made visible, with no reload. Otherwise the
     * slot stays hidden until onAdShown.
     */
    private fun renderMineFixedAdSlot(
        slot: AdSlotView,
        placement: AdRuntimePlacement?,
        slotKey: String
    ) {
        if (placement == null) {
            AdManager.removeAd(slot)
            slot.tag = null
            slot.visibility = View.GONE
            return
        }

        val policyId = placement.policyId
        val isSamePolicy = (slot.tag as? Int) == policyId
        if (isSamePolicy && slot.childCount > 0) {
            slot.visibility = View.VISIBLE
            return
        }

        slot.tag = policyId
        slot.visibility = View.GONE
        slot.show(
            placement = placement,
            scene = AdScene(
                page = "mine_page",
                extras = mapOf(
                    "slot_key" to slotKey,
                    "position_zone" to placement.positionZone.toString()
                )
            ),
            listener = object : AdListener {
                override fun onAdShown(slotId: String, adCode: String) {
                    // Callbacks for an older policy are ignored once the tag has moved to a new
                    // policyId.
                    if ((slot.tag as? Int) != policyId) return
                    slot.visibility = View.VISIBLE
                }

                override fun onAdClicked(slotId: String, adCode: String) {
                    if ((slot.tag as? Int) != policyId) return
                    // A click hides the slot. It stays hidden until a later render with the same
                    // policy and children, or a new show.
                    slot.visibility = View.GONE
                }
            }
        )
    }

    private fun tryShowMineInterstitialOnEnter() {
        if (!pendingMineEnterInterstitial) return
        // Returns early without touching the flags when anything is missing, so a later placement
        // emission can retry within the same entry.
        if (interstitialAttemptedForCurrentEntry || interstitialLoadingOrShowing) return

        val placement = minePopupInterstitialPlacement ?: return
        if (placement.normalizedDisplayType != "interstitial") {
            return
        }
        val positionCode = placement.trimmedPositionCode
        if (positionCode.isBlank()) {
            return
        }
        val activity = activity ?: return

        // Both flags are set before loading, so calls made during the load, such as new observer
        // emissions, return early.
        interstitialAttemptedForCurrentEntry = true
        interstitialLoadingOrShowing = true

        FullScreenAdController.loadFullScreenAd(
            activity = activity,
            codeId = positionCode,
            placement = AdMediationReporter.Placement(
                scene = placement.scene.ifBlank { "wo_de_jie_mian" },
                positionCode = positionCode,
                positionZone = placement.positionZone
            ),
            width = dpToPx(placement.widthDp),
            height = dpToPx(placement.heightDp),
            onClosed = { interstitialLoadingOrShowing = false },
            onFailed = { interstitialLoadingOrShowing = false }
        )
    }

    private fun dpToPx(dp: Int?): Int? {
        if (dp == null || dp <= 0) return null
        // Null or non-positive dp returns null. For example, 300 dp at density 3.0 gives 900 px,
        // and the result is at least 1.
        return (dp * resources.displayMetrics.density).toInt().coerceAtLeast(1)
    }

    private fun onMinePageVisible() {
        // Repeated calls within one visit are ignored. Only a change from invisible to visible
        // starts a new entry and resets the attempt flag.
        if (isMinePageVisible) return
        isMinePageVisible = true
        pendingMineEnterInterstitial = true
        interstitialAttemptedForCurrentEntry = false
        tryShowMineInterstitialOnEnter()
    }

    private fun onMinePageInvisible() {
        if (!isMinePageVisible) return
        isMinePageVisible = false
        pendingMineEnterInterstitial = false
        interstitialAttemptedForCurrentEntry = false
        // Leaving the page clears the loading flag even if a full-screen ad is still loading or
        // open, so its later callback only clears it again.
        interstitialLoadingOrShowing = false
    }

    // ---------------- 点击监听 ----------------
    private fun setupClickListeners() {
        // 头像
        mBinding.ivAvatar.setOnClickListener {
            startActivity(Intent(requireContext(), AccountSettingActivity::class.java))
        }
        mBinding.btnCopyInviterUsercode.setOnClickListener {
            copyInviterUsercode()
        }
        mBinding.tvSmallNo.setOnClickListener {
            copyUsercode()
        }
        mBinding.tvInviteCode.setOnClickListener {
            copyInviterUsercode()
        }

        // 余额/金币——跳转收益明细
        mBinding.clBalance.setOnClickListener {
            openUserBalanceChangeDetail()
        }
        mBinding.tvBalanceTitle.setOnClickListener {
            openUserBalanceChangeDetail()
        }
        mBinding.tvBalanceShow.setOnClickListener {
            openUserBalanceChangeDetail()
        }
        mBinding.ivGold.setOnClickListener {
            showToast(
                getString(R.string.v5)
            )
        }
        mBinding.clGold.setOnClickListener {
            openUserBalanceChangeDetail()
        }
        mBinding.tvCreditScore.setOnClickListener {
            showToast(
                getString(R.string.q8)
            )
        }

        // 编辑资料
        mBinding.ivEdit.setOnClickListener {
            startActivity(Intent(requireContext(), AccountSettingActivity::class.java))
        }

        // 提现中心
        mBinding.btnPersonalCenter.setOnClickListener {
            WithdrawCenterActivity.launch(requireContext())
        }

        // 实名认证图标
        mBinding.ivRealnameStatus.setOnClickListener {
            // Already-verified users get no action. The icon is also disabled for them in
            // updateUI.
            if (currentIsRealName == 0) {
                RealNameAuthHelper.checkRealName(
                    fragment = this,
                    source = "source_mine"
                )
            }
        }
    }

    // ---------------- 点击事件 ----------------
    private fun onBannerClick(bean: MineBannerBean) {
        // A banner click only shows the banner title as a toast.
        showToast(bean.title)
    }

    private fun openUserBalanceChangeDetail() {
        UserBalanceChangeDetailActivity.start(requireContext())
    }

    private fun copyInviterUsercode() {
        // Skips the copy while the inviter code is still empty, before load or when none exists.
        // Copies to the primary clip with a fixed label.
        if (currentInviterUsercode.isEmpty()) return
        val context = requireContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText("inviter_usercode", currentInviterUsercode)
        )
        showToast(getString(R.string.b6))
    }

    private fun copyUsercode() {
        // Skips the copy while the user code is empty. The label differs from the inviter copy,
        // but the toast is the same.
        if (currentUsercode.isEmpty()) return
        val context = requireContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText("usercode", currentUsercode)
        )
        showToast(getString(R.string.b6))
    }
}
