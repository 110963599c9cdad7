/*
 * Runs the withdraw page: it loads wallet and fee information through the view model, lets the
 * user pick a preset amount or type a custom one, previews the fee and net amount, validates the
 * amount and submits it. selectedAmount is the shared state that drives everything. The preset
 * click handler, the custom-amount text watcher and bindWithdrawInfo write it. The fee preview,
 * the submit button state, the submit checks and the reload in onResume read it. onResume triggers
 * the info load, and its observer calls bindWithdrawInfo. A middle ad slot and a one-time
 * full-screen ad on entry are driven by the ad UI state together with flags that onStart arms and
 * onStop resets.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.adapter.withdraw.WithdrawAmountPresetAdapter
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawInfoBean
import cn.obsarix.mvvmframe.databinding.ActivityWithdrawCenterBinding
import cn.obsarix.mvvmframe.viewmodels.WithdrawViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import ad.pangle.reward.FullScreenAdController
import ad.pangle.reward.RealNameAuthHelper
import ad.placement.AdListener
import ad.placement.AdManager
import ad.placement.AdMediationReporter
import ad.placement.AdRuntimePlacement
import ad.placement.AdScene
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.setThrottledClick
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class WithdrawCenterActivity : BaseLibraryActivity<ActivityWithdrawCenterBinding, WithdrawViewModel>() {

  companion object {
    /**
     * Adds no flags or extras, so callers should pass an Activity context; starting from a
     * non-Activity context without FLAG_ACTIVITY_NEW_TASK fails on Android.
     */
    fun launch(context: Context) {
      context.startActivity(Intent(context, WithdrawCenterActivity::class.java))
    }

    /**
     * Preset list used only when the loaded info supplies no fixed amounts.
     */
    private val DEFAULT_PRESET_AMOUNTS = listOf(50.0, 100.0, 200.0, 500.0)
  }

  /**
   * Zero means no amount is chosen, and that keeps the submit button disabled; a typed value that
   * cannot be parsed also lands here as 0.0.
   */
  private var selectedAmount = 0.0
  /**
   * Null until the first successful load; submit clicks are ignored while it is null.
   */
  private var withdrawInfo: WithdrawInfoBean? = null
  private var withdrawMiddlePlacement: AdRuntimePlacement? = null
  /** 提现入口弹窗/全屏广告策略 */
  private var withdrawPopupInterstitialPlacement: AdRuntimePlacement? = null
  /** 当前是否正处于一次“进入提现页 -> 触发全屏广告”的流程中 */
  private var pendingWithdrawEnterInterstitial = false
  /**
   * Limits the full-screen ad to one attempt per entry; both onStart and onStop reset it.
   */
  private var interstitialAttemptedForCurrentEntry = false
  /**
   * True from the start of a full-screen ad load until it closes or fails; onStop copies it into
   * interstitialCoveredLastStop.
   */
  private var interstitialLoadingOrShowing = false
  /** 本次 stop 时全屏广告仍在加载或展示，下一次 start 属于关闭广告后的返回 */
  private var interstitialCoveredLastStop = false

  private val amountAdapter = WithdrawAmountPresetAdapter()
  /** 预设金额区域：固定 5 列网格。 */
  private val amountGridSpanCount = 5
  /**
   * Lazy because resources are not usable when the activity is constructed; at density 3.0 this
   * gives 30px.
   */
  private val amountColumnSpacingPx by lazy {
    (10f * resources.displayMetrics.density).toInt()
  }
  private val amountRowSpacingPx by lazy {
    (10f * resources.displayMetrics.density).toInt()
  }

  override fun setContentView(): Int {
    return R.layout.activity_withdraw_center
  }

  override fun registerNecessaryObserver() {
    super.registerNecessaryObserver()

    // A success carrying null data is ignored; an error shows the server message, or the fallback
    // string when that message is null or blank.
    observe(mViewModel.withdrawInfo, block = { data ->
      data.onSuccess { withdrawInfo ->
        withdrawInfo?.let {
          this.withdrawInfo = it
          bindWithdrawInfo(it)
        }
      }.onError { error ->
        val errorMessage = error.msg ?: ""
        showToast(if (errorMessage.isBlank()) getString(R.string.withdraw_info_load_failed) else errorMessage)
      }
    })

    observe(mViewModel.submitResult, block = { data ->
      data.onSuccess {
        showToast(getString(R.string.withdraw_submit_success))
        // This leaves the page entirely, so no local state is reset after a successful submit.
        navigateToMainHomeTab()
      }.onError { error ->
        val errorMessage = error.msg ?: ""
        showToast(if (errorMessage.isBlank()) getString(R.string.withdraw_submit_failed) else errorMessage)
      }
    })

    // Retries the entry ad here because the placement may arrive after onStart already returned
    // early for lack of a placement.
    observe(mViewModel.withdrawCenterAdUiState, block = { uiState ->
      withdrawMiddlePlacement = uiState.middlePlacement
      withdrawPopupInterstitialPlacement = uiState.popupInterstitialPlacement
      renderMiddleAdSlot(uiState.middlePlacement)
      tryShowWithdrawInterstitialOnEnter()
    })
  }

  override fun initListener() {
    setStatusBarStyle(false)
    setupTitleBar()
    setupAmountGrid()
    setupCustomAmountInput()
    setupSubmitButton()
  }

  /**
   * Loading happens in onResume so the data refreshes every time the page returns to the
   * foreground.
   */
  override fun initData() {
    // 数据请求在 onResume 中发起。
  }

  private fun setupTitleBar() {
    mBinding.titleView.setTitleListner(object: TitleView.TitleListener{
      override fun onRightClick() {
        WithdrawRecordsActivity.launch(this@WithdrawCenterActivity)
      }

      override fun onLeftClick() {
        finish()
      }
    })
  }

  private fun setupAmountGrid() {
    mBinding.rvAmountPreset.layoutManager = GridLayoutManager(this, amountGridSpanCount)
    mBinding.rvAmountPreset.adapter = amountAdapter
    // Splits the column spacing across cells so every cell loses the same width. With 30px and 5
    // columns, column 0 gets left 0 and right 24, column 1 gets 6 and 18, and column 4 gets 24 and
    // 0, which leaves a 30px gap between neighbours.
    mBinding.rvAmountPreset.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        val position = parent.getChildAdapterPosition(view)
        // The view may have no adapter position, for example while it is being removed, so its
        // offsets stay at zero.
        if (position == RecyclerView.NO_POSITION) return

        val column = position % amountGridSpanCount
        outRect.left = column * amountColumnSpacingPx / amountGridSpanCount
        outRect.right =
          amountColumnSpacingPx - (column + 1) * amountColumnSpacingPx / amountGridSpanCount
        // Only rows after the first get a top gap.
        if (position >= amountGridSpanCount) {
          outRect.top = amountRowSpacingPx
        }
      }
    })
    // The selection is set before the text is cleared, so the watcher triggered by setText("")
    // sees a selected preset and does not zero the amount; the amount is then read from the new
    // selection.
    amountAdapter.setOnItemClickListener { _, _, position ->
      amountAdapter.selectedPosition = position
      mBinding.etCustomAmount.setText("")
      selectedAmount = amountAdapter.getSelectedItem() ?: 0.0
      updateFeeDetail()
      updateSubmitButton()
    }
  }

  private fun setupCustomAmountInput() {
    mBinding.etCustomAmount.filters = arrayOf(DecimalInputFilter())
    mBinding.etCustomAmount.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      // A non-empty entry overrides any preset, so "0." parses to 0 and disables submit. An empty
      // field keeps the preset amount if one is selected and resets to 0 otherwise.
      override fun afterTextChanged(s: Editable?) {
        val value = s?.toString()?.trim().orEmpty()
        if (value.isNotEmpty()) {
          amountAdapter.clearSelection()
          selectedAmount = value.toDoubleOrNull() ?: 0.0
        } else if (amountAdapter.selectedPosition < 0) {
          selectedAmount = 0.0
        }
        updateFeeDetail()
        updateSubmitButton()
      }
    })
  }

  private fun setupSubmitButton() {
    // Clicks are throttled. Only the amount and auth checks below gate the request; the button's
    // enabled state only reflects whether an amount is set.
    mBinding.tvSubmit.setThrottledClick {
      val info = withdrawInfo ?: return@setThrottledClick

      val minWithdrawAmount = info.minSingleWithdrawValue()
      val maxWithdrawAmount = info.maxSingleWithdrawValue()
      // The first failing check wins, so the amount checks come before the auth check. For
      // example, 600 with a max of 500 and a balance of 300 shows the above-max tip, not the
      // balance tip.
      val validationMessage = when {
        selectedAmount <= 0 -> getString(R.string.withdraw_select_amount_tip)
        selectedAmount < minWithdrawAmount -> getString(R.string.withdraw_below_min_tip, formatAmountPlain(minWithdrawAmount))
        selectedAmount > maxWithdrawAmount -> getString(R.string.withdraw_above_max_tip, formatAmountPlain(maxWithdrawAmount))
        selectedAmount > info.walletBalanceValue() -> getString(R.string.withdraw_insufficient_balance_tip)
        selectedAmount > info.monthlyRemainQuotaValue() -> getString(R.string.withdraw_exceed_monthly_quota_tip)
        // Prefers a non-blank disabled tip from the server over the generic auth tip.
        !info.isWithdrawAuthReady -> info.authButton?.disabledTip?.takeIf { it.isNotBlank() } ?: getString(R.string.withdraw_auth_required_tip)
        else -> null
      }

      if (validationMessage != null) {
        showToast(validationMessage)
        return@setThrottledClick
      }

      // The result arrives through the submitResult observer.
      mViewModel.submitWithdraw(amount = selectedAmount, withdrawMethod = info.withdrawMethod.method)
    }
  }

  override fun onResume() {
    super.onResume()
    // Passes the current amount only when one is chosen, otherwise null.
    mViewModel.loadWithdrawInfo(selectedAmount.takeIf { it > 0 })
  }

  /**
   * A stop caused by this page's own full-screen ad is not a new entry, so the start that follows
   * it consumes the marker and skips re-arming the ad.
   */
  override fun onStart() {
    super.onStart()
    // 每次进入当前窗口都尝试触发一次入口策略（从本页全屏广告返回不算新的进入）
    if (interstitialCoveredLastStop) {
      interstitialCoveredLastStop = false
      return
    }
    pendingWithdrawEnterInterstitial = true
    interstitialAttemptedForCurrentEntry = false
    tryShowWithdrawInterstitialOnEnter()
  }

  override fun onStop() {
    // Reads the loading flag before clearing it, because the next onStart needs to know whether
    // the ad caused this stop.
    interstitialCoveredLastStop = interstitialLoadingOrShowing
    pendingWithdrawEnterInterstitial = false
    interstitialAttemptedForCurrentEntry = false
    interstitialLoadingOrShowing = false
    super.onStop()
  }

  /**
   * Called from both onStart and the ad UI observer; it fires once, from whichever call finds the
   * entry armed, no attempt made yet, and a usable interstitial placement.
   */
  private fun tryShowWithdrawInterstitialOnEnter() {
    if (!pendingWithdrawEnterInterstitial) return
    if (interstitialAttemptedForCurrentEntry) return
    if (interstitialLoadingOrShowing) return

    val placement = withdrawPopupInterstitialPlacement ?: return
    if (placement.normalizedDisplayType != "interstitial") return

    val positionCode = placement.trimmedPositionCode
    if (positionCode.isBlank()) return

    // Both flags are set before loading so that observer calls during the load are rejected.
    interstitialAttemptedForCurrentEntry = true
    interstitialLoadingOrShowing = true

    // Missing or non-positive sizes become null through dpToPx. A blank scene falls back to a
    // fixed scene string.
    FullScreenAdController.loadFullScreenAd(
      this,
      positionCode,
      AdMediationReporter.Placement(
        scene = placement.scene.takeIf { it.isNotBlank() } ?: "ti_xian",
        positionCode = positionCode,
        positionZone = placement.positionZone
      ),
      dpToPx(placement.widthDp),
      dpToPx(placement.heightDp),
      onClosed = { interstitialLoadingOrShowing = false },
      onFailed = { interstitialLoadingOrShowing = false }
    )
  }

  /**
   * A null placement removes the ad and hides the slot. Otherwise the slot is sized, hidden, and
   * shown again only after onAdShown.
   */
  private fun renderMiddleAdSlot(placement: AdRuntimePlacement?) {
    if (placement == null) {
      AdManager.removeAd(mBinding.vWithdrawBelowCustomAmountAd)
      mBinding.vWithdrawBelowCustomAmountAd.tag = null
      mBinding.vWithdrawBelowCustomAmountAd.visibility = View.GONE
      return
    }

    val layoutParams = mBinding.vWithdrawBelowCustomAmountAd.layoutParams
    layoutParams.height = dpToPx(placement.heightDp) ?: ViewGroup.LayoutParams.WRAP_CONTENT
    mBinding.vWithdrawBelowCustomAmountAd.layoutParams = layoutParams

    val adVersion = placement.policyId
    // The tag holds the policyId last rendered. For example, tag 7, policy 7 and one child just
    // make the slot visible again; policy 8, or an empty container, triggers a fresh render.
    val didRenderThisVersion =
      (mBinding.vWithdrawBelowCustomAmountAd.tag as? Int)?.let { it == adVersion && mBinding.vWithdrawBelowCustomAmountAd.childCount > 0 } == true
    if (!didRenderThisVersion) {
      mBinding.vWithdrawBelowCustomAmountAd.tag = adVersion
      mBinding.vWithdrawBelowCustomAmountAd.visibility = View.GONE
      mBinding.vWithdrawBelowCustomAmountAd.show(
        placement = placement,
        scene = AdScene(
          page = "withdraw_center",
          extras = mapOf(
            "slot_key" to "withdraw_below_custom_amount",
            "position_zone" to placement.positionZone.toString()
          )
        ),
        listener = object : AdListener {
          // Both callbacks compare the tag against the captured version, so late callbacks from an
          // older render cannot change the current slot.
          override fun onAdShown(slotId: String, adCode: String) {
            // 仅当当前 slot 仍为 placement 版本时，展示广告视图
            val currentTag = mBinding.vWithdrawBelowCustomAmountAd.tag as? Int ?: return
            if (currentTag != adVersion) return
            mBinding.vWithdrawBelowCustomAmountAd.visibility = View.VISIBLE
          }

          override fun onAdClicked(slotId: String, adCode: String) {
            val currentTag = mBinding.vWithdrawBelowCustomAmountAd.tag as? Int ?: return
            if (currentTag != adVersion) return
            // 隐藏当前版本广告
            mBinding.vWithdrawBelowCustomAmountAd.visibility = View.GONE
          }
        }
      )
    } else {
      mBinding.vWithdrawBelowCustomAmountAd.visibility = View.VISIBLE
    }
  }

  /**
   * Cleanup runs before super so the binding is still in use while the ad is removed.
   */
  override fun onDestroy() {
    AdManager.removeAd(mBinding.vWithdrawBelowCustomAmountAd)
    mBinding.vWithdrawBelowCustomAmountAd.tag = null
    withdrawMiddlePlacement = null
    withdrawPopupInterstitialPlacement = null
    pendingWithdrawEnterInterstitial = false
    interstitialAttemptedForCurrentEntry = false
    interstitialLoadingOrShowing = false
    super.onDestroy()
  }

  /**
   * Returns null for missing or non-positive dp so callers can fall back; otherwise it returns at
   * least 1px, so 1dp at density 0.75 gives 1 instead of 0.
   */
  private fun dpToPx(dp: Int?): Int? {
    if (dp == null) return null
    if (dp <= 0) return null
    val pxValue = (dp * resources.displayMetrics.density).toInt()
    return pxValue.coerceAtLeast(1)
  }

  private fun bindWithdrawInfo(info: WithdrawInfoBean) {
    mBinding.tvWalletBalance.text = formatAmount(info.walletBalanceValue())
    mBinding.tvMonthlyRemainQuota.text = formatAmount(info.monthlyRemainQuotaValue())
    mBinding.tvFeeRateDesc.text = info.feeRateDesc.ifBlank { getString(R.string.withdraw_fee_rate_desc_format, formatPercent(info.feeRate)) }
    mBinding.tvFeeRate.text = getString(R.string.withdraw_fee_rate_format, formatPercent(info.feeRate))

    // The adapter's selection after setData decides the amount below when no custom text is
    // present.
    val presetAmounts = info.fixedWithdrawAmountValues().ifEmpty { DEFAULT_PRESET_AMOUNTS }
    amountAdapter.setData(presetAmounts)
    val customAmountText = mBinding.etCustomAmount.text?.toString()?.trim().orEmpty()
    if (customAmountText.isEmpty()) {
      selectedAmount = amountAdapter.getSelectedItem() ?: 0.0
      mBinding.etCustomAmount.setText("")
    } else {
      // A typed amount is kept across reloads and still overrides any preset.
      amountAdapter.clearSelection()
      // Unparseable text gives 0.0, which disables submit.
      selectedAmount = customAmountText.toDoubleOrNull() ?: 0.0
    }

    // A blank nickname or user id is shown as "--".
    mBinding.tvNickname.text = info.accountInfo.nickname.ifBlank { "--" }
    mBinding.tvUserId.text = "ID: ${info.accountInfo.userId.ifBlank { "--" }}"
    val avatar = info.accountInfo.avatar
    mBinding.ivAvatar.loadImage(avatar, GlideConfig(isCircle = true))

    val maskedAccount = info.accountInfo.alipayAccount.ifBlank { getString(R.string.withdraw_alipay_unbound) }
    mBinding.tvAlipayAccount.text = getString(R.string.withdraw_alipay_account_format, maskedAccount)

    val authButton = info.authButton
    if (authButton == null) {
      mBinding.tvGoRealname.visibility = View.GONE
    } else {
      mBinding.tvGoRealname.visibility = View.VISIBLE
      mBinding.tvGoRealname.text = authButton.name.ifBlank { getString(R.string.withdraw_go_realname) }
      // A disabled button stays clickable and dimmed to half opacity so it can explain itself
      // through a toast.
      mBinding.tvGoRealname.alpha = if (authButton.enabled) 1f else 0.5f
      mBinding.tvGoRealname.setThrottledClick {
        if (authButton.enabled) {
          RealNameAuthHelper.startRealNameCheck(this, source = "source_withdraw_center")
        } else {
          // 即使按钮当前禁用，也给用户一个明确的反馈
          val disabledTip = authButton.disabledTip.ifBlank { getString(R.string.withdraw_auth_required_tip) }
          showToast(disabledTip)
        }
      }
    }

    updateFeeDetail()
    updateSubmitButton()
  }

  /**
   * Applies the larger of the rate fee and the minimum fee, rounded half-up to 2 decimals. For
   * example, 100 at 0.03 gives 3.00, and 20 at 0.03 with a minimum of 1 gives 1.00. A non-positive
   * amount costs nothing.
   */
  private fun calculateWithdrawFee(
    amount: Double,
    feeRate: Double,
    minFee: Double
  ): Double {
    if (amount <= 0) return 0.0
    val byRate = amount * feeRate
    val finalFee = if (byRate < minFee) minFee else byRate
    return BigDecimal.valueOf(finalFee)
      .setScale(2, RoundingMode.HALF_UP)
      .toDouble()
  }

  private fun updateFeeDetail() {
    // Before info loads, the preview uses a 0.03 rate and no minimum fee.
    val feeRate = withdrawInfo?.feeRate ?: 0.03
    val feeMin = withdrawInfo?.feeMin ?: 0.0
    val fee = calculateWithdrawFee(selectedAmount, feeRate, feeMin)
    // Floored at zero for when the minimum fee exceeds the amount; for example, amount 0.5 with a
    // minimum of 1 shows an actual amount of 0.
    val actualAmount = (selectedAmount - fee).coerceAtLeast(0.0)

    mBinding.tvWithdrawAmount.text = formatAmount(selectedAmount)
    mBinding.tvFeeAmount.text = formatAmount(fee)
    mBinding.tvActualAmount.text = formatAmount(actualAmount)
  }

  private fun updateSubmitButton() {
    val isEnabled = selectedAmount > 0
    mBinding.tvSubmit.isEnabled = isEnabled
    mBinding.tvSubmit.setBackgroundResource(if (isEnabled) R.drawable.bg_withdraw_submit_enabled else R.drawable.bg_withdraw_submit_disabled)
  }

  private fun formatAmount(value: Double): String {
    // Uses the device locale, so the decimal separator may differ between devices.
    return String.format(Locale.getDefault(), "¥%.2f", value)
  }

  private fun formatAmountPlain(value: Double): String {
    // For example, 50.0 gives "50", 0.5 gives "0.5" and 12.345 gives "12.35"; toPlainString avoids
    // exponent notation.
    return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
  }

  /**
   * For example, 0.03 gives 3, shown as "3%", and 0.0125 gives 1.25, shown as "1.25%".
   */
  private fun formatPercent(value: Double): String {
    val percentValue = BigDecimal.valueOf(value).movePointRight(2).toDouble()
    return if (percentValue % 1.0 == 0.0) {
      "${percentValue.toInt()}%"
    } else {
      String.format(Locale.getDefault(), "%.2f%%", percentValue)
    }
  }

  /**
   * Builds the text the edit would produce, then accepts it by returning null or rejects it by
   * returning "". The filter allows only digits, one dot and at most two decimals.
   */
  class DecimalInputFilter : InputFilter {
    override fun filter(
      source: CharSequence?,
      start: Int,
      end: Int,
      dest: Spanned?,
      dstart: Int,
      dend: Int
    ): CharSequence? {
      val input = source ?: return null
      val originalText = dest?.toString().orEmpty()
      val merged = buildString {
        // The candidate is the existing text before dstart, then the inserted range, then the
        // existing text after dend.
        append(originalText.substring(0, dstart.coerceAtLeast(0)))
        append(input.subSequence(start, end))
        append(originalText.substring(dend.coerceAtLeast(0)))
      }
      // Accepts an edit that clears the field.
      if (merged.isEmpty()) return null
      if (merged.any { !it.isDigit() && it != '.' }) return ""
      // A lone dot is replaced by "0.", so typing "." into an empty field shows "0.".
      if (merged == ".") return "0."
      if (merged.count { it == '.' } > 1) return ""

      val dotIndex = merged.indexOf('.')
      // For example, "1.23" is accepted and "1.234" is rejected.
      return if (dotIndex >= 0 && merged.length - dotIndex - 1 > 2) "" else null
    }
  }

  private fun navigateToMainHomeTab() {
    val intent = Intent(this, MainActivity::class.java).apply {
      putExtra("tab_index", 0)
      // If MainActivity is already in the task, the activities above it are cleared and it
      // receives the intent through onNewIntent instead of being recreated.
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
    startActivity(intent)
    finish()
  }
}
