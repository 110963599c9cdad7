/*
 * Shows a read-only preview of a CPA task: the launching Intent supplies an item id and an
 * optional task id, CpaTaskPreviewViewModel loads the detail, and the screen draws header,
 * merchant, phase tabs, countdown and per-task sections from what it publishes. Two observed
 * streams drive the screen. previewResponse fills the header and hands the response back through
 * selectTask, while currentTask redraws stats, bottom bar, quick entrance and steps for each task
 * it emits. currentResponse keeps the latest response so tab clicks and quick-entrance checks can
 * look back at it. The bottom button, quick entrance and shop operations are display-only, and at
 * most one countdown timer runs, cancelled on replacement and on destroy.
 */
package cn.obsarix.mvvmframe.activity.cpa

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cpa.CpaStepPreviewBinder
import cpa.ShopPreviewOperationCoordinator
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.showToast
import alipay.WeChatManager
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.ImagePreviewActivity
import cn.obsarix.mvvmframe.adapter.cpa.CpaMerchantTagAdapter
import cn.obsarix.mvvmframe.adapter.cpa.CpaPhaseTabAdapter
import cn.obsarix.mvvmframe.bean.cpa.CpaMerchantShop
import cn.obsarix.mvvmframe.bean.cpa.CpaRelatedApp
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskPhase
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.databinding.ActivityCpaTaskDetailBinding
import cn.obsarix.mvvmframe.viewmodels.cpa.CpaTaskPreviewViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

class CpaTaskPreviewActivity :
    BaseLibraryActivity<ActivityCpaTaskDetailBinding, CpaTaskPreviewViewModel>() {

    companion object {
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_CURRENT_TASK_ID = "current_task_id"
        private const val ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone"
        private const val DOUYIN_PACKAGE_NAME = "com.ss.android.ugc.aweme"

        // 需要展示快捷入口的子状态。
        private val QUICK_ENTRANCE_SUB_STATUS = setOf(4, 16)

        /**
         * Step type codes handed to CpaStepPreviewBinder below, one per kind of step it renders;
         * changing a value here changes which steps the binder treats as that kind.
         */
        private const val STEP_TYPE_COPY = 1
        private const val STEP_TYPE_QR = 2
        private const val STEP_TYPE_LINK = 3
        private const val STEP_TYPE_COLLECT = 4
        private const val STEP_TYPE_UPLOAD = 5
        private const val STEP_TYPE_DEMO_IMAGE = 6

        /**
         * currentTaskId is written only when positive, so an absent extra reads back as 0 in
         * initData and means no task override.
         */
        fun launch(context: Context, itemId: Int, currentTaskId: Int) {
            context.startActivity(Intent(context, CpaTaskPreviewActivity::class.java).apply {
                putExtra(EXTRA_ITEM_ID, itemId)
                if (currentTaskId > 0) putExtra(EXTRA_CURRENT_TASK_ID, currentTaskId)
            })
        }
    }

    /**
     * The only running countdown; startOrUpdateCountdown replaces it and onDestroy cancels it so
     * no tick reaches the views afterwards.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Latest response after the currentTaskId override; it stays null until the first success, so
     * tab clicks before loading do nothing.
     */
    private var currentResponse: CpaTaskDetailResponse? = null

    /**
     * Task id from the launch Intent, or 0; a positive value replaces adItem.nowTaskId in every
     * response received.
     */
    private var initialCurrentTaskId: Int = 0
    private val phaseAdapter = CpaPhaseTabAdapter()
    private val merchantTagAdapter = CpaMerchantTagAdapter()

    /** 任务预览页店铺操作协调器；预览页不响应任何操作回调。 */
    private val shopPreviewOperationCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first use, which happens in bindMerchantInfo, so mBinding.llOperate is read
        // only then; all five callbacks are empty.
        ShopPreviewOperationCoordinator(
            this,
            mBinding.llOperate,
            {},
            { _, _ -> },
            {},
            {},
            {}
        )
    }

    // 步骤渲染器。
    private val stepRenderer by lazy(LazyThreadSafetyMode.NONE) {
        // Each STEP_TYPE code is paired with one of the binder's step kinds; image taps open
        // ImagePreviewActivity only for a non-blank URL.
        CpaStepPreviewBinder(
            activity = this,
            stepContainer = mBinding.llStepsContainer,
            passwordStepType = STEP_TYPE_COPY,
            qrcodeStepType = STEP_TYPE_QR,
            linkStepType = STEP_TYPE_LINK,
            taskStepType = STEP_TYPE_COLLECT,
            uploadStepType = STEP_TYPE_UPLOAD,
            jumpStepType = STEP_TYPE_DEMO_IMAGE,
            imageOpener = { url -> if (!url.isNullOrBlank()) ImagePreviewActivity.launch(this, url) }
        )
    }

    override fun setContentView(): Int = R.layout.activity_cpa_task_detail

    /**
     * A missing or non-positive item id shows a toast and finishes without loading; otherwise the
     * override is recorded before loadTaskPreview so the first response already sees it.
     */
    override fun initData() {
        setStatusBarStyle(false)
        initViews()
        val itemId = intent.getIntExtra(EXTRA_ITEM_ID, 0)
        if (itemId <= 0) {
            showToast(getString(R.string.cpa_task_param_error))
            finish()
            return
        }
        initialCurrentTaskId = intent.getIntExtra(EXTRA_CURRENT_TASK_ID, 0)
        mViewModel.loadTaskPreview(itemId)
    }

    /**
     * Cancel first so the timer cannot call onTick or onFinish on the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        countdownTimer?.cancel()
        super.onDestroy()
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // On success the response is copied with nowTaskId replaced when an override exists, e.g.
        // an override of 42 selects task 42 even if the server named another. The copy is stored,
        // drawn and passed to selectTask, and a null payload is ignored.
        observe(mViewModel.previewResponse) { result ->
            result.onSuccess {
                it?.let {
                    val target =
                        if (initialCurrentTaskId > 0) it.copy(adItem = it.adItem.copy(nowTaskId = initialCurrentTaskId)) else it
                    currentResponse = target
                    bindTaskDetail(target)
                    mViewModel.selectTask(target)
                }
            }.onError { showApiErrorToast(it) }
        }
        // A null task clears only the rendered steps and leaves stats, bottom bar and quick
        // entrance as they were; a non-null task refreshes all four sections.
        observe(mViewModel.currentTask) { task ->
            if (task == null) {
                mBinding.llStepsContainer.removeAllViews()
                return@observe
            }
            bindTaskStats(task)
            bindPreviewBottomBar(task)
            // 每次切换任务时刷新快捷入口，避免沿用旧任务的配置。
            bindPreviewQuickEntrance(task)
            renderSteps(task)
        }
    }

    private fun initViews() {
        mBinding.titleView.setTitle(getString(R.string.cpa_task_preview_title))
        // Hides the title bar's right action, looked up by id; the ?. skips it if the layout has
        // no such view.
        mBinding.titleView.findViewById<View>(R.id.title_right_action)?.visibility = View.GONE
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() = finish()
        })
        mBinding.rvPhaseTabs.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvPhaseTabs.adapter = phaseAdapter
        mBinding.rvMerchantTags.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvMerchantTags.adapter = merchantTagAdapter
        mBinding.clExtraInfo.visibility = View.GONE
        // The index comes from the adapter, so it is checked against taskList, which built the
        // tabs; the highlight moves at once, and the view model receives the picked task through
        // switchTask.
        phaseAdapter.setOnItemChildClickListener { _, _, index ->
            val response = currentResponse ?: return@setOnItemChildClickListener
            val items = response.taskList
            if (index !in items.indices) return@setOnItemChildClickListener
            phaseAdapter.setSelectedIndex(index)
            mViewModel.switchTask(items[index])
        }
    }

    /**
     * Only non-blank tags are shown and the tag row hides when none remain; the deposit badge
     * shows only when isDeposit is exactly 1.
     */
    private fun bindMerchantInfo(merchantShop: CpaMerchantShop) {
        loadImage(mBinding.ivMerchantAvatar, merchantShop.shopLogo, GlideConfig(isCircle = true))
        mBinding.tvMerchantName.text = merchantShop.shopName
        mBinding.ivMerchantDeposit.visibility = if (merchantShop.isDeposit == 1) View.VISIBLE else View.GONE
        val tags = merchantShop.shopTags.filter { !it.isNullOrBlank() }
        merchantTagAdapter.setData(tags)
        mBinding.rvMerchantTags.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        // Operation buttons go into llOperate with the business-code entry turned off, and their
        // callbacks do nothing here.
        shopPreviewOperationCoordinator.bindOperations(
            shopId = merchantShop.shopId,
            operations = merchantShop.shopOperationButtons,
            showBizCodeEntry = false
        )
    }

    // 展示头部信息。
    private fun bindTaskDetail(response: CpaTaskDetailResponse) {
        // Name and icon are trimmed and fall back to empty, so a missing relatedApp gives the
        // default icon and projectName as the title.
        val relatedApp = response.adItem.relatedApp
        val appName = relatedApp?.appName?.trim().orEmpty()
        val appIcon = relatedApp?.appIcon?.trim().orEmpty()
        if (appIcon.isNotBlank()) {
            loadImage(
                mBinding.ivTaskIcon,
                appIcon,
                GlideConfig(R.drawable.ic_cpa_task_default, R.drawable.ic_cpa_task_default, cornerRadius = 8f)
            )
        } else {
            loadImage(
                mBinding.ivTaskIcon,
                R.drawable.ic_cpa_task_default,
                GlideConfig(cornerRadius = 8f)
            )
        }
        mBinding.tvTaskName.text = appName.ifBlank { response.adItem.projectName }
        mBinding.tvTotalReward.text = formatCurrencyText(response.adItem.totalReward)
        bindMerchantInfo(response.merchantShop)
        // Tabs carry only name and reward; steps stay empty because stepRenderer draws steps for
        // the selected task.
        val phases = response.taskList.map {
            CpaTaskPhase(
                name = it.taskName,
                reward = it.currentReward,
                steps = emptyList()
            )
        }
        phaseAdapter.setData(phases)
        // Picks the tab whose taskId equals nowTaskId; no match gives -1, which is coerced to 0 so
        // the first tab is highlighted.
        val selected = response.taskList.indexOfFirst { it.taskId == response.adItem.nowTaskId }
        phaseAdapter.setSelectedIndex(selected.coerceAtLeast(0))
        startOrUpdateCountdown(response.adItem.remainTimeSeconds)
    }

    private fun bindTaskStats(task: CpaTaskItem) {
        // Type text falls back from taskTypeLabel to businessCategoryName to a default string, and
        // a non-blank status is appended after a dot, e.g. blank label, category Game and status
        // Audit give "Game · Audit".
        val typeText = task.taskTypeLabel.ifBlank { currentResponse?.adItem?.businessCategoryName ?: "" }
            .ifBlank { getString(R.string.cpa_task_default_type) }
        val status = task.taskStatusLabel.trim()
        mBinding.tvTaskType.text = if (status.isNotBlank()) "$typeText · $status" else typeText
        mBinding.tvCurrentReward.text = formatCurrencyText(task.currentReward)
        mBinding.tvTotalEarnNum.text = task.totalEarnNum.toString()
        // Blank durations show -- rather than empty text.
        mBinding.tvTaskDuration.text = task.taskDuration.ifBlank { "--" }
        mBinding.tvAuditDuration.text = task.auditDuration.ifBlank { "--" }
        mBinding.tvTaskDesc.text = task.taskDesc
        val taskTips = task.taskTips.trim()
        mBinding.llTaskTips.visibility = if (taskTips.isNotBlank()) View.VISIBLE else View.GONE
        mBinding.tvTaskTips.text = taskTips
    }

    private fun renderSteps(task: CpaTaskItem) {
        stepRenderer.bindTask(task)
    }

    // 展示底部状态。
    private fun bindPreviewBottomBar(task: CpaTaskItem) {
        // 预览页只保留主按钮。
        mBinding.llBottomMain.visibility = View.VISIBLE
        mBinding.llBottomSecondary.visibility = View.GONE
        mBinding.llBottomMore.visibility = View.GONE
        mBinding.llBottomExtra.visibility = View.GONE
        mBinding.tvBottomHint.visibility = View.GONE
        mBinding.tvBottomNotice.visibility = View.GONE
        // Prefers the first operation with a non-blank name, else the first one; a blank name or
        // an empty list shows the default action text.
        val operation = task.taskOperations.firstOrNull { it.name.isNotBlank() }
            ?: task.taskOperations.firstOrNull()
        mBinding.tvBottomMain.text = operation?.name?.takeIf { it.isNotBlank() } ?: getString(R.string.cpa_task_default_action)
        mBinding.tvBottomMain.setBackgroundResource(R.drawable.bg_cpa_preview_action)
        // 预览页主按钮仅作展示，不响应点击。
        mBinding.tvBottomMain.isClickable = false
        mBinding.tvBottomMain.isFocusable = false
        mBinding.tvBottomMain.setOnClickListener(null)
    }

    private fun bindPreviewQuickEntrance(task: CpaTaskItem) {
        val relatedApp = currentResponse?.adItem?.relatedApp
        val shouldShow = shouldShowQuickEntrancePreview(task, relatedApp)
        // Visibility and click state are reset on every call, before the early return, so a task
        // that no longer qualifies hides the entry left by the previous task.
        mBinding.clQuickEntrance.visibility = if (shouldShow) View.VISIBLE else View.GONE
        // 预览页仅显示状态，不在这里触发快捷入口运行动作。
        mBinding.clQuickEntrance.setOnClickListener(null)
        mBinding.clQuickEntrance.isClickable = false
        if (!shouldShow) return
        // Uses the related app's icon cropped to a circle, or the default drawable when the URL is
        // blank.
        val iconUrl = relatedApp?.appIcon?.trim().orEmpty()
        if (iconUrl.isNotBlank()) {
            loadImage(
                mBinding.ivTargeIcon,
                iconUrl,
                GlideConfig(isCircle = true)
            )
        } else {
            mBinding.ivTargeIcon.setImageResource(R.drawable.ic_cpa_quick_entrance_default)
        }
    }

    private fun shouldShowQuickEntrancePreview(
        task: CpaTaskItem,
        relatedApp: CpaRelatedApp?
    ): Boolean {
        // No user task data, a sub status outside QUICK_ENTRANCE_SUB_STATUS, or no related app
        // each give false. Type 1 needs its own package installed; types 4, 6 and 7 need a package
        // name plus the host app checked in isMiniProgramHostInstalledPreview; any other type
        // needs a download URL or package name.
        val subStatus = task.userDoTaskData?.subStatus ?: return false
        if (subStatus !in QUICK_ENTRANCE_SUB_STATUS || relatedApp == null) return false
        return when (relatedApp.appType) {
            1 -> isPackageInstalledPreview(relatedApp.appPackage.trim())
            4, 6, 7 -> relatedApp.appPackage.trim().isNotBlank() &&
                isMiniProgramHostInstalledPreview(relatedApp.appType)

            else -> relatedApp.downloadUrl.trim().isNotBlank() || relatedApp.appPackage.trim().isNotBlank()
        }
    }

    /**
     * Type 4 asks WeChatManager; 6 and 7 look up the two package constants; other types report
     * false.
     */
    private fun isMiniProgramHostInstalledPreview(appType: Int): Boolean {
        return when (appType) {
            4 -> WeChatManager.isWxInstalled()
            6 -> isPackageInstalledPreview(ALIPAY_PACKAGE_NAME)
            7 -> isPackageInstalledPreview(DOUYIN_PACKAGE_NAME)
            else -> false
        }
    }

    private fun isPackageInstalledPreview(packageName: String): Boolean {
        if (packageName.isBlank()) return false
        // getPackageInfo throws when the package is not found; any Throwable counts as not
        // installed, and a blank name is rejected before the lookup.
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Null or blank input shows 0.00 after the full-width sign; a non-blank amount keeps its text
     * unchanged, with no rounding or reformatting.
     */
    private fun formatCurrencyText(amount: String?): String {
        val normalized = normalizeAmountText(amount)
        return "\uFFE5" + (if (normalized.isBlank()) "0.00" else normalized)
    }

    // 去掉金额文本中的货币符号和单位。
    private fun normalizeAmountText(amount: String?): String {
        // The signs are removed anywhere in the string, not only at the ends, and the second trim
        // drops spaces that were next to them.
        return amount?.trim()
            ?.replace("\uFFE5", "")
            ?.replace("\u00A5", "")
            ?.replace("\u5143", "")
            ?.trim()
            .orEmpty()
    }

    private fun showApiErrorToast(error: CustomException) {
        // Uses the trimmed server message, or a generic failure string when it is null or blank.
        val message = error.msg?.trim().orEmpty().ifBlank { getString(R.string.cpa_request_failed) }
        showToast(message)
    }

    private fun startOrUpdateCountdown(remainSeconds: Int) {
        // Cancelling first keeps a single timer when a new response arrives.
        countdownTimer?.cancel()
        // Zero or negative time shows the ended text at once instead of starting a timer.
        if (remainSeconds <= 0) {
            mBinding.llCountdown.visibility = View.GONE
            mBinding.tvCountdownEnded.visibility = View.VISIBLE
            mBinding.tvCountdownEnded.text = getString(R.string.cpa_task_countdown_ended)
            return
        }
        mBinding.llCountdown.visibility = View.VISIBLE
        mBinding.tvCountdownEnded.visibility = View.GONE
        // remainSeconds * 1000L is computed as Long, so large values do not overflow Int; the
        // timer ticks once a second.
        countdownTimer = object : CountDownTimer(remainSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // e.g. 3,725,000 ms gives 1 hour, 125,000 ms left gives 2 minutes, 5,000 ms gives
                // 5 seconds, shown as 01 02 05; hours do not wrap at 24, so 90,000 seconds shows
                // 25.
                val hours = millisUntilFinished / 3_600_000L
                val minutes = (millisUntilFinished % 3_600_000L) / 60_000L
                val seconds = (millisUntilFinished % 60_000L) / 1_000L
                mBinding.tvCountdownHour.text = String.format("%02d", hours.coerceAtLeast(0L))
                mBinding.tvCountdownMinute.text = String.format("%02d", minutes.coerceAtLeast(0L))
                mBinding.tvCountdownSecond.text = String.format("%02d", seconds.coerceAtLeast(0L))
            }

            // Shows the same ended state as the zero-seconds branch.
            override fun onFinish() {
                mBinding.llCountdown.visibility = View.GONE
                mBinding.tvCountdownEnded.visibility = View.VISIBLE
                mBinding.tvCountdownEnded.text = getString(R.string.cpa_task_countdown_ended)
            }
        }.also { it.start() }
    }

}
