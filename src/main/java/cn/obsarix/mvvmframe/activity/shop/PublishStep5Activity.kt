/*
 * Shows the last step of publishing a task: it loads a submit preview for one task id, fills in
 * the task, cost, balance and notice views, and sends the task for review. The task id comes from
 * start or, if that extra is missing, from PublishTaskStore. onResume reloads the preview each
 * time the screen comes back, so bindPreview runs again with fresh balance data. The view model's
 * submitPreview stream feeds bindPreview, and its submitResult stream leads to the task-management
 * screen. In read-only mode the back arrow and both bottom buttons leave the flow instead of going
 * back a step or submitting.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.OpenMemberActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskPreviewActivity
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitPreviewResponse
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.databinding.ActivityPublishStepFiveBinding
import cn.obsarix.mvvmframe.viewmodels.shop.PublishStepFiveViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import app.util.showToast
import app.util.setThrottledClick as throttleClick
import ad.pangle.reward.ActivityStack
import ad.pangle.reward.PublishTaskStore
import app.text.RoundBackgroundSpan
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 发布任务步骤5
 */
class PublishStep5Activity : BaseLibraryActivity<ActivityPublishStepFiveBinding, PublishStepFiveViewModel>() {

    /**
     * Stays 0 until initData reads it. A value of 0 or below makes initData close the screen and
     * keeps onResume from loading a preview.
     */
    private var currentTaskId = 0
    /**
     * When true, applyModeUi turns the bottom bar into a single exit button, and every back or
     * submit action calls exitReadOnlyFlow.
     */
    private var isReadOnlyMode = false
    /**
     * Read by exitReadOnlyFlow to choose between only closing the flow and opening task management
     * first.
     */
    private var launchedFromTaskManage = false
    /**
     * Starts checked. Only togglePublishAgreementChecked changes it, and onSubmitReview refuses to
     * submit while it is false.
     */
    private var isPublishAgreementChecked = true
    /**
     * bindAuditSubmitNotice searches the notice for these keywords in list order. The first one
     * found becomes the tappable membership badge.
     */
    private val memberEntryKeywords = listOf("开通年会员", "开通会员")

    /**
     * Each successful preview load replaces this value. A null payload becomes an empty response,
     * so later reads such as onSubmitReviewExtraClick never see null.
     */
    var previewData = PublishTaskSubmitPreviewResponse()

    override fun setContentView(): Int = R.layout.activity_publish_step_five


    /**
     * Registering with ActivityStack first lets goTaskManageAndCloseFlow and exitReadOnlyFlow
     * finish this screen along with the rest of the flow.
     */
    override fun initData() {
        ActivityStack.register(this)
        window.statusBarColor = Color.WHITE
        setStatusBarStyle(false)
        currentTaskId = intent.getIntExtra(EXTRA_TASK_ID, PublishTaskStore.taskId)
        isReadOnlyMode = intent.getBooleanExtra(EXTRA_READ_ONLY_MODE, false)
        launchedFromTaskManage = intent.getBooleanExtra(EXTRA_FROM_TASK_MANAGE, false)
        // The return after finish skips the UI setup and the observers, so nothing binds for an
        // invalid task.
        if (currentTaskId <= 0) {
            showToast(getString(R.string.task_info_invalid))
            finish()
            return
        }

        // INVISIBLE keeps the layout's space while it stays hidden until a preview succeeds or
        // fails.
        mBinding.resultLayout.visibility = View.INVISIBLE
        applyModeUi()
        bindPublishAgreement()
        observeData()
    }

    override fun initListener() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                if (isReadOnlyMode) {
                    exitReadOnlyFlow()
                } else {
                    finish()
                }
            }

            override fun onRightClick() {
            }
        })

        mBinding.tvPrev.throttleClick {
            if (isReadOnlyMode) {
                exitReadOnlyFlow()
            } else {
                finish()
            }
        }
        mBinding.tvSubmit.throttleClick {
            if (isReadOnlyMode) {
                exitReadOnlyFlow()
            } else {
                onSubmitReview()
            }
        }
        mBinding.ivPublishProtocolCheck.throttleClick {
            togglePublishAgreementChecked()
        }
        mBinding.tvPublishProtocolAgree.throttleClick {
            togglePublishAgreementChecked()
        }

        mBinding.btnRecharge.throttleClick {
            goRecharge()
        }

        mBinding.tvSubmitReviewExtra.throttleClick {
            onSubmitReviewExtraClick()
        }
    }

    /**
     * A failed preview still shows resultLayout, so the screen is not left blank, but its fields
     * keep whatever they held before.
     */
    private fun observeData() {
        observe(mViewModel.submitPreview) {
            it.onSuccess { data ->
                previewData = data ?: PublishTaskSubmitPreviewResponse()
                bindPreview(previewData)

            }.onError { error ->
                mBinding.resultLayout.visibility = View.VISIBLE
                showToast(error.msg)
            }

        }

        observe(mViewModel.submitResult) {
            it.onSuccess {
                showToast(getString(R.string.publish_submit_success))
                goTaskManageAndCloseFlow()
            }.onError { error ->
                showToast(error.msg)
            }
        }
    }

    /**
     * This runs on first show and after every return, for example from the recharge screen, so the
     * balance and recharge prompt are refreshed.
     */
    override fun onResume() {
        super.onResume()
        if (currentTaskId > 0) {
            mViewModel.loadSubmitPreview(currentTaskId)
        }
    }

    override fun onDestroy() {
        ActivityStack.unregister(this)
        super.onDestroy()
    }

    /**
     * Only read-only mode changes the layout. The submit button loses its start margin only when
     * its parent uses LinearLayout params, and the params are set back so the change takes effect.
     */
    private fun applyModeUi() {
        if (!isReadOnlyMode) return
        mBinding.tvPrev.visibility = View.GONE
        mBinding.tvSubmit.layoutParams?.let {
            if (it is LinearLayout.LayoutParams) {
                it.marginStart = 0
                mBinding.tvSubmit.layoutParams = it
            }
        }
        mBinding.tvSubmit.text = getString(R.string.publish_read_only_action)
    }

    /**
     * A blank notice falls back to the default string. If no keyword is found, only the
     * percentages are highlighted.
     */
    private fun bindAuditSubmitNotice(notice: String) {
        val rawText = notice.ifBlank { getString(R.string.audit_submit_notice_default) }
        val memberKeyword = memberEntryKeywords.firstOrNull { rawText.contains(it) }
        if (memberKeyword == null) {
            mBinding.tvAuditSubmitNotice.text = buildServiceFeeHighlightedText(rawText)
            return
        }

        val memberKeywordStart = rawText.indexOf(memberKeyword)
        if (memberKeywordStart < 0) {
            mBinding.tvAuditSubmitNotice.text = buildServiceFeeHighlightedText(rawText)
            return
        }

        // Non-breaking spaces pad the keyword inside its badge
        val centeredKeyword = "\u00A0$memberKeyword\u00A0"
        val centeredText = rawText.replaceRange(
            startIndex = memberKeywordStart,
            endIndex = memberKeywordStart + memberKeyword.length,
            replacement = centeredKeyword
        )
        val highlightStart = centeredText.indexOf(centeredKeyword)
        if (highlightStart < 0) {
            mBinding.tvAuditSubmitNotice.text = buildServiceFeeHighlightedText(rawText)
            return
        }

        val highlightEnd = highlightStart + centeredKeyword.length
        val badgeColor = ContextCompat.getColor(this, R.color.highlight)
        val density = resources.displayMetrics.density
        // The percentage highlighting runs on the padded text so all span offsets refer to the
        // same string.
        val spannableText = buildServiceFeeHighlightedText(centeredText)
        spannableText.setSpan(
            RoundBackgroundSpan(
                badgeColor,
                badgeColor,
                9f,
                1f,
                6f,
                2f,
                density
            ),
            highlightStart,
            highlightEnd,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The click span covers the same range as the badge. Its drawing state keeps the badge
        // color, with no underline and no background, so the badge drawing shows through.
        spannableText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    OpenMemberActivity.startOpenMemberActivityWithLevel(this@PublishStep5Activity, 4)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = badgeColor
                    ds.isUnderlineText = false
                    ds.bgColor = Color.TRANSPARENT
                }
            },
            highlightStart,
            highlightEnd,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvAuditSubmitNotice.text = spannableText
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. A transparent
        // highlight color hides the tap flash.
        mBinding.tvAuditSubmitNotice.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvAuditSubmitNotice.highlightColor = Color.TRANSPARENT
    }

    /**
     * Fields are filled straight from the response labels. The unit price falls back to
     * price_format around the raw number only when its label is blank.
     */
    fun bindPreview(item: PublishTaskSubmitPreviewResponse) {
        bindAuditSubmitNotice(item.auditSubmitNotice)
        mBinding.tvTaskName.text = item.taskBasicInfo.taskName
        mBinding.tvTaskQuantity.text = item.taskBasicInfo.taskQuantity.toString()
        mBinding.tvTaskUnitPrice.text = item.taskBasicInfo.taskUnitPriceLabel.ifBlank {
            getString(R.string.price_format, item.taskBasicInfo.taskUnitPrice.toString())
        }
        mBinding.tvEscrowRewardAmount.text = item.costDetails.managedRewardAmountLabel
        mBinding.tvTechFeeRate.text =
            getString(R.string.tech_fee_rate_format, item.costDetails.techFeeRatePercent)
        mBinding.tvTotalAmount.text = item.costDetails.techFeeAmountLabel
        // Only the value 1 wraps the total in the escrow format. Any other value shows the plain
        // total label.
        mBinding.tvPayAmount.text = if (item.ispayEscrowReward == 1) {
            getString(R.string.escrow_total_amount_format, item.costDetails.totalAmountLabel)
        } else {
            item.costDetails.totalAmountLabel
        }
        mBinding.tvBalance.text = item.balanceInfo.currentBalanceLabel

        val isInsufficient = !item.balanceInfo.isBalanceSufficient
        mBinding.resultLayout.setBackgroundResource(
            if (isInsufficient) R.drawable.bg_balance_insufficient else R.drawable.bg_balance_sufficient
        )
        // Clearing the color filter lets the chosen icon show its own colors rather than any tint
        // left on the view.
        mBinding.ivBalance.clearColorFilter()
        mBinding.ivBalance.setImageResource(
            if (isInsufficient) R.drawable.ic_balance_insufficient else R.drawable.ic_balance_sufficient
        )

        mBinding.rechargeTv.visibility = if (isInsufficient) View.VISIBLE else View.GONE
        mBinding.btnRecharge.visibility = if (isInsufficient) View.VISIBLE else View.GONE

        if (isInsufficient) {
            // A blank label is built from the raw amount with two decimals, for example 12.5
            // becomes "12.50" before price_format is applied.
            val rechargeAmountLabel = item.balanceInfo.rechargeAmountLabel.ifBlank {
                getString(R.string.price_format, String.format("%.2f", item.balanceInfo.rechargeAmount))
            }
            mBinding.rechargeTv.text = getString(R.string.recharge_amount_format, rechargeAmountLabel)
        } else {
            mBinding.rechargeTv.text = ""
        }
        mBinding.resultLayout.visibility = View.VISIBLE
    }

    /**
     * The link range is found by searching the joined text, so it covers the agreement name that
     * follows the prefix.
     */
    private fun bindPublishAgreement() {
        val prefix = getString(R.string.publish_agreement_prefix)
        val linkText = getString(R.string.publish_agreement_name)
        val fullText = prefix + linkText
        val linkStart = fullText.indexOf(linkText)
        val linkEnd = linkStart + linkText.length
        val spannableText = SpannableStringBuilder(fullText)
        spannableText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.start(
                        this@PublishStep5Activity,
                        AppConfig.MERCHANT_TASK_PUBLISH_AGREEMENT_URL,
                        "示例平台发布任务协议",
                        null,
                        false,
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@PublishStep5Activity, R.color.highlight)
                    ds.isUnderlineText = false
                }
            },
            linkStart,
            linkEnd,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.agreementTextView.text = spannableText
        mBinding.agreementTextView.movementMethod = LinkMovementMethod.getInstance()
        mBinding.agreementTextView.highlightColor = Color.TRANSPARENT
        // Sets the checkbox icon to match the starting state, which is checked.
        refreshPublishAgreementCheckState()
    }

    /**
     * The pattern matches integers or decimals followed by %. For "fee 5.5% or 10%" it matches
     * 4..7 and 12..14. The end index adds 1 because a regex range includes its last character,
     * while setSpan excludes its end.
     */
    private fun buildServiceFeeHighlightedText(noticeText: String): SpannableStringBuilder {
        val spannableText = SpannableStringBuilder(noticeText)
        val highlightColor = ContextCompat.getColor(this, R.color.fee_highlight)
        val ratioRegex = Regex("\\d+(?:\\.\\d+)?%")
        ratioRegex.findAll(noticeText).forEach { matchResult ->
            spannableText.setSpan(
                ForegroundColorSpan(highlightColor),
                matchResult.range.first,
                matchResult.range.last + 1,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                RelativeSizeSpan(1.2f),
                matchResult.range.first,
                matchResult.range.last + 1,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableText
    }

    /**
     * CLEAR_TOP removes screens above an existing task-management instance. The new screen is
     * started first, and then every registered flow screen, including this one, is finished.
     */
    fun goTaskManageAndCloseFlow() {
        val intent = Intent(this, TaskManageActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        ActivityStack.finishAll()
    }

    /**
     * When opened from task management, only the registered flow screens are closed. Otherwise
     * task management is opened first and then the flow is closed.
     */
    private fun exitReadOnlyFlow() {
        if (launchedFromTaskManage) {
            ActivityStack.finishAll()
        } else {
            goTaskManageAndCloseFlow()
        }
    }

    private fun goRecharge() {
        ShopRechargeActivity.launchWithRechargeType(this, 1)
    }

    private fun onSubmitReview() {
        if (!isPublishAgreementChecked) {
            showToast(getString(R.string.publish_agreement_unchecked))
            return
        }

        mViewModel.submitTask(currentTaskId)
    }

    /**
     * The item id always comes from PublishTaskStore. The task id prefers the one in the loaded
     * preview when it is positive, and falls back to the id this screen was started with.
     */
    private fun onSubmitReviewExtraClick() {
        val itemId = PublishTaskStore.itemId
        if (itemId <= 0) {
            showToast(getString(R.string.task_info_invalid))
            return
        }
        val previewTaskId = previewData.taskId.takeIf { it > 0 } ?: currentTaskId
        CpaTaskPreviewActivity.launch(
            this,
            itemId,
            previewTaskId,
        )
    }

    private fun togglePublishAgreementChecked() {
        isPublishAgreementChecked = !isPublishAgreementChecked
        refreshPublishAgreementCheckState()
    }

    /**
     * Only the icon reflects the flag. Tapping the icon and tapping the label text both toggle it
     * through togglePublishAgreementChecked.
     */
    private fun refreshPublishAgreementCheckState() {
        mBinding.ivPublishProtocolCheck.setImageResource(
            if (isPublishAgreementChecked) R.drawable.ic_check_selected else R.drawable.ic_check_unselected
        )
    }

    companion object {
        private const val EXTRA_TASK_ID = "task_id"
        private const val EXTRA_READ_ONLY_MODE = "read_only_mode"
        private const val EXTRA_FROM_TASK_MANAGE = "from_task_manage"

        /**
         * Both flags default to false, which means the normal editable step reached from the
         * earlier publish steps.
         */
        fun start(
            context: Context,
            taskId: Int,
            readOnlyMode: Boolean = false,
            fromTaskManage: Boolean = false,
        ) {
            val intent = Intent(context, PublishStep5Activity::class.java)
            intent.putExtra(EXTRA_TASK_ID, taskId)
            intent.putExtra(EXTRA_READ_ONLY_MODE, readOnlyMode)
            intent.putExtra(EXTRA_FROM_TASK_MANAGE, fromTaskManage)
            context.startActivity(intent)
        }
    }
}
