/*
 * Runs the shop recharge screen, where a shop owner picks a recharge type, an amount and a pay
 * method, then pays through Alipay. mViewModel.loadShopInfo feeds bindShopInfo, which fills
 * rechargeTypeMap and the pay lists and then selects a type. That choice cascades through
 * selectRechargeType and refreshPayTypeForCurrentRechargeType to renderPayMethodList. Confirm goes
 * through onConfirmRecharge, createRechargeOrder, handleCreateOrderSuccess, startAlipayPay,
 * handleAlipayPayResult and syncRechargePayResult, with the view model observers closing each
 * step. The flags isCreatingOrder, isPaying and pendingSyncResult are shared across these steps,
 * and updateActualAmount reads them to keep the confirm button disabled while any step is in
 * flight.
 */
package cn.obsarix.mvvmframe.activity.shop

import alipay.AlipayHelper
import alipay.AlipayPayResult
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.adapter.shop.AmountPresetAdapter
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeCreateOrderResponse
import cn.obsarix.mvvmframe.bean.shop.ShopRechargePayTypeBean
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeMainBean
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeTypeBean
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityShopRechargeBinding
import cn.obsarix.mvvmframe.viewmodels.shop.ShopRechargeViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import kotlinx.coroutines.launch
import app.util.showToast as showToastHint
import app.util.setThrottledClick as viewClicks
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import java.math.BigDecimal
import java.security.MessageDigest

class ShopRechargeActivity :
    BaseActivity<ActivityShopRechargeBinding, ShopRechargeViewModel>() {

    /** 预设金额列表适配器 */
    private val amountAdapter = AmountPresetAdapter()

    /**
     * Starting presets shown before the server answers; bindShopInfo replaces them with
     * recommendAmountList unless that list is empty.
     */
    private var presetAmounts = listOf(100, 500, 1000, 2000, 5000, 10000)
    /**
     * Holds only type codes 1 and 3 from the response, in response order, and is rebuilt on every
     * shop info bind; its key set decides which types can be selected.
     */
    private val rechargeTypeMap = linkedMapOf<Int, ShopRechargeTypeBean>()
    /**
     * Starts unchecked and changes only through toggleRechargeProtocolChecked, so it survives
     * refreshes of the shop info.
     */
    private var isRechargeProtocolChecked = false
    /**
     * Zero means no type is selected, which disables submit and blocks onConfirmRecharge.
     */
    private var rechargeType = 0
    /**
     * Used as the amount whenever the selected type is flagged isFixedAmount; bindShopInfo
     * overwrites it with the deposit type's normalized fixedAmount.
     */
    private var depositFixedAmount = "1500.00"
    /**
     * Pay methods for the current recharge type, recomputed by
     * refreshPayTypeForCurrentRechargeType each time a type is selected.
     */
    private var currentPayTypeList: List<ShopRechargePayTypeBean> = emptyList()
    /**
     * Top-level pay methods from the response, used only as the fallback list for balance
     * recharge.
     */
    private var rootPayTypeList: List<ShopRechargePayTypeBean> = emptyList()
    /**
     * Zero means the current type has no available method; otherwise it must match a payCode in
     * currentPayTypeList.
     */
    private var selectedPayType = 1
    /**
     * True from confirm until the create-order observer answers.
     */
    private var isCreatingOrder = false
    /**
     * True from the Alipay launch until the pay coroutine ends or, if a sync was sent, until the
     * sync observer answers.
     */
    private var isPaying = false
    /**
     * Default limit until the server sends maxRemarkLength; it is also shown as the counter's
     * denominator.
     */
    private var maxRemarkLength = 256
    /**
     * Holds only order numbers starting with "RC"; any other value is stored as empty.
     */
    private var currentRechargeOrderNo: String = ""
    /**
     * Zero means no sync request is in flight; 1 (paid or pending) or 2 (failed) is the result
     * sent and awaiting its callback.
     */
    private var pendingSyncResult: Int = 0
    /**
     * Pay type captured at confirm time, so the create-order response is routed by what the user
     * chose rather than the server's payChannel.
     */
    private var pendingCreatePayType: Int = 0
    /** 首次进入自动读取店铺信息，避免 onResume 与其它回调叠加请求 */
    private var skipResumeShopInfoRefresh = true

    /** 外部传入的默认充值类型，店铺信息回调中优先用于选中：1=余额充值 3=押金充值，0 表示未传 */
    private var pendingDefaultRechargeType = 0

    override fun setContentView(): Int = R.layout.activity_shop_recharge

    /**
     * The grid and protocol text are set up before the request, and the intent extra is read
     * before loadShopInfo so the first bindShopInfo can apply it.
     */
    override fun initData() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.statusBarColor = Color.WHITE
        setStatusBarStyle(false)
        setupAmountGrid()
        bindRechargeRule()
        pendingDefaultRechargeType = intent.getIntExtra(EXTRA_DEFAULT_RECHARGE_TYPE, 0)
        mViewModel.loadShopInfo()
    }

    override fun initListener() {
        // The right title action opens the recharge record list.
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
                RechargeRecordActivity.start(this@ShopRechargeActivity)
            }
        })
        mBinding.llShopBalance.viewClicks { BalanceChangeDetailActivity.start(this) }  // 余额明细

        mBinding.llTypeBalance.viewClicks { selectRechargeType(RECHARGE_TYPE_BALANCE) }
        mBinding.llTypeDeposit.viewClicks { selectRechargeType(RECHARGE_TYPE_DEPOSIT) }

        // Choosing a preset clears the custom text; the blank text does not clear the selection in
        // the watcher, so the preset stays as the amount.
        amountAdapter.setOnItemClickListener { _, _, position ->
            amountAdapter.selectedPosition = position
            mBinding.etAmount.setText("")
            updateActualAmount()
        }

        // Limits typed amounts to digits with at most one dot and two decimals; see
        // AmountInputFilter.
        mBinding.etAmount.filters = arrayOf(AmountInputFilter())
        mBinding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any non-blank custom amount drops the preset selection, so typed text and a
                // preset are never both selected.
                if (!s.isNullOrBlank()) {
                    amountAdapter.clearSelection()
                }
                updateActualAmount()
            }
        })
        mBinding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRemarkCounter(s?.length ?: 0)
            }
        })
        // Shows the counter before any remark is typed.
        updateRemarkCounter(0)

        mBinding.btnConfirm.viewClicks { onConfirmRecharge() }
        mBinding.ivRechargeProtocolCheck.viewClicks { toggleRechargeProtocolChecked() }
        mBinding.tvRechargeProtocolAgree.viewClicks { toggleRechargeProtocolChecked() }

        // Only pull-to-refresh is used, and it reloads the same shop info.
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.loadShopInfo()
        }
    }

    /**
     * The first resume follows initData, which already requested shop info, so it is skipped;
     * later resumes, such as returning from records or payment, reload balances.
     */
    override fun onResume() {
        super.onResume()
        if (skipResumeShopInfoRefresh) {
            skipResumeShopInfoRefresh = false
            return
        }
        mViewModel.loadShopInfo()
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // Refresh is finished after both success and error, so the pull indicator never stays
        // spinning.
        observe(mViewModel.shopInfo) { resultState ->
            resultState.onSuccess { data ->
                data?.let { bindShopInfo(it) }
            }.onError {
                Log.e(TAG, "loadShopInfo failed: code=${it.code} msg=${it.msg}")
            }
            if (mBinding.smartRefreshLayout.isRefreshing) {
                mBinding.smartRefreshLayout.finishRefresh()
            }
        }
        observe(mViewModel.createOrder) { resultState ->
            resultState.onSuccess { data ->
                data?.let { handleCreateOrderSuccess(it) }
            }.onError {
                // Clearing the flags and recomputing re-enables the confirm button so the user can
                // retry.
                isCreatingOrder = false
                pendingCreatePayType = 0
                updateActualAmount()
                // Falls back to the default text when the message is null or empty.
                val message = it.msg?.ifEmpty { "创建充值订单失败，请稍后重试" }
                    ?: "创建充值订单失败，请稍后重试"
                Log.e(TAG, "createOrder failed: msg=$message")
                showToastHint(message)
            }
        }
        // Both branches clear isPaying, pendingSyncResult and the order number, ending the pay
        // flow that startAlipayPay left busy.
        observe(mViewModel.syncPayResult, Lifecycle.State.CREATED) { resultState ->
            resultState.onSuccess { result ->
                val message = result?.message?.ifBlank {
                    defaultSyncResultMessage(pendingSyncResult)
                } ?: defaultSyncResultMessage(pendingSyncResult)
                showToastHint(message)
                // Balances are reloaded only after a reported paid or pending result; a failed
                // payment changes nothing server-side to show.
                if (pendingSyncResult == 1) {
                    mViewModel.loadShopInfo()
                }
                isPaying = false
                pendingSyncResult = 0
                currentRechargeOrderNo = ""
                updateActualAmount()
            }.onError {
                // Without a server message, the error text depends on what was being reported, for
                // example 1 yields the still-confirming hint.
                val message = if (pendingSyncResult == 1) {
                    "支付结果确认中，请稍后在充值记录中查看"
                } else {
                    "支付失败"
                }
                showToastHint(it.msg?.takeIf { msg -> msg.isNotBlank() } ?: message)
                isPaying = false
                pendingSyncResult = 0
                currentRechargeOrderNo = ""
                updateActualAmount()
            }
        }
    }

    private fun setupAmountGrid() {
        // Example: at density 2, spacing is 20px; column 0 gets left 0 and right 10, column 1 gets
        // 10 and 10, column 2 gets 10 and 0.
        val spacing = dp(10)
        mBinding.rvAmountGrid.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvAmountGrid.adapter = amountAdapter
        mBinding.rvAmountGrid.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val column = position % 3
                outRect.left = if (column > 0) spacing / 2 else 0
                outRect.right = if (column < 2) spacing / 2 else 0
                // Rows after the first get a top gap, so positions 0 to 2 sit flush with the grid
                // top.
                if (position >= 3) {
                    outRect.top = spacing
                }
            }
        })
        amountAdapter.setData(presetAmounts)
    }

    /** 更新实付金额显示 */
    internal fun updateActualAmount() {
        // Called after every change to type, amount, pay method or busy flags, so the label and
        // button always reflect current state.
        val amount = getRechargeAmount()
        // Null shows ￥0; the fixed amount "1500.00" shows ￥1500.00.
        mBinding.tvActualPayAmount.text = amount?.let { "￥${it.toPlainString()}" } ?: "￥0"

        // Example: an amount of 9.99 stays disabled because MIN_RECHARGE_AMOUNT_YUAN is 10, even
        // with a type and pay method chosen.
        val canSubmit = rechargeType > 0 && amount != null && amount >= MIN_RECHARGE_AMOUNT_YUAN && selectedPayType > 0 && !isCreatingOrder && !isPaying
        mBinding.btnConfirm.isEnabled = canSubmit
        mBinding.btnConfirm.setBackgroundResource(
            if (canSubmit) R.drawable.bg_btn_confirm_enabled else R.drawable.bg_btn_confirm_disabled
        )
    }

    private fun updateRemarkCounter(length: Int) {
        mBinding.tvRemarkCount.text = "$length/$maxRemarkLength"
    }

    /** 获取当前充值金额（单位：元） */
    private fun getRechargeAmount(): BigDecimal? {
        // Precedence is: a fixed-amount type first, then non-empty custom text, then the selected
        // preset; the result is null if none applies or parsing fails.
        val typeInfo = rechargeTypeMap[rechargeType]
        if (typeInfo?.isFixedAmount == true) {
            return runCatching { BigDecimal(normalizeAmount(depositFixedAmount)) }.getOrNull()
        }
        val customAmount = mBinding.etAmount.text?.toString()?.trim().orEmpty()
        if (customAmount.isNotEmpty()) {
            return runCatching { BigDecimal(customAmount) }.getOrNull()
        }
        return amountAdapter.getSelectedItem()?.toBigDecimal()
    }

    private fun onConfirmRecharge() {
        // The checks run in order and each stops with its own toast, so the first unmet condition
        // is the one reported.
        if (isCreatingOrder || isPaying) {
            showToastHint("正在处理支付，请稍后")
            Log.w(TAG, "confirm blocked: isCreatingOrder=$isCreatingOrder, isPaying=$isPaying")
            return
        }
        if (rechargeType == 0) {
            showToastHint(getString(R.string.shop_recharge_select_type_tip))
            return
        }
        if (!isRechargeProtocolChecked) {
            showToastHint(getString(R.string.shop_recharge_protocol_unchecked_tip))
            return
        }
        if (selectedPayType <= 0) {
            showToastHint("请选择支付方式")
            return
        }
        // The selected code must also be in the current type's list, because switching type may
        // swap the list.
        val selectedPay = currentPayTypeList.firstOrNull { it.payCode == selectedPayType }
        if (selectedPay == null || !selectedPay.isAvailable) {
            showToastHint("当前支付方式不可用，请重新选择")
            return
        }
        // Pay code 2 is rejected here even when the server marks it available.
        if (selectedPayType == 2) {
            showToastHint("微信支付暂未接通，请先选择其他支付方式")
            return
        }
        val amount = getRechargeAmount()
        if (amount == null || amount < MIN_RECHARGE_AMOUNT_YUAN) {
            showToastHint(getString(R.string.shop_recharge_min_amount_tip))
            return
        }
        val remark = mBinding.etRemark.text?.toString()?.trim().orEmpty()
        Log.i(TAG, "createOrder start: type=$rechargeType, amount=${amount.toPlainString()}, payType=$selectedPayType, remarkLen=${remark.length}")
        // The flag is set before the recompute so the button disables before the request goes out.
        isCreatingOrder = true
        pendingCreatePayType = selectedPayType
        updateActualAmount()
        mViewModel.createRechargeOrder(
            rechargeType = rechargeType,
            amount = amount.toPlainString(),
            remark = remark,
            payType = selectedPayType
        )
    }

    private fun handleCreateOrderSuccess(data: ShopRechargeCreateOrderResponse) {
        isCreatingOrder = false
        updateActualAmount()
        // An order number without the "RC" prefix is kept as empty, and a later sync with it is
        // skipped.
        currentRechargeOrderNo = data.rechargeOrderNo.takeIf { orderNo ->
            orderNo.startsWith("RC")
        }.orEmpty()
        // Example: the user chose 1 and the server replies payChannel 3; the flow still goes to
        // Alipay because pendingCreatePayType is 1.
        val payChannel = if (pendingCreatePayType > 0) pendingCreatePayType else data.payChannel
        pendingCreatePayType = 0
        // Status 2 means the order is already paid, so the SDK is skipped and balances reload.
        if (data.rechargeStatus == 2) {
            showToastHint(data.rechargeStatusText.ifBlank { "支付成功" })
            mViewModel.loadShopInfo()
            currentRechargeOrderNo = ""
            return
        }

        // Only channel 1 starts an SDK payment; the other channels just report the server's status
        // text.
        when (payChannel) {
            1 -> {
                val orderStr = data.resolveAlipayOrderStrRaw()
                Log.i(
                    TAG,
                    "createOrder success: orderNo=${data.rechargeOrderNo}, " +
                        "rechargeStatus=${data.rechargeStatus}, expireTime=${data.expireTime}, " +
                        "payChannel=$payChannel, orderStr=${summarizeOrderInfo(orderStr)}"
                )
                // An empty order string cannot be sent to the SDK, so the flow ends with a toast
                // and isPaying never becomes true.
                if (orderStr.isEmpty()) {
                    showToastHint("下单成功，但未获取到支付宝支付参数")
                    Log.e(TAG, "createOrder success but alipay orderStr empty: orderNo=${data.rechargeOrderNo}")
                    return
                }
                startAlipayPay(orderStr, data.rechargeOrderNo)
            }

            2 -> {
                showToastHint("微信支付暂未接通，请先选择其他支付方式")
            }

            3 -> {
                showToastHint(data.rechargeStatusText.ifBlank { "下单成功，请在充值记录中查看" })
            }

            else -> {
                showToastHint(data.rechargeStatusText.ifBlank { "下单成功，请在充值记录中查看" })
            }
        }
    }

    /**
     * Sets isPaying before launching, so the button is disabled for the whole SDK call; the
     * coroutine is tied to the activity lifecycle.
     */
    private fun startAlipayPay(orderStr: String, orderNo: String) {
        if (orderStr.isEmpty()) {
            showToastHint("未获取到支付参数")
            Log.e(TAG, "startAlipayPay blocked: empty orderStr, orderNo=$orderNo")
            return
        }
        Log.i(TAG, "startAlipayPay: orderNo=$orderNo, orderStr=${summarizeOrderInfo(orderStr)}")
        isPaying = true
        updateActualAmount()
        lifecycleScope.launch {
            try {
                val result = AlipayHelper.pay(this@ShopRechargeActivity, orderStr)
                handleAlipayPayResult(result, orderNo)
            } finally {
                // A sync request still in flight keeps the page busy until its callback resets it.
                if (pendingSyncResult == 0) {
                    // Example: a paid result whose number starts with "RC" sets pendingSyncResult
                    // to 1 before this runs, so isPaying stays true; a number without "RC" leaves
                    // 0 and the page frees here.
                    isPaying = false
                }
                updateActualAmount()
            }
        }
    }

    /**
     * 处理支付宝支付结果
     * @param payResult 支付结果
     * @param rechargeOrderNo 充值订单号
     */
    private fun handleAlipayPayResult(payResult: AlipayPayResult, rechargeOrderNo: String) {
        Log.i(
            TAG,
            "payResult: orderNo=$rechargeOrderNo, isSuccess=${payResult.isSuccess}, " +
                "isCancelled=${payResult.isCancelled}, isPending=${payResult.isPending}, " +
                "resultStatus=${payResult.resultStatus}, memo=${payResult.memo}, errorMsg=${payResult.errorMsg}"
        )
        // A pending result that was not cancelled counts as 1, like success; cancellation or any
        // other outcome reports 2.
        when {
            payResult.isSuccess || (!payResult.isCancelled && payResult.isPending) -> {
                syncRechargePayResult(payResult = 1, rechargeOrderNo = rechargeOrderNo)
            }

            else -> {
                syncRechargePayResult(payResult = 2, rechargeOrderNo = rechargeOrderNo)
            }
        }
    }

    private fun syncRechargePayResult(payResult: Int, rechargeOrderNo: String) {
        // A blank number falls back to the one stored from order creation.
        val finalOrderNo = rechargeOrderNo.ifBlank { currentRechargeOrderNo }
        // Without a valid "RC" number, no sync is sent and only the default message is shown,
        // leaving pendingSyncResult at 0.
        if (!finalOrderNo.startsWith("RC")) {
            showToastHint(defaultSyncResultMessage(payResult))
            return
        }
        // Stored before the request so the sync observer and startAlipayPay's finally block can
        // see a sync is outstanding.
        pendingSyncResult = payResult
        currentRechargeOrderNo = finalOrderNo
        mViewModel.syncRechargePay(finalOrderNo, payResult)
    }

    /**
     * Anything other than 1 reads as a failure.
     */
    private fun defaultSyncResultMessage(payResult: Int): String {
        return when (payResult) {
            1 -> "支付结果确认中，请稍后在充值记录中查看"
            else -> "支付失败"
        }
    }


    /**
     * Rebinds the whole screen on every load; pay lists and presets are stored before the type
     * selection so the reselection uses fresh data.
     */
    private fun bindShopInfo(data: ShopRechargeMainBean) {
        val shopInfo = data.shopInfo
        mBinding.tvShopName.text = shopInfo.shopName
        mBinding.tvShopId.text = shopInfo.shopCode
        mBinding.tvBalanceValue.text = getString(
            R.string.shop_amount_format,
            normalizeAmount(shopInfo.balance)
        )
        mBinding.tvWithdrawableValue.text = getString(
            R.string.shop_amount_format,
            normalizeAmount(shopInfo.escrowAmount)
        )
        mBinding.tvDepositValue.text = getString(
            R.string.shop_amount_format,
            normalizeAmount(shopInfo.depositAmount)
        )

        // Example: a server value of 0 becomes 1; the new LengthFilter replaces the whole filter
        // array of etRemark.
        maxRemarkLength = data.maxRemarkLength.coerceAtLeast(1)
        mBinding.etRemark.filters = arrayOf(InputFilter.LengthFilter(maxRemarkLength))
        updateRemarkCounter(mBinding.etRemark.text?.length ?: 0)

        rootPayTypeList = data.payTypeList
        // An empty recommended list keeps whatever presets were shown before.
        presetAmounts = data.recommendAmountList.ifEmpty { presetAmounts }
        amountAdapter.setData(presetAmounts)

        // Other type codes are ignored; a repeated code keeps its last entry.
        rechargeTypeMap.clear()
        data.rechargeTypeList.forEach {
            if (it.typeCode == RECHARGE_TYPE_BALANCE || it.typeCode == RECHARGE_TYPE_DEPOSIT) {
                rechargeTypeMap[it.typeCode] = it
            }
        }
        val balanceType = rechargeTypeMap[RECHARGE_TYPE_BALANCE]
        val depositType = rechargeTypeMap[RECHARGE_TYPE_DEPOSIT]
        // Rows for types the shop does not offer are hidden.
        mBinding.llTypeBalance.isGone = balanceType == null
        mBinding.llTypeDeposit.isGone = depositType == null

        balanceType?.let {
            mBinding.tvTypeBalanceTitle.text = it.typeName
            mBinding.tvTypeBalanceDesc.text = it.typeDesc
        }
        depositType?.let {
            mBinding.tvTypeDepositTitle.text = it.typeName
            mBinding.tvTypeDepositDesc.text = it.typeDesc
            // If deposit is absent, the previous fixed amount is kept.
            depositFixedAmount = normalizeAmount(it.fixedAmount)
        }
        // Order of choice: the type passed in the intent if the shop offers it, then the type the
        // user already selected if still offered, then the type the response marks as default,
        // then balance, then deposit. If none of these exist, the result is 0 and nothing is
        // selected.
        val defaultType = when {
            pendingDefaultRechargeType in rechargeTypeMap.keys -> pendingDefaultRechargeType
            rechargeType in rechargeTypeMap.keys -> rechargeType
            else -> data.rechargeTypeList.firstOrNull { it.isDefault && it.typeCode in rechargeTypeMap.keys }?.typeCode
                ?: when {
                    RECHARGE_TYPE_BALANCE in rechargeTypeMap.keys -> RECHARGE_TYPE_BALANCE
                    RECHARGE_TYPE_DEPOSIT in rechargeTypeMap.keys -> RECHARGE_TYPE_DEPOSIT
                    else -> 0
                }
        }
        pendingDefaultRechargeType = 0 // 仅首次使用后清空，避免下次 ShopInfo 刷新仍强制该值
        // Selecting also refreshes the pay list and the amount; otherwise the type resets and only
        // the button state is recomputed.
        if (defaultType > 0) {
            selectRechargeType(defaultType)
        } else {
            rechargeType = 0
            updateActualAmount()
        }
    }

    private fun selectRechargeType(targetType: Int) {
        // Codes the shop does not offer are ignored, which also covers launch extras other than 1
        // or 3.
        if (!rechargeTypeMap.containsKey(targetType)) return
        rechargeType = targetType
        mBinding.ivTypeBalance.setImageResource(
            if (targetType == RECHARGE_TYPE_BALANCE) R.drawable.ic_checked else R.drawable.ic_unchecked
        )
        // Since the map holds only 1 and 3 and the guard above passed, any target other than
        // balance is deposit.
        mBinding.ivTypeDeposit.setImageResource(
            if (targetType != RECHARGE_TYPE_BALANCE) R.drawable.ic_checked else R.drawable.ic_unchecked
        )
        val type = rechargeTypeMap[targetType]
        val isFixed = type?.isFixedAmount == true
        // Fixed-amount types hide the amount inputs and clear both inputs, so a stale custom
        // amount cannot linger.
        mBinding.groupAmount.isGone = isFixed
        if (isFixed) {
            amountAdapter.clearSelection()
            mBinding.etAmount.setText("")
        }
        refreshPayTypeForCurrentRechargeType()
        updateActualAmount()
    }

    private fun refreshPayTypeForCurrentRechargeType() {
        currentPayTypeList = resolvePayTypeListForType(rechargeType)
        // Fallback order: keep the current choice if it is still available, else the available
        // default, else the first available. Example: selected 2 in a list of default 1 and 3
        // picks 1.
        val fallbackPay = currentPayTypeList.firstOrNull { it.payCode == selectedPayType && it.isAvailable }
            ?: currentPayTypeList.firstOrNull { it.isDefault && it.isAvailable }
            ?: currentPayTypeList.firstOrNull { it.isAvailable }
        selectedPayType = fallbackPay?.payCode ?: 0
        renderPayMethodList()
    }

    private fun resolvePayTypeListForType(targetType: Int): List<ShopRechargePayTypeBean> {
        val type = rechargeTypeMap[targetType]
        // A type's own non-empty list wins; an empty list falls back to the root list for balance
        // only, and deposit gets none.
        val fromType = type?.payTypeList.orEmpty()
        if (fromType.isNotEmpty()) {
            return fromType
        }
        return if (targetType == RECHARGE_TYPE_BALANCE) rootPayTypeList else emptyList()
    }

    private fun renderPayMethodList() {
        val container = mBinding.llPayMethodList
        // The list is rebuilt from scratch each call, so check marks and enabled states always
        // match selectedPayType.
        container.removeAllViews()
        // With no methods, a hint text is shown instead; selectedPayType is then 0 and submit
        // stays disabled.
        if (currentPayTypeList.isEmpty()) {
            val emptyText = TextView(this).apply {
                text = getString(R.string.shop_recharge_no_pay_method)
                setTextColor(resources.getColor(R.color.text_hint, theme))
                textSize = 12f
            }
            container.addView(emptyText)
            return
        }

        currentPayTypeList.forEachIndexed { index, pay ->
            val itemView = layoutInflater.inflate(R.layout.item_shop_pay_method, container, false)
            val clickArea = itemView.findViewById<LinearLayout>(R.id.itemShopMethodRoot)
            val icon = itemView.findViewById<ImageView>(R.id.ivMethodIcon)
            val name = itemView.findViewById<TextView>(R.id.tvMethodName)
            val desc = itemView.findViewById<TextView>(R.id.tvMethodDesc)
            val check = itemView.findViewById<ImageView>(R.id.ivMethodCheck)
            val itemParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the gaps between items get a margin; the first item sits flush.
            if (index > 0) {
                itemParams.topMargin = dp(10)
            }
            itemView.layoutParams = itemParams
            clickArea.setBackgroundResource(R.drawable.bg_pay_method_item)
            name.text = pay.payName.ifBlank { defaultPayName(pay.payCode) }
            desc.text = pay.payDesc.ifBlank { defaultPayDesc(pay.payCode) }
            icon.setImageResource(resolvePayIconRes(pay.payCode))
            check.setImageResource(
                if (pay.payCode == selectedPayType) R.drawable.ic_checked else R.drawable.ic_unchecked
            )
            // Unavailable methods are dimmed to half opacity and ignore clicks.
            val enabled = pay.isAvailable
            clickArea.isEnabled = enabled
            clickArea.alpha = if (enabled) 1f else 0.5f
            clickArea.setOnClickListener {
                if (!enabled) return@setOnClickListener
                // Tapping the already-selected method does nothing; a new choice re-renders so the
                // check mark moves.
                if (selectedPayType == pay.payCode) return@setOnClickListener
                selectedPayType = pay.payCode
                renderPayMethodList()
                updateActualAmount()
            }
            container.addView(itemView)
        }
    }

    /**
     * Any code other than 2 or 3, including 1, gets the Alipay icon.
     */
    private fun resolvePayIconRes(payCode: Int): Int {
        return when (payCode) {
            2 -> R.drawable.ic_pay_wechat
            3 -> R.drawable.ic_pay_balance
            else -> R.drawable.ic_pay_alipay
        }
    }

    private fun defaultPayName(payCode: Int): String {
        return when (payCode) {
            1 -> getString(R.string.pay_alipay)
            2 -> getString(R.string.pay_wechat)
            3 -> getString(R.string.pay_shop_balance)
            else -> getString(R.string.pay_other)
        }
    }

    private fun defaultPayDesc(payCode: Int): String {
        return when (payCode) {
            1 -> "使用支付宝支付"
            2 -> "使用微信支付"
            3 -> "使用店铺余额支付（需余额充足）"
            else -> ""
        }
    }

    private fun normalizeAmount(amount: String?): String {
        // Example: " ￥12.50 " becomes "12.50"; null or blank becomes "0.00"; one ¥ prefix is
        // removed before one ￥ prefix.
        return amount?.trim()?.removePrefix("¥")?.removePrefix("￥")?.ifBlank { "0.00" } ?: "0.00"
    }

    private fun dp(dp: Int): Int {
        // The result is truncated, for example 10 dp at density 2.75 gives 27.
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Checks the text that would result from an edit; returning null accepts the edit unchanged,
     * and "" rejects the inserted characters.
     */
    class AmountInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val input = source ?: return null
            val oldText = dest?.toString().orEmpty()
            // The candidate text is the old text with the range dstart to dend replaced by the
            // inserted text.
            val newText = StringBuilder()
                .append(oldText.substring(0, dstart.coerceAtLeast(0)))
                .append(input.subSequence(start, end))
                .append(oldText.substring(dend.coerceAtLeast(0)))
                .toString()
            // Deleting everything is allowed.
            if (newText.isEmpty()) return null
            if (newText.any { !it.isDigit() && it != '.' }) return ""
            // A lone dot typed into an empty field is inserted as "0." instead.
            if (newText == ".") return "0."
            if (newText.count { it == '.' } > 1) return ""
            val dotIndex = newText.indexOf('.')
            if (dotIndex >= 0) {
                // Example: "12.34" has 2 decimals and passes; typing another digit gives 3, so the
                // edit is rejected.
                val decimalLen = newText.length - dotIndex - 1
                if (decimalLen > 2) return ""
            }
            return null
        }
    }

    /**
     * Logs a fingerprint of the order string instead of the string itself: its length, a hash
     * prefix, whether sign and biz_content are present, and counts of spaces, plus signs and
     * encoded plus signs.
     */
    private fun summarizeOrderInfo(orderStr: String): String {
        if (orderStr.isBlank()) return "empty"
        // Matches the percent-encoded form of out_trade_no":" and returns empty when it is absent.
        val outTradeNo = Regex("out_trade_no%22%3A%22([^%]+)%22").find(orderStr)?.groupValues?.getOrNull(1).orEmpty()
        val sha256Head = runCatching {
            val bytes = MessageDigest.getInstance("SHA-256").digest(orderStr.toByteArray())
            // The first 8 digest bytes give 16 hex characters, and "na" is used if the digest
            // fails.
            bytes.take(8).joinToString("") { byte -> "%02x".format(byte) }
        }.getOrDefault("na")
        val spaceCount = orderStr.count { it == ' ' }
        val plusCount = orderStr.count { it == '+' }
        val encodedPlusCount = Regex("%2B", RegexOption.IGNORE_CASE).findAll(orderStr).count()
        return "len=${orderStr.length},sha256_8=$sha256Head,hasSign=${orderStr.contains("sign=")}," +
            "hasBiz=${orderStr.contains("biz_content=")},space=$spaceCount,plus=$plusCount," +
            "%2B=$encodedPlusCount,outTradeNo=$outTradeNo"
    }

    /**
     * Only the agreement name inside the text is clickable; LinkMovementMethod is what makes the
     * span receive taps, and the transparent highlight hides the press color.
     */
    private fun bindRechargeRule() {
        val rule = getString(R.string.shop_recharge_protocol_prefix)
        val link = getString(R.string.shop_recharge_protocol_name)
        val content = rule + link
        val start = content.indexOf(link)
        val end = start + link.length
        val spannable = SpannableString(content).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CommonWebActivity.start(
                            this@ShopRechargeActivity,
                            AppConfig.merchantRechargeAgreementUrl,
                            "示例平台充值服务协议"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The link keeps the protocol link color with no underline.
                        ds.color = getColor(R.color.protocol_link)
                        ds.isUnderlineText = false
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvRechargeRule.text = spannable
        mBinding.tvRechargeRule.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvRechargeRule.highlightColor = Color.TRANSPARENT
        refreshRechargeProtocolCheckState()
    }

    private fun toggleRechargeProtocolChecked() {
        isRechargeProtocolChecked = !isRechargeProtocolChecked
        refreshRechargeProtocolCheckState()
    }

    private fun refreshRechargeProtocolCheckState() {
        mBinding.ivRechargeProtocolCheck.setImageResource(
            if (isRechargeProtocolChecked) R.drawable.ic_checked else R.drawable.ic_unchecked
        )
    }

    companion object {
        private const val TAG = "ShopRechargePay"
        /**
         * These values match the server's typeCode for balance and deposit.
         */
        const val RECHARGE_TYPE_BALANCE = 1
        const val RECHARGE_TYPE_DEPOSIT = 3
        /**
         * Minimum amount in yuan, checked both for the button state and at confirm.
         */
        private val MIN_RECHARGE_AMOUNT_YUAN = BigDecimal.TEN
        const val EXTRA_DEFAULT_RECHARGE_TYPE = "extra_default_recharge_type"

        /**
         * 直接进入充值页，不指定充值类型。
         */
        fun launch(context: Context) {
            // No extra is passed, so the default type comes from the server or the
            // balance-then-deposit fallback.
            context.startActivity(Intent(context, ShopRechargeActivity::class.java))
        }

        /**
         * 进入充值页并自动选中指定的充值类型。
         * @param rechargeType 1=余额充值 3=押金充值，与接口 typeCode 一致
         */
        fun launchWithRechargeType(context: Context, rechargeType: Int) {
            // Values the shop does not offer are ignored by bindShopInfo's default-type choice,
            // which then falls through to the other rules.
            context.startActivity(Intent(context, ShopRechargeActivity::class.java).apply {
                putExtra(EXTRA_DEFAULT_RECHARGE_TYPE, rechargeType)
            })
        }
    }
}
