/*
 * Runs the prop purchase screen. It loads prop data through the view model, shows one tab per prop
 * with that prop's packages as cards, and gates the pay button on a selected package and a ticked
 * purchase-rule box. After an order is created it routes payment to WeChat, Alipay or a balance
 * message, then sends the outcome back through syncPropPay. Shared fields carry state across the
 * asynchronous steps: pendingPayTypeConfig must be set before createOrder and is read when the
 * order returns. pendingSyncResult and currentPropOrderNo are set before syncPropPay and cleared
 * when its result is observed. WeChat results arrive through EventBus, which is registered in
 * initData and unregistered in onDestroy.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.adapter.PackageCardAdapter
import cn.obsarix.mvvmframe.adapter.PropCenterTabAdapter
import cn.obsarix.mvvmframe.bean.shop.PropCenterBean
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyOrderResponse
import cn.obsarix.mvvmframe.bean.shop.PropPackage
import cn.obsarix.mvvmframe.bean.shop.PropSummary
import cn.obsarix.mvvmframe.bean.shop.PropWithPackages
import cn.obsarix.mvvmframe.bean.shop.ShopRechargePayTypeBean
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.databinding.ActivityPropCenterBinding
import cn.obsarix.mvvmframe.viewmodels.shop.PropCenterViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import alipay.AlipayHelper
import alipay.WeChatManager
import event.PayResultEvent
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PropCenterActivity : BaseLibraryActivity<ActivityPropCenterBinding, PropCenterViewModel>() {

    override fun setContentView(): Int = R.layout.activity_prop_center

    /**
     * Latest successful prop-center payload; switchTab and onPayClick read tabs' details and pay
     * types from it, and it stays null until the first load succeeds.
     */
    private var propData: PropCenterBean? = null

    private val tabAdapter = PropCenterTabAdapter()
    private val packageAdapter = PackageCardAdapter()
    /**
     * Non-null only while a package card is selected; together with isPurchaseRuleChecked it
     * decides whether the pay button is enabled.
     */
    private var selectedPackage: PropPackage? = null
    private var isPurchaseRuleChecked = true
    private var isComboEffectExpanded = false

    private var pendingPayType: Int = 0
    /**
     * Pay type picked in the dialog, held until the createOrder result picks the payment channel,
     * then cleared.
     */
    private var pendingPayTypeConfig: ShopRechargePayTypeBean? = null
    /**
     * Outcome code of the sync in flight: 1 is treated as success or pending, 2 as failure or
     * cancel, and 0 means nothing is pending.
     */
    private var pendingSyncResult: Int = 0
    /**
     * Holds an order number only when it starts with "TO"; WeChat results, which carry no order
     * number, sync against this value.
     */
    private var currentPropOrderNo: String = ""

    /**
     * Prop code requested by the launcher; it is used for the first tab choice only and then set
     * to null.
     */
    private var pendingInitialPropCode: String? = null

    companion object {
        const val EXTRA_INITIAL_PROP_CODE = "extra_initial_prop_code"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, propCode: String? = null) {
            val intent = Intent(context, PropCenterActivity::class.java)
            // A null or whitespace-only code adds no extra, so the screen opens on the view
            // model's current tab.
            val normalizedPropCode = propCode?.trim().orEmpty()
            if (normalizedPropCode.isNotEmpty()) {
                intent.putExtra(EXTRA_INITIAL_PROP_CODE, normalizedPropCode)
            }
            context.startActivity(intent)
        }
    }

    override fun initData() {
        setStatusBarStyle(false)
        // Blank or missing extras become null, so resolveInitialTabIndex skips the code lookup.
        pendingInitialPropCode = intent.getStringExtra(EXTRA_INITIAL_PROP_CODE)?.trim().takeIf {
            !it.isNullOrEmpty()
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupTitleBar()
        setupTabs()
        setupRecyclerView()
        setupRefreshLayout()
        mBinding.llRuleCheck.setOnClickListener { togglePurchaseRuleChecked() }
        refreshPurchaseRuleCheckState()
        // Shows the default rule text and notice link before server data arrives; the observed
        // payload later replaces it.
        bindPurchaseRule("")
        observeData()
        mViewModel.loadPropCenter()
    }

    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                startActivity(Intent(this@PropCenterActivity, PurchaseHistoryActivity::class.java))
            }
        })
    }

    private fun setupTabs() {
        mBinding.rvTabs.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvTabs.adapter = tabAdapter
        tabAdapter.setOnItemClickListener { _, _, position ->
            switchTab(position)
        }
    }

    private fun setupRecyclerView() {
        mBinding.rvPackages.adapter = packageAdapter
        (mBinding.rvPackages.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        mBinding.rvPackages.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Splits the gap between even and odd adapter positions; at density 2 this is
                // 15px, so position 0 gets right=15 and position 1 gets left=15.
                val space = (7.5f * resources.displayMetrics.density).toInt()
                if (position % 2 == 0) {
                    outRect.right = space
                } else {
                    outRect.left = space
                }
                // Items from position 2 onward get a 15dp top gap (30px at density 2), so the
                // first two cards stay flush with the top.
                if (position >= 2) {
                    outRect.top = (15 * resources.displayMetrics.density).toInt()
                }
            }
        })
        // Receives a package from the adapter's selection, shows its payable amount and
        // re-evaluates the pay button.
        packageAdapter.onItemSelected = { pkg ->
            selectedPackage = pkg
            mBinding.tvPayAmount.text = getString(R.string.prop_pay_amount, pkg.payable)
            updatePayButtonState()
        }
        packageAdapter.setOnItemClickListener { _, _, position ->
            packageAdapter.select(position)
        }
        mBinding.btnPay.setOnClickListener { onPayClick() }
        updatePayButtonState()
    }

    private fun setupRefreshLayout() {
        mBinding.swipeRefresh.setOnRefreshListener {
            mViewModel.loadPropCenter()
        }
    }

    private fun observeData() {
        // Each load, including a pull-to-refresh, rebuilds the tabs, reselects a tab and redraws
        // that prop's detail.
        observe(mViewModel.propCenter) { result ->
            mBinding.swipeRefresh.isRefreshing = false
            // The view model's switchTab is called directly here rather than this class's
            // switchTab, so its same-index early return is skipped; showPropDetail still resets
            // the package selection.
            result.onSuccess { data ->
                data ?: return@onSuccess
                bindPurchaseRule(data.rule)
                propData = data
                val tabs = buildTabs(data)
                tabAdapter.setData(tabs)
                if (tabs.isNotEmpty()) {
                    val targetIndex = resolveInitialTabIndex(data, tabs)
                    mViewModel.switchTab(targetIndex)
                    tabAdapter.selectedPosition = targetIndex
                    ensureTabFullyVisible(targetIndex)
                    val propCode = tabs.getOrNull(targetIndex)?.propCode.orEmpty()
                    if (!propCode.isBlank()) {
                        showPropDetail(data, propCode)
                    }
                }
            }.onError { error ->
                showToast(this, error.msg)
            }
        }

        observe(mViewModel.createOrder) { result ->
            result.onSuccess { order ->
                order ?: return@onSuccess
                handleCreateOrderSuccess(order)
            }.onError { error ->
                showToast(this, error.msg)
            }
        }

        // Copies pendingSyncResult before clearing it; only result 1 leaves the screen, and both
        // branches reset the pending state so the next purchase starts fresh.
        observe(mViewModel.syncPayResult) { result ->
            result.onSuccess { syncResp ->
                val syncResult = pendingSyncResult
                val message = syncResp?.message?.takeIf { it.isNotBlank() }
                    ?: defaultSyncResultMessage(pendingSyncResult)
                showToast(this, message)
                if (syncResult == 1) {
                    navigateAfterPurchaseSuccess()
                }
                pendingSyncResult = 0
                currentPropOrderNo = ""
            }.onError { error ->
                val fallback = if (pendingSyncResult == 1) {
                    "支付结果确认中，请稍后在购买记录中查看"
                } else {
                    "支付失败"
                }
                showToast(this, error.msg.takeIf { !it.isNullOrBlank() } ?: fallback)
                pendingSyncResult = 0
                currentPropOrderNo = ""
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatPayEvent(event: PayResultEvent) {
        if (event.isSuccess) {
            syncPropPayResult(1)
        } else {
            event.consume()
            syncPropPayResult(2)
        }
    }

    /**
     * The server's propCenter summary list wins when it is non-empty; otherwise the tabs are
     * derived from propAndPackageList in its order.
     */
    private fun buildTabs(data: PropCenterBean): List<PropSummary> {
        if (data.propCenter.isNotEmpty()) {
            return data.propCenter
        }
        return data.propAndPackageList.map { item ->
            PropSummary(
                propCode = item.prop.propCode,
                propName = item.prop.propName
            )
        }
    }

    /**
     * The pending code is read and cleared before anything else, so later refreshes keep the
     * user's current tab. Matching ignores case.
     */
    private fun resolveInitialTabIndex(data: PropCenterBean, tabs: List<PropSummary>): Int {
        val targetPropCode = pendingInitialPropCode
        pendingInitialPropCode = null

        val lastIndex = tabs.lastIndex.coerceAtLeast(0)
        if (!targetPropCode.isNullOrBlank()) {
            val directIndex = tabs.indexOfFirst { it.propCode.equals(targetPropCode, ignoreCase = true) }
            if (directIndex >= 0) return directIndex

            val propId = data.propAndPackageList.firstOrNull {
                it.prop.propCode.equals(targetPropCode, ignoreCase = true)
            }?.prop?.propCode.orEmpty()
            if (propId.isNotBlank()) {
                val byIdIndex = tabs.indexOfFirst { it.propCode.equals(propId, ignoreCase = true) }
                if (byIdIndex >= 0) return byIdIndex
            }
        }

        // Falls back to the stored tab index clamped into range; for example, with 3 tabs and a
        // stored index of 5 it returns 2.
        return mViewModel.currentTabIndex.coerceIn(0, lastIndex)
    }

    /**
     * Posts to run after layout. If the tab's view does not exist yet, it scrolls to the tab and
     * retries on the next post, then nudges the list by the overflow.
     */
    private fun ensureTabFullyVisible(position: Int) {
        val recyclerView = mBinding.rvTabs
        if (position < 0) return

        recyclerView.post {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return@post
            val itemView = recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            if (itemView == null) {
                // Item not laid out yet: scroll to it first, then retry
                layoutManager.scrollToPosition(position)
                recyclerView.post { ensureTabFullyVisible(position) }
                return@post
            }

            val itemLeft = itemView.left
            val itemRight = itemView.right
            val leftBound = recyclerView.paddingLeft
            val rightBound = recyclerView.width - recyclerView.paddingRight
            // Example: with paddingLeft 16 and itemLeft -40 it scrolls by -56; with width 1080,
            // paddingRight 16 and itemRight 1100 it scrolls by 36.
            when {
                itemLeft < leftBound -> recyclerView.smoothScrollBy(itemLeft - leftBound, 0)
                itemRight > rightBound -> recyclerView.smoothScrollBy(itemRight - rightBound, 0)
            }
        }
    }

    /**
     * Returns without changing the view when no prop matches. The selection is cleared before the
     * new packages are set, so an old package cannot stay selected, and then the first purchasable
     * package is picked.
     */
    private fun showPropDetail(data: PropCenterBean, propCode: String) {
        val target = findPropWithPackages(data, propCode) ?: return
        val prop = target.prop

        mBinding.ivPropIcon.isVisible = true
        mBinding.ivPropIcon.setImageResource(getPropIconRes(prop.propCode))
        mBinding.tvPropName.text = prop.propName
        mBinding.tvPropInfo.text =
            "${getString(R.string.prop_code, prop.propCode)} | ${getString(R.string.prop_default_price, prop.defaultPrice)}"
        bindComboEffectSection(prop.singleEffect, prop.comboEffect)

        resetSelectedPackage()
        packageAdapter.setData(target.packages)
        selectFirstAvailablePackage(target.packages)
    }

    /**
     * Order of checks: an order already paid (payStatus 2) wins; then WeChat; then balance;
     * anything else, including a null config, goes to Alipay.
     */
    private fun handleCreateOrderSuccess(order: PropCenterBuyOrderResponse) {
        // Only order numbers starting with "TO" are kept for the result sync
        currentPropOrderNo = order.orderNo.takeIf { it.startsWith("TO") }.orEmpty()
        val selectedPayType = pendingPayTypeConfig

        if (order.payStatus == 2) {
            showToast(this, "支付成功")
            navigateAfterPurchaseSuccess()
        } else if (selectedPayType != null && isWechatPayType(selectedPayType)) {
            startWechatPay(order)
        } else if (selectedPayType != null && isBalancePayType(selectedPayType)) {
            showToast(this, getString(R.string.prop_balance_pay_tip))
        } else {
            startAlipayPay(order)
        }

        // Cleared after every created order, so a late duplicate result falls through to the
        // Alipay branch.
        pendingPayType = 0
        pendingPayTypeConfig = null
    }

    /**
     * RESULT_OK is set in both cases. When this screen is the task root, it first opens
     * MainActivity on tab_index 0, reusing an existing instance through CLEAR_TOP and SINGLE_TOP.
     */
    private fun navigateAfterPurchaseSuccess() {
        setResult(RESULT_OK)
        if (isTaskRoot) {
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("tab_index", 0)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    /**
     * Matches on the concatenated name and description text or on payCode 2; it is checked before
     * isBalancePayType, so a type that matches both is handled as WeChat.
     */
    private fun isWechatPayType(payType: ShopRechargePayTypeBean): Boolean {
        return payType.payName.plus(payType.payDesc).contains("微信") ||
            payType.payCode == 2
    }

    private fun isBalancePayType(payType: ShopRechargePayTypeBean): Boolean {
        return payType.payName.plus(payType.payDesc).contains("余额") ||
            payType.payCode == 3
    }

    private fun getPropIconRes(propType: String): Int {
        return when (propType.uppercase()) {
            "TOP", "CHANNEL_TOP" -> R.drawable.ic_prop_top
            "REFRESH" -> R.drawable.ic_prop_refresh
            "RECOMMEND" -> R.drawable.ic_prop_default
            else -> R.drawable.ic_prop_default
        }
    }

    /**
     * Without combo text the single-effect line is plain, with no link handling, and the combo
     * view is hidden. Otherwise the combo text is set and the expand toggle is built.
     */
    private fun bindComboEffectSection(singleEffect: String, comboEffect: String) {
        val hasComboEffect = !comboEffect.isBlank()
        val baseText = getString(R.string.prop_single_effect, singleEffect)

        if (!hasComboEffect) {
            mBinding.tvSingleEffect.text = baseText
            mBinding.tvSingleEffect.movementMethod = null
            mBinding.tvSingleEffect.highlightColor = Color.TRANSPARENT
            mBinding.tvComboEffect.isVisible = false
            return
        }

        mBinding.tvComboEffect.text = getString(R.string.prop_combo_effect, comboEffect)
        updateComboEffectVisibility(baseText)
    }

    /**
     * Appends two spaces and the action label, and makes only the label clickable. For example, a
     * base of 10 chars and a 2-char label give a 14-char text with the span at 12..14. Each click
     * flips the flag and rebuilds with the same baseText.
     */
    private fun updateComboEffectVisibility(baseText: String) {
        mBinding.tvComboEffect.isVisible = isComboEffectExpanded
        val actionText = getString(
            if (isComboEffectExpanded) R.string.collapse else R.string.expand
        )
        val fullText = "$baseText  $actionText"
        val actionStart = fullText.length - actionText.length
        val actionEnd = fullText.length
        val spannable = SpannableStringBuilder(fullText).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        isComboEffectExpanded = !isComboEffectExpanded
                        updateComboEffectVisibility(baseText)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = getColor(R.color.color_link)
                        ds.isUnderlineText = false
                    }
                },
                actionStart,
                actionEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvSingleEffect.text = spannable
        mBinding.tvSingleEffect.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvSingleEffect.highlightColor = Color.TRANSPARENT
    }

    /**
     * Trims the code and returns null when it is empty; otherwise it returns the first
     * case-insensitive match in propAndPackageList.
     */
    private fun findPropWithPackages(data: PropCenterBean, propCode: String): PropWithPackages? {
        val normalizedPropCode = propCode.trim()
        if (normalizedPropCode.isEmpty()) return null
        return data.propAndPackageList.firstOrNull {
            it.prop.propCode.equals(normalizedPropCode, ignoreCase = true)
        }
    }

    private fun resetSelectedPackage() {
        selectedPackage = null
        packageAdapter.clearSelection()
        mBinding.tvPayAmount.text = getString(R.string.prop_pay_amount, "0.00")
        updatePayButtonState()
    }

    /**
     * When no package is purchasable nothing is selected, so the amount stays 0.00 and the pay
     * button stays disabled.
     */
    private fun selectFirstAvailablePackage(packages: List<PropPackage>) {
        val firstAvailableIndex = packages.indexOfFirst { it.isPropPackagePurchasable() }
        if (firstAvailableIndex >= 0) {
            packageAdapter.select(firstAvailableIndex)
        }
    }

    /**
     * Only "1" or "true" in any case counts as purchasable; blank or any other value does not.
     */
    private fun PropPackage.isPropPackagePurchasable(): Boolean {
        val status = isAvailable
        if (status.isBlank()) return false
        return status == "1" || status.equals("true", ignoreCase = true)
    }

    /**
     * Runs in lifecycleScope, so the pay call is cancelled if the activity is destroyed. Success
     * and pending map to 1, and cancel or anything else to 2. The order's own number is passed, so
     * currentPropOrderNo is not needed here.
     */
    private fun startAlipayPay(order: PropCenterBuyOrderResponse) {
        val orderString = order.resolveAlipayOrderStrRaw()
        if (orderString.isEmpty()) {
            showToast(this, "下单成功，但未获取到支付宝支付参数")
            return
        }

        lifecycleScope.launch {
            val payResult = AlipayHelper.pay(this@PropCenterActivity, orderString)
            val syncResult = when {
                payResult.isSuccess -> 1
                payResult.isCancelled -> 2
                payResult.isPending -> 1
                else -> 2
            }
            syncPropPayResult(syncResult, order.orderNo)
        }
    }

    /**
     * Only launches the WeChat client; the outcome comes back later through onWechatPayEvent.
     */
    private fun startWechatPay(order: PropCenterBuyOrderResponse) {
        if (!WeChatManager.isWxInstalled()) {
            showToast(this, "请先安装微信")
            return
        }

        val payParams = order.resolveWechatPayParams()
        if (payParams == null) {
            showToast(this, "下单成功，但未获取到微信支付参数")
            return
        }

        val launched = WeChatManager.sendPayRequest(payParams)
        if (!launched) {
            showToast(this, "唤起微信支付失败")
        }
    }

    /**
     * An explicit orderNo wins; a blank one falls back to currentPropOrderNo, so "" with current
     * "TO123" syncs TO123. Numbers without the TO prefix get only a local message and no server
     * call.
     */
    private fun syncPropPayResult(syncResult: Int, orderNo: String = "") {
        val targetOrderNo = orderNo.ifBlank { currentPropOrderNo }
        if (!targetOrderNo.startsWith("TO")) {
            showToast(this, defaultSyncResultMessage(syncResult))
            return
        }
        // Recorded before the request, because the syncPayResult observer reads these to choose
        // its message and navigation.
        pendingSyncResult = syncResult
        currentPropOrderNo = targetOrderNo
        mViewModel.syncPropPay(targetOrderNo, syncResult)
    }

    private fun defaultSyncResultMessage(syncResult: Int): String {
        return if (syncResult == 1) {
            "支付结果确认中，请稍后在购买记录中查看"
        } else {
            "支付失败"
        }
    }

    /**
     * Flipping the rule checkbox updates both the icon and the pay button's enabled state.
     */
    private fun togglePurchaseRuleChecked() {
        isPurchaseRuleChecked = !isPurchaseRuleChecked
        refreshPurchaseRuleCheckState()
        updatePayButtonState()
    }

    private fun refreshPurchaseRuleCheckState() {
        mBinding.ivRuleCheck.setImageResource(
            if (isPurchaseRuleChecked) R.drawable.ic_checked else R.drawable.ic_unchecked
        )
    }

    /**
     * A blank rule falls back to the built-in text. The notice link is appended on a new line, and
     * only its span opens the notice page.
     */
    private fun bindPurchaseRule(rule: String) {
        val baseText = rule.takeUnless { it.isBlank() }
            ?: "道具一旦购买，不支持退换，请慎重按需购买！"
        val linkText = "《星河园道具购买须知》"
        val fullText = "$baseText\n$linkText"
        val linkStart = fullText.indexOf(linkText)
        val linkEnd = linkStart + linkText.length
        val spannableText = SpannableString(fullText).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonWebActivity.start(
                            this@PropCenterActivity,
                            AppConfig.propPurchaseNoticeUrl,
                            "星河园道具购买须知"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = getColor(R.color.color_link)
                        ds.isUnderlineText = false
                    }
                },
                linkStart,
                linkEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvPurchaseRule.text = spannableText
        mBinding.tvPurchaseRule.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvPurchaseRule.highlightColor = Color.TRANSPARENT
    }

    /**
     * The button is enabled only when a package is selected and the rule is checked; otherwise it
     * is dimmed to half alpha.
     */
    private fun updatePayButtonState() {
        val canPurchase = selectedPackage != null && isPurchaseRuleChecked
        mBinding.btnPay.isEnabled = canPurchase
        mBinding.btnPay.alpha = if (canPurchase) 1f else 0.5f
    }

    /**
     * Repeats the button's conditions so a click shows a hint instead of doing nothing, and needs
     * at least one available pay type before it opens the dialog.
     */
    private fun onPayClick() {
        if (!isPurchaseRuleChecked) {
            showToast(this, getString(R.string.agree_purchase_rule_tip))
            return
        }
        val pkg = selectedPackage
        if (pkg == null) {
            showToast(this, getString(R.string.select_package_tip))
            return
        }

        val payTypes = propData?.payTypeList.orEmpty()
        if (payTypes.none { it.isAvailable }) {
            showToast(this, "暂无可用支付方式")
            return
        }

        // The dialog returns a payCode. The chosen type is looked up and checked again, and the
        // package id must parse as an Int before the pending pay type is stored and the order is
        // requested.
        PaymentMethodDialog.showWithPayTypes(this, pkg.payable, payTypes) { payType ->
            val selectedPayType = payTypes.firstOrNull { it.payCode == payType }
            if (selectedPayType == null || !selectedPayType.isAvailable) {
                showToast(this, "当前支付方式不可用，请重新选择")
                return@showWithPayTypes
            }
            if (isWechatPayType(selectedPayType) && !WeChatManager.isWxInstalled()) {
                showToast(this, "请先安装微信")
                return@showWithPayTypes
            }
            val serviceId = pkg.packageId.toIntOrNull()
            if (serviceId == null) {
                showToast(this, "套餐ID异常，请稍后重试")
                return@showWithPayTypes
            }
            pendingPayType = payType
            pendingPayTypeConfig = selectedPayType
            mViewModel.createOrder(packageId = serviceId, payAmount = pkg.payable, payType = payType)
        }
    }

    private fun refreshPropCenterData() {
        mViewModel.loadPropCenter()
    }

    /**
     * Selecting the current tab does nothing. Otherwise the package selection and combo expansion
     * are reset. If no data has loaded yet, only the tab highlight moves.
     */
    private fun switchTab(position: Int) {
        if (mViewModel.currentTabIndex == position) return
        mViewModel.switchTab(position)
        tabAdapter.selectPosition(position)
        ensureTabFullyVisible(position)
        resetSelectedPackage()
        isComboEffectExpanded = false
        val data = propData ?: return
        val propCode = tabAdapter.getData().getOrNull(position)?.propCode.orEmpty()
        if (propCode.isNotBlank()) {
            showPropDetail(data, propCode)
        }
    }

    /**
     * Unregisters so that no later WeChat event reaches a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
