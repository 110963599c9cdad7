/*
 * Shows one of two result screens, chosen from intent extras: a shop status page when
 * "shop_status" is non-negative, otherwise an authentication pass/fail page. initData wires the
 * title bar back button and then dispatches to a handler. Every handler fills the same binding
 * views (result icon, detailText, hintText, actionText, resultText) and gives resultText its click
 * action. Most pages just close the activity. The rejected-modify page can relaunch
 * AuthStep1Activity with the shop code and step data carried in this screen's intent.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Intent
import android.os.Build
import android.view.View
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.InitShopStep1Data
import cn.obsarix.mvvmframe.bean.shop.InitShopStep2Data
import cn.obsarix.mvvmframe.databinding.ActivityAuthResultBinding
import cn.obsarix.mvvmframe.viewmodels.shop.ShopAuthViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import java.io.Serializable
import app.util.showToast

/**
 * 认证结果页面，同时用于展示店铺状态。
 */

class AuthResultActivity : BaseLibraryActivity<ActivityAuthResultBinding, ShopAuthViewModel>() {

    /**
     * On API 33 and above this uses the typed lookup. Older versions use the untyped call with a
     * safe cast, so an extra of the wrong type yields null instead of throwing.
     */
    private inline fun <reified T : Serializable> android.content.Intent.getSerializableExtraCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }
    }

    private fun handleAuthResult() {
        // A missing "auth_status" defaults to 0, so only an explicit 1 counts as success. Any
        // other value, including absence, shows the failure page.
        val authStatus = intent.getIntExtra("auth_status", 0)
        val failReason = intent.getStringExtra("fail_reason") ?: ""
        if (authStatus == 1) {
            showAuthSuccess()
        } else {
            showAuthFail(failReason)
        }
    }

    private fun handleShopStatus(status: Int) {
        val statusLabel = intent.getStringExtra("status_label") ?: ""
        val statusMessage = intent.getStringExtra("message") ?: ""
        val statusReason = intent.getStringExtra("reason") ?: ""
        val rejectionStep = intent.getStringExtra("step") ?: ""

        // Both step indicators are hidden for every shop status page. Only showAuthSuccess and
        // showAuthFail make one visible.
        mBinding.firstStepIndicator.visibility = View.GONE
        mBinding.secondStepIndicator.visibility = View.GONE

        // Codes 3 and 4 share showBanned and differ only in the flag. Status 2 with step "step3"
        // is shown as pending review. Status 2 with any other step, and unknown codes such as 0 or
        // 8, get the generic fallback page.
        when (status) {
            1 -> showPendingReview(statusLabel, statusReason, statusMessage)
            2 -> {
                // 第三步时按待审核展示
                if (rejectionStep == "step3") {
                    showPendingReview(statusLabel, statusReason, statusMessage)
                } else {
                    showShopStatusFallback(statusLabel, statusReason, statusMessage)
                }
            }
            3 -> showBanned(statusLabel, statusReason, statusMessage, false)
            4 -> showBanned(statusLabel, statusReason, statusMessage, true)
            5 -> showRectification(statusLabel, statusReason, statusMessage)
            6 -> showRejectedModify(statusLabel, statusReason, statusMessage)
            7 -> showFinalRejection(statusLabel, statusReason, statusMessage)
            else -> showShopStatusFallback(statusLabel, statusReason, statusMessage)
        }
    }

    /**
     * Re-reads the extras rather than taking them as arguments. If the shop code is blank or
     * either step object is missing, this opens ShopEntryActivity instead. finish() runs in both
     * branches, so this screen leaves the back stack either way.
     */
    private fun jumpToAuthStep1OrFallback() {
        val shopCode = intent.getStringExtra("shop_code") ?: ""
        val step1Data: InitShopStep1Data? = intent.getSerializableExtraCompat("step1_data")
        val step2Data: InitShopStep2Data? = intent.getSerializableExtraCompat("step2_data")

        if (shopCode.isBlank() || step1Data == null || step2Data == null) {
            startActivity(Intent(this, ShopEntryActivity::class.java))
        } else {
            startActivity(Intent(this, AuthStep1Activity::class.java).apply {
                putExtra("shop_code", shopCode)
                putExtra("step1_data", step1Data)
                putExtra("step2_data", step2Data)
                putExtra("from_rejected_modify_resubmit", true)
            })
        }
        finish()
    }

    /**
     * The label is trimmed, then an empty label or the literal "待审核" is replaced by the string
     * resource; for example " 已提交 " becomes "已提交".
     */
    private fun normalizePendingReviewLabel(statusLabel: String): String {
        val label = statusLabel.trim()
        if (label.isEmpty() || label == "待审核") {
            return getString(R.string.shop_status_pending_review)
        }
        return label
    }

    private fun setResultIcon(success: Boolean) {
        mBinding.resultIcon.setImageResource(if (success) R.drawable.ic_auth_result_success else R.drawable.ic_auth_result_fail)
    }

    private fun showAuthFail(reason: String) {
        setResultIcon(false)
        // Failure shows the second step indicator, while success shows the first.
        mBinding.secondStepIndicator.visibility = View.VISIBLE
        mBinding.firstStepIndicator.visibility = View.GONE
        mBinding.detailText.text = getString(R.string.auth_fail_title)
        mBinding.hintText.visibility = View.GONE
        // Unlike showShopStatusDetails, the reason is shown raw here: it is not trimmed and not
        // wrapped in a format string.
        showReason(reason)
        mBinding.resultText.text = getString(R.string.auth_fail_action)
        mBinding.resultText.setOnClickListener { finish() }
    }

    private fun showAuthSuccess() {
        setResultIcon(true)
        mBinding.firstStepIndicator.visibility = View.VISIBLE
        mBinding.secondStepIndicator.visibility = View.GONE
        mBinding.detailText.text = getString(R.string.auth_success_title)
        mBinding.hintText.visibility = View.GONE
        mBinding.actionText.visibility = View.GONE
        mBinding.resultText.text = getString(R.string.auth_success_action)
        // The success button only shows a toast with its own label; it neither navigates nor
        // closes the screen.
        mBinding.resultText.setOnClickListener { showToast(this, getString(R.string.auth_success_action)) }
    }

    private fun showBanned(statusLabel: String, reason: String, message: String, withdrawResubmit: Boolean) {
        setResultIcon(false)
        // ifEmpty keeps a whitespace-only label as is, whereas showShopStatusFallback uses ifBlank
        // and replaces it.
        mBinding.detailText.text = statusLabel.ifEmpty {
            getString(if (withdrawResubmit) R.string.shop_status_withdraw_resubmit_title else R.string.shop_status_banned_title)
        }
        showShopStatusDetails(reason, message)
        // Status 4 (withdrawResubmit) gets a close button that finishes the activity. Status 3
        // gets the banned action, which only shows a toast.
        mBinding.resultText.text = getString(if (withdrawResubmit) R.string.action_close else R.string.shop_status_banned_action)
        mBinding.resultText.setOnClickListener {
            if (withdrawResubmit) {
                finish()
            } else {
                showToast("功能开发中")
            }
        }
    }

    private fun showFinalRejection(statusLabel: String, reason: String, message: String) {
        setResultIcon(false)
        mBinding.detailText.text = statusLabel.ifEmpty { getString(R.string.shop_status_final_rejection_title) }
        showShopStatusDetails(reason, message)
        mBinding.resultText.text = getString(R.string.action_close)
        mBinding.resultText.setOnClickListener { finish() }
    }

    private fun showPendingReview(statusLabel: String, reason: String, message: String) {
        setResultIcon(true)
        mBinding.detailText.text = normalizePendingReviewLabel(statusLabel)
        // The pending-review message is substituted only when message is empty. A blank but
        // non-empty message passes through, and showShopStatusDetails then swaps in the general
        // default message.
        showShopStatusDetails(
            reason = reason,
            message = message.ifEmpty { getString(R.string.shop_status_pending_review_message) }
        )
        mBinding.resultText.text = getString(R.string.action_close)
        mBinding.resultText.setOnClickListener { finish() }
    }

    private fun showReason(reason: String) {
        if (reason.isNotEmpty()) {
            mBinding.actionText.visibility = View.VISIBLE
            mBinding.actionText.text = reason
        } else {
            mBinding.actionText.visibility = View.GONE
        }
    }

    private fun showRectification(statusLabel: String, reason: String, message: String) {
        setResultIcon(false)
        mBinding.detailText.text = statusLabel.ifEmpty { getString(R.string.shop_status_rectification_title) }
        showShopStatusDetails(reason, message)
        mBinding.resultText.text = getString(R.string.action_close)
        mBinding.resultText.setOnClickListener { finish() }
    }

    private fun showRejectedModify(statusLabel: String, reason: String, message: String) {
        setResultIcon(false)
        mBinding.detailText.text = statusLabel.ifEmpty { getString(R.string.shop_status_rejected_modify_title) }
        showShopStatusDetails(reason, message)
        val shopCode = intent.getStringExtra("shop_code") ?: ""
        val step1Data: InitShopStep1Data? = intent.getSerializableExtraCompat("step1_data")
        val step2Data: InitShopStep2Data? = intent.getSerializableExtraCompat("step2_data")
        // This is the same three-part check as in jumpToAuthStep1OrFallback. When it fails, the
        // button is hidden and the early return leaves it without new text or a listener.
        val canResubmit = !shopCode.isBlank() && step1Data != null && step2Data != null
        mBinding.resultText.visibility = if (canResubmit) View.VISIBLE else View.GONE
        if (!canResubmit) return
        mBinding.resultText.text = getString(R.string.shop_status_modify_resubmit)
        mBinding.resultText.setOnClickListener { jumpToAuthStep1OrFallback() }
    }

    /**
     * The reason is trimmed; actionText appears with the formatted reason only when something
     * remains, so a reason of "  " hides it. hintText is always shown, using the default message
     * when the given one is blank.
     */
    private fun showShopStatusDetails(reason: String, message: String) {
        val normalizedReason = reason.trim()
        val displayMessage = message.ifBlank { getString(R.string.shop_status_default_message) }
        mBinding.actionText.visibility = if (normalizedReason.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.hintText.visibility = View.VISIBLE
        if (normalizedReason.isNotEmpty()) {
            mBinding.actionText.text = getString(R.string.shop_status_reason_format, normalizedReason)
        }
        mBinding.hintText.text = getString(R.string.shop_status_message_format, displayMessage)
    }

    private fun showShopStatusFallback(statusLabel: String, reason: String, message: String) {
        setResultIcon(false)
        mBinding.detailText.text = statusLabel.ifBlank {
            getString(R.string.auth_result_default_title)
        }
        showShopStatusDetails(reason, message)
        // The close button is made visible explicitly here. Of the other shop status handlers,
        // only showRejectedModify sets its visibility.
        mBinding.resultText.visibility = View.VISIBLE
        mBinding.resultText.text = getString(R.string.action_close)
        mBinding.resultText.setOnClickListener { finish() }
    }

    override fun setContentView(): Int {
        return R.layout.activity_auth_result
    }

    override fun initData() {
        setStatusBarStyle(false)

        // The title bar's left button closes the screen without any result.
        mBinding.titleView.setTitleListner(
            object : TitleView.TitleListener {
                override fun onLeftClick() {
                    finish()
                }
            }
        )

        // The -1 default sends a missing "shop_status" down the auth result path, while 0 counts
        // as a shop status and reaches the fallback page.
        val shopStatus = intent.getIntExtra("shop_status", -1)
        if (shopStatus >= 0) {
            handleShopStatus(shopStatus)
        } else {
            handleAuthResult()
        }
    }

}
