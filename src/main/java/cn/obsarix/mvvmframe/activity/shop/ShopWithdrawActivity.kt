/*
 * Shows a shop's balances and a withdrawal form, lets the user pick a preset amount or type one,
 * and submits the withdrawal through ShopWithdrawViewModel. Each mainInfo result goes to
 * bindMainInfo, which caches the bean and fills the shop, account, auth and fee-detail views.
 * Every amount change passes through requestAmountDetailUpdate, which waits 300 ms and reloads
 * main info with that amount so the response carries a matching fee breakdown. selectedAmount,
 * lastRequestedAmount and isProtocolChecked are shared by the listeners, the binders and the
 * submit checks. After a successful submit the form is reset and main info is loaded again.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.pangle.reward.RealNameAuthHelper
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.setThrottledClick
import app.util.showToast
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.AccountSettingActivity
import cn.obsarix.mvvmframe.activity.mine.WithdrawRecordsActivity
import cn.obsarix.mvvmframe.adapter.withdraw.WithdrawAmountPresetAdapter
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAmountDetailNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAmountInfoNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAreaNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAuthButtonNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawMainNewBean
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityShopWithdrawBinding
import cn.obsarix.mvvmframe.viewmodels.shop.ShopWithdrawViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 店铺提现页
 */
class ShopWithdrawActivity : BaseActivity<ActivityShopWithdrawBinding, ShopWithdrawViewModel>() {

    /**
     * Holds the preset amounts; it is filled only on the first bindWithdrawArea call.
     */
    private val amountAdapter = WithdrawAmountPresetAdapter()
    private val amountGridSpanCount = 5
    /**
     * Converts 10 dp to pixels, e.g. density 3.0 gives 30 px; lazy so resources is read only once
     * the activity has a context.
     */
    private val amountColumnSpacingPx by lazy { (10 * resources.displayMetrics.density).toInt() }
    private val amountRowSpacingPx by lazy { (10 * resources.displayMetrics.density).toInt() }

    /**
     * The amount every check and request reads; 0.0 means nothing is chosen, including text that
     * does not parse.
     */
    private var selectedAmount: Double = 0.0
    /**
     * Every amount change reloads main info, so without this flag each response would replace the
     * presets and drop the user's selection.
     */
    private var hasInitPresetAmounts = false
    /**
     * The pending debounce coroutine; it is cancelled whenever the amount changes again.
     */
    private var amountRequestJob: Job? = null
    /**
     * Amount sent with the last loadMainInfo(amount) call; it suppresses duplicate requests and
     * tells bindWithdrawArea whether the returned detail belongs to the current input.
     */
    private var lastRequestedAmount: Double? = null
    private var isProtocolChecked: Boolean = true
    private var currentMainInfo: ShopWithdrawMainNewBean? = null

    companion object {
        /**
         * Floor applied on top of the server minimum: a server minimum of 5 still yields 10.
         */
        private const val SHOP_WITHDRAW_MIN_SINGLE_YUAN = 10.0
        /**
         * Tolerance for comparing doubles, so 100.0 and 100.00001 count as the same amount.
         */
        private const val AMOUNT_COMPARE_EPSILON = 0.0001
        private const val AMOUNT_REQUEST_DELAY = 300L
        private val DEFAULT_PRESET_AMOUNTS = listOf(100.0, 500.0, 1000.0, 2000.0, 5000.0)

        fun start(context: Context) {
            context.startActivity(Intent(context, ShopWithdrawActivity::class.java))
        }
    }

    override fun setContentView(): Int = R.layout.activity_shop_withdraw

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // Every success rebinds the whole page, including the responses to amount-driven reloads.
        observe(mViewModel.mainInfo) { resultState ->
            resultState.onSuccess { info ->
                info?.let { bindMainInfo(it) }
            }.onError {
                // The server message is used when non-blank, otherwise a local fallback.
                showToast(this, it.msg.orEmpty().ifBlank { getString(R.string.withdraw_info_load_failed) })
            }
        }
        observe(mViewModel.submitResult) { resultState ->
            resultState.onSuccess {
                showToast(this, getString(R.string.withdraw_submit_success))
                // Clears the state so that the next detail response is not treated as matching the
                // old amount.
                selectedAmount = 0.0
                lastRequestedAmount = null
                amountAdapter.clearSelection()
                // setText fires the text watcher, which sets selectedAmount to 0 and cancels any
                // pending detail request.
                mBinding.etCustomAmount.setText("")
                bindAmountDetail(ShopWithdrawAmountDetailNew())
                updateSubmitButton()
                // A reload without an amount refreshes balance and quota; its detail is blanked
                // because lastRequestedAmount is null.
                mViewModel.loadMainInfo()
            }.onError {
                showToast(this, it.msg.orEmpty().ifBlank { getString(R.string.withdraw_submit_failed) })
            }
        }
    }

    override fun initListener() {
        setupTitleBar()
        setupAmountGrid()
        setupCustomAmountInput()
        setupProtocolCheckToggle()
        setupProtocolLink()
        setupSubmitButton()
        // Syncs the checkbox image with the initial checked state.
        updateProtocolCheckState()
    }

    override fun initData() {
        setStatusBarStyle(false)
        // First load without an amount; the fee detail stays empty until an amount is chosen.
        mViewModel.loadMainInfo()
    }

    /** 顶栏标题与返回；右侧进入商家端提现流水 */
    private fun setupTitleBar() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() = finish()
            override fun onRightClick() =
                WithdrawRecordsActivity.launch(this@ShopWithdrawActivity, "merchant")
        })
    }

    /** 预设金额网格：固定列数与间距，点击选中并清空自定义输入 */
    private fun setupAmountGrid() {
        mBinding.rvAmount.layoutManager = GridLayoutManager(this, amountGridSpanCount)
        mBinding.rvAmount.adapter = amountAdapter
        // 列间距按列均分到两侧，非首行加行间距
        mBinding.rvAmount.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                // Splits the column gap across both sides so all cells keep equal width: with 30
                // px and 5 columns, column 0 gets 0/24, column 1 gets 6/18 and column 4 gets 24/0,
                // and adjacent sides always add up to 30.
                val column = position % amountGridSpanCount
                val leftSpacing = amountColumnSpacingPx * column / amountGridSpanCount
                val rightSpacing = amountColumnSpacingPx - amountColumnSpacingPx * (column + 1) / amountGridSpanCount

                outRect.left = leftSpacing
                outRect.right = rightSpacing
                // Row spacing only from the second row on, i.e. position 5 and later.
                if (position >= amountGridSpanCount) {
                    outRect.top = amountRowSpacingPx
                }
            }
        })
        amountAdapter.setOnItemClickListener { _, _, position ->
            amountAdapter.selectedPosition = position
            // Clearing the text must come before selectedAmount is set, because the watcher it
            // fires resets selectedAmount to 0; empty text does not clear the preset selection.
            mBinding.etCustomAmount.setText("")
            // A null selection counts as no amount.
            selectedAmount = amountAdapter.getSelectedItem() ?: 0.0
            requestAmountDetailUpdate()
            updateSubmitButton()
        }
    }

    /** 自定义金额输入：有输入时取消预设选中 */
    private fun setupCustomAmountInput() {
        mBinding.etCustomAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty().trim()
                // Only non-empty text clears the preset, so the empty text set by a preset click
                // keeps that preset selected.
                if (text.isNotEmpty()) {
                    amountAdapter.clearSelection()
                }
                // Input such as "." or "abc" gives 0.0, and "12.5" gives 12.5.
                selectedAmount = text.toDoubleOrNull() ?: 0.0
                requestAmountDetailUpdate()
                updateSubmitButton()
            }
        })
    }

    private fun setupProtocolCheckToggle() {
        // 点击切换协议勾选状态
        mBinding.ivProtocolCheck.setThrottledClick {
            // Toggling does not request a new fee detail; it only changes the image and the submit
            // state.
            isProtocolChecked = !isProtocolChecked
            updateProtocolCheckState()
            updateSubmitButton()
        }
    }

    /** 协议链接：地址为空时提示，否则打开网页 */
    private fun setupProtocolLink() {
        mBinding.tvProtocol.setThrottledClick {
            val link = AppConfig.disclaimerUrl.trim()
            // A link that is blank after trimming shows a tip instead of opening a page.
            if (link.isBlank()) {
                showToast(this, getString(R.string.protocol_url_empty_tip))
                return@setThrottledClick
            }
            CommonWebActivity.start(this, link, getString(R.string.withdraw_protocol_title))
        }
    }

    private fun setupSubmitButton() {
        // 依次校验协议、金额范围、余额、月额度和认证状态，全部通过才提交
        mBinding.tvSubmit.setThrottledClick {
            // Clicks do nothing until main info has loaded.
            val withdrawArea = currentMainInfo?.withdrawArea ?: return@setThrottledClick
            val minWithdraw = maxOf(withdrawArea.minSingleWithdrawValue(), SHOP_WITHDRAW_MIN_SINGLE_YUAN)
            val maxWithdraw = withdrawArea.maxSingleWithdrawValue()
            // The first failing rule wins, so 8 yuan against a minimum of 10 shows the
            // below-minimum tip even if the balance is also short; the auth and submit branches
            // return early, so only rule tips reach the final toast.
            val message = when {
                !isProtocolChecked -> getString(R.string.withdraw_protocol_unchecked_tip)
                selectedAmount <= 0.0 -> getString(R.string.withdraw_amount_empty_tip)
                selectedAmount < minWithdraw -> getString(R.string.withdraw_amount_below_min_tip, formatAmountPlain(minWithdraw))
                selectedAmount > maxWithdraw -> getString(R.string.withdraw_amount_above_max_tip, formatAmountPlain(maxWithdraw))
                selectedAmount > withdrawArea.walletBalanceValue() -> getString(R.string.withdraw_balance_insufficient_tip)
                selectedAmount > withdrawArea.monthlyRemainQuotaValue() -> getString(R.string.withdraw_monthly_quota_exceeded_tip)
                // Prefers the server's non-blank disabled tip over the local text.
                !withdrawArea.isWithdrawAuthReady -> {
                    showToast(
                        this,
                        withdrawArea.authButton?.disabledTip?.takeIf { text -> text.isNotBlank() }
                            ?: getString(R.string.withdraw_auth_not_ready_tip)
                    )
                    return@setThrottledClick
                }
                else -> {
                    // Checks use the raw amount, but the submitted value is rounded: 12.345 is
                    // sent as 12.35.
                    mViewModel.submitWithdraw(normalizeSubmitAmount(selectedAmount))
                    return@setThrottledClick
                }
            }
            showToast(this, message)
        }
    }

    private fun bindMainInfo(info: ShopWithdrawMainNewBean) {
        // Cached for the submit checks, which read withdrawArea from it.
        currentMainInfo = info
        bindShopAmountInfo(info.shopAmountInfo)
        bindWithdrawArea(info.withdrawArea)
    }

    private fun bindShopAmountInfo(shopAmountInfo: ShopWithdrawAmountInfoNew) {
        mBinding.tvShopName.text = shopAmountInfo.shopName
        mBinding.tvShopId.text = shopAmountInfo.shopId
        // Amount strings are parsed by amountValue; unparseable values show ¥0.00.
        mBinding.tvShopBalance.text = formatAmount(amountValue(shopAmountInfo.shopBalance))
        mBinding.tvEscrowFunds.text = formatAmount(amountValue(shopAmountInfo.escrowFunds))
        mBinding.tvDeposit.text = formatAmount(amountValue(shopAmountInfo.deposit))
    }

    private fun bindWithdrawArea(withdrawArea: ShopWithdrawAreaNew) {
        mBinding.tvWalletBalance.text = formatAmount(withdrawArea.walletBalanceValue())
        mBinding.tvFeeRateDesc.text = withdrawArea.feeRateDesc
        mBinding.tvMonthlyRemainQuota.text = formatAmount(withdrawArea.monthlyRemainQuotaValue())
        mBinding.tvWithdrawMethod.text = withdrawArea.withdrawMethod.name.ifBlank { getString(R.string.withdraw_method_default_name) }
        mBinding.tvWithdrawMethodDesc.text = withdrawArea.withdrawMethod.desc.ifBlank { getString(R.string.withdraw_method_default_desc) }
        mBinding.tvFeeRate.text = getString(R.string.withdraw_fee_rate_format, formatPercent(withdrawArea.feeRate))

        if (!hasInitPresetAmounts) {
            // Uses the server's fixed amounts, or the five defaults when that list is empty.
            amountAdapter.setData(withdrawArea.fixedWithdrawAmountValues().ifEmpty {
                DEFAULT_PRESET_AMOUNTS
            })
            amountAdapter.clearSelection()
            hasInitPresetAmounts = true
        }

        bindAccountInfo(withdrawArea)
        bindAuthButton(withdrawArea.authButton)
        // The detail is shown only when the response is for the current amount: if 100 was
        // requested and the user then types 1000, the response for 100 arrives with
        // lastRequestedAmount 100, so the detail is blanked.
        val detailMatchesInput = selectedAmount > 0.0 &&
            lastRequestedAmount?.let { abs(it - selectedAmount) < AMOUNT_COMPARE_EPSILON } == true
        bindAmountDetail(if (detailMatchesInput) withdrawArea.amountDetail else ShopWithdrawAmountDetailNew())
        updateSubmitButton()
    }

    private fun bindAccountInfo(withdrawArea: ShopWithdrawAreaNew) {
        val accountInfo = withdrawArea.accountInfo
        // Blank fields show "--"; a blank Alipay account shows the unbound label.
        mBinding.tvNickname.text = "昵称：${accountInfo.nickname.ifBlank { "--" }}"
        mBinding.tvUserId.text = "用户ID：${accountInfo.userId.ifBlank { "--" }}"
        mBinding.tvAlipayAccount.text = "支付宝账号：${accountInfo.alipayAccount.ifBlank { "未绑定" }}"
        mBinding.ivAvatar.loadImage(
            accountInfo.avatar,
            GlideConfig(
                placeholder = R.drawable.ic_default_avatar,
                error = R.drawable.ic_default_avatar,
                isCircle = true
            )
        )
    }

    private fun bindAuthButton(authButton: ShopWithdrawAuthButtonNew?) {
        // No auth button data hides the action view.
        if (authButton == null) {
            mBinding.tvAuthAction.visibility = View.GONE
            return
        }
        mBinding.tvAuthAction.visibility = View.VISIBLE
        mBinding.tvAuthAction.text = authButton.name.ifBlank { getString(R.string.withdraw_auth_action_default) }
        // A disabled button stays visible and clickable at half opacity; clicking it shows a tip.
        mBinding.tvAuthAction.alpha = if (authButton.enabled) 1f else 0.5f
        // The listener is replaced on each bind, so it captures the latest authButton.
        mBinding.tvAuthAction.setThrottledClick {
            if (!authButton.enabled) {
                showToast(
                    this,
                    authButton.disabledTip.ifBlank { getString(R.string.withdraw_auth_not_ready_tip) }
                )
                return@setThrottledClick
            }
            navigateByAuthButton(authButton)
        }
    }

    private fun bindAmountDetail(detail: ShopWithdrawAmountDetailNew) {
        mBinding.tvWithdrawAmount.text = formatAmount(amountValue(detail.withdrawAmount))
        mBinding.tvFeeAmount.text = formatAmount(amountValue(detail.feeAmount))
        mBinding.tvActualAmount.text = formatAmount(amountValue(detail.actualAmount))
    }

    private fun navigateByAuthButton(authButton: ShopWithdrawAuthButtonNew) {
        // Takes the first non-blank of path, authPath and authStatusPath, lowercased; if all are
        // blank the empty string falls through to the else branch.
        val hostPath = listOf(authButton.path, authButton.authPath, authButton.authStatusPath)
            .firstOrNull { it.isNotBlank() }
            .orEmpty()
            .lowercase(Locale.ROOT)
        // 绑定账号类进账号设置页，其余走实名认证
        when {
            // Checked before alipay and account, so a path containing both goes to the real-name
            // check.
            hostPath.contains("realname") -> RealNameAuthHelper.startRealNameCheck(
                this,
                "",
                "source_shop_withdraw"
            )
            hostPath.contains("alipay") || hostPath.contains("account") -> {
                startActivity(Intent(this, AccountSettingActivity::class.java))
            }
            else -> RealNameAuthHelper.startRealNameCheck(
                this,
                "",
                "source_shop_withdraw"
            )
        }
    }

    /** 提交金额四舍五入保留两位小数 */
    private fun normalizeSubmitAmount(amount: Double): Double =
        BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toDouble()

    private fun requestAmountDetailUpdate() {
        // Debounce: typing 1, 10, 100 within 300 ms sends only 100.
        amountRequestJob?.cancel()
        // A zero amount cancels the request and blanks the detail at once, without waiting.
        if (selectedAmount <= 0.0) {
            lastRequestedAmount = null
            bindAmountDetail(ShopWithdrawAmountDetailNew())
            return
        }
        amountRequestJob = lifecycleScope.launch {
            delay(AMOUNT_REQUEST_DELAY)
            // Reads selectedAmount after the delay, so the value in effect when the timer fires is
            // used.
            val amount = selectedAmount
            if (amount <= 0.0) {
                return@launch
            }
            // Skips a repeat, such as picking preset 100 and then typing 100.
            if (lastRequestedAmount != null && abs(lastRequestedAmount!! - amount) < AMOUNT_COMPARE_EPSILON) {
                return@launch
            }
            lastRequestedAmount = amount
            // The response comes back through the mainInfo observer and bindWithdrawArea.
            mViewModel.loadMainInfo(amount)
        }
    }

    private fun updateProtocolCheckState() {
        mBinding.ivProtocolCheck.setImageResource(
            if (isProtocolChecked) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked
        )
    }

    private fun updateSubmitButton() {
        // Only amount and protocol state enable the button; range, balance, quota and auth are
        // checked on click.
        val enabled = selectedAmount > 0.0 && isProtocolChecked
        mBinding.tvSubmit.isEnabled = enabled
        mBinding.tvSubmit.setBackgroundResource(
            if (enabled) R.drawable.bg_submit_enabled else R.drawable.bg_submit_disabled
        )
    }

    /** 金额统一保留两位小数展示 */
    private fun formatAmount(value: Double): String {
        // Uses the default locale, so the decimal separator can differ, e.g. a comma.
        return String.format(Locale.getDefault(), "¥%.2f", value)
    }

    private fun formatAmountPlain(value: Double): String {
        // Gives 10.0 as "10", 12.5 as "12.5" and 12.345 as "12.35".
        return BigDecimal.valueOf(value)
            .setScale(2, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    /** 费率小数转百分比：整数不带小数位，否则保留两位 */
    private fun formatPercent(rate: Double): String {
        // Moves the decimal point on BigDecimal to avoid binary multiplication error: 0.01 gives
        // "1%", 0.006 gives "0.60%".
        val percent = BigDecimal.valueOf(rate).movePointRight(2).toDouble()
        return if (percent % 1.0 == 0.0) {
            "${percent.toInt()}%"
        } else {
            String.format(Locale.getDefault(), "%.2f%%", percent)
        }
    }

    /**
     * Strips one leading ¥ or ￥ sign and any commas, so "¥1,234.50" becomes 1234.5; null or
     * unparseable input gives 0.0.
     */
    private fun amountValue(value: String?): Double {
        return value.orEmpty()
            .trim()
            .removePrefix("¥")
            .removePrefix("￥")
            .replace(",", "")
            .toDoubleOrNull() ?: 0.0
    }
}
