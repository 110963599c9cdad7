/*
 * Shows one item's task detail: the header app info, the merchant shop, the phase tabs, the
 * per-task steps and a bottom action bar, all fed by view model flows that
 * registerNecessaryObserver collects into the bind and render methods. The bottom button shows the
 * view model's reconciledAction and passes taps to CpaTaskActionHandler, which calls back into the
 * download, install, open and report methods here. Local per-task state (uploaded URLs, deleted
 * slot keys, drafts and queued report steps) lives in TaskSession objects keyed "itemId_taskId",
 * and pruneInvalidTaskSessions drops sessions whose task is missing from a response. Pickers
 * record their target slot before launching, so the result callback knows where to store the
 * upload. Coming back after ten minutes or more away reloads the page, with a timed fallback that
 * restarts the app.
 */
package cn.obsarix.mvvmframe.activity.cpa

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ad.pangle.reward.ActionType
import ad.pangle.reward.DialogHelper
import ad.pangle.reward.DownloadConfig
import ad.pangle.reward.DownloadHelper
import ad.pangle.reward.DownloadTask
import ad.pangle.reward.PackageChecker
import ad.pangle.reward.ReconciledAction
import ad.pangle.reward.StepType
import app.cpa.CpaQrController
import app.cpa.CpaShareHelper
import app.cpa.CpaSubmitAuditMapper
import app.cpa.CpaTaskActionHandler
import app.cpa.CpaTaskDialogCoordinator
import app.cpa.StepRenderer
import app.photopicker.FileUploader
import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig
import app.picker.model.FilePickerConfig
import app.ui.GlideConfig
import app.ui.loadImage
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.mine.MyOrdersActivity
import cn.obsarix.mvvmframe.adapter.cpa.CpaMerchantTagAdapter
import cn.obsarix.mvvmframe.adapter.cpa.CpaPhaseTabAdapter
import cn.obsarix.mvvmframe.bean.cpa.CpaMerchantShop
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskPhase
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.chat.mediapicker.ui.MediaPickerActivity
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityCpaTaskDetailBinding
import cn.obsarix.mvvmframe.filepicker.ui.FilePickerActivity
import cn.obsarix.mvvmframe.viewmodels.cpa.CpaTaskDetailViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media3.MediaPickerConfig
import java.io.File
import cn.obsarix.mvvmframe.activity.video.VideoPlayerActivity
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import cn.obsarix.mvvmframe.bean.mine.InviteShareBean
import ui.dialog.BaseDialog
import kotlin.jvm.internal.Ref
import media3.MediaFilter
import app.util.showToast

/**
 * Screen bound to ActivityCpaTaskDetailBinding and CpaTaskDetailViewModel; mBinding and mViewModel
 * come from BaseLibraryActivity, and initData is where loading starts.
 */
class CpaTaskDetailActivity :
    BaseLibraryActivity<ActivityCpaTaskDetailBinding, CpaTaskDetailViewModel>() {

    companion object {
        /**
         * Intent extra keys. ContentSources.ItemIdSource reads the item id through the literal
         * "item_id", so this value and that literal must stay equal.
         */
        private const val EXTRA_ITEM_ID = "item_id"
        private const val EXTRA_FROM_MY_ORDERS = "from_my_orders"
        private const val EXTRA_FROM_CHAT = "from_chat"

        /**
         * Step type codes. The same values go to both CpaSubmitAuditMapper and StepRenderer, so
         * step rendering and audit submission use one numbering for each kind of step.
         */
        private const val STEP_TYPE_COPY = 1
        private const val STEP_TYPE_QR = 2
        private const val STEP_TYPE_LINK = 3
        private const val STEP_TYPE_INPUT = 4
        private const val STEP_TYPE_UPLOAD = 5
        private const val STEP_TYPE_DEMO_IMAGE = 6
        private const val STEP_TYPE_DEMO_VIDEO = 7
        private const val STEP_TYPE_VIDEO_UPLOAD = 8
        private const val STEP_TYPE_FILE_UPLOAD = 9

        // 离开超过该时长再回到页面时整页重载；重载超时或失败则重启应用。
        private const val LONG_BACKGROUND_MS = 10 * 60_000L
        /**
         * Grace period for the long-background reload. If no response clears
         * pendingLongBackgroundRecovery within 15 000 ms, longBackgroundTimeout restarts the app.
         * Example: away 11 minutes, reload sent, nothing back after 15 s, so the app restarts.
         */
        private const val LONG_BACKGROUND_RECOVERY_TIMEOUT_MS = 15_000L

        /**
         * Shop button paths that bindMerchantInfo sends to the view model's shopOperation. Any
         * other path is opened as a URL if it starts with "http", and otherwise it opens the
         * merchant contact flow.
         */
        private val SHOP_ACTIONS = setOf("follow", "unfollow", "block")

        // 这些主操作下任务步骤只读。
        private val READ_ONLY_ACTIONS = setOf(
            ActionType.WAIT_AUDIT, ActionType.CLAIM_REWARD, ActionType.COMPLETED, ActionType.FAILED,
            ActionType.CONFIRM_FAILURE, ActionType.APPLY_ARBITRATION, ActionType.ARBITRATION_CHAT,
            ActionType.EXPIRED, ActionType.TIMEOUT, ActionType.GAVE_UP
        )

        /**
         * Entry from lists. With fromMyOrders true, navigateAfterActionSuccess only finishes and
         * does not open MyOrdersActivity again.
         */
        fun start(context: Context, itemId: Int, fromMyOrders: Boolean = false) {
            context.startActivity(Intent(context, CpaTaskDetailActivity::class.java).apply {
                putExtra(EXTRA_ITEM_ID, itemId)
                putExtra(EXTRA_FROM_MY_ORDERS, fromMyOrders)
            })
        }

        /** 从聊天室进入：联系商家与仲裁聊天直接回到聊天室。 */
        fun open(context: Context, taskId: Int, fromChat: Boolean = false) {
            // fromMyOrders keeps its default false here, so only fromChat decides whether
            // navigateAfterActionSuccess opens MyOrdersActivity and whether the contact and
            // arbitration actions just finish.
            context.startActivity(Intent(context, CpaTaskDetailActivity::class.java).apply {
                putExtra(EXTRA_ITEM_ID, taskId)
                putExtra(EXTRA_FROM_CHAT, fromChat)
            })
        }
    }

    /** 单个任务的本地会话：上传与草稿缓存、正在选择的上传槽位、待逐个上报的本地步骤。 */
    internal class TaskSession {
        /**
         * The pick fields hold the slot a picker was opened for. PickStepMedia or PickStepFiles
         * write them right before launching, and uploadStepFiles reads stepKey when the result
         * arrives. openStepFilePicker uses stepIndex as the maximum selection count.
         */
        var stepKey = ""
        var filterType = MediaFilter.ALL
        var stepIndex: Int? = null
        var isFilePick = false
        var acceptExtensions: List<String> = emptyList()
        /**
         * Uploaded URLs per step slot key. uploadStepFiles replaces a slot's whole list and also
         * removes that key from deletedKeys, so a fresh upload undoes an earlier deletion.
         */
        val uploadUrls = mutableMapOf<String, MutableList<String>>()
        val deletedKeys = mutableSetOf<String>()
        val collectDrafts = mutableMapOf<String, MutableMap<String, String>>()
        /**
         * FIFO queue of report steps. continuePendingRecoveryExecution takes one step per call
         * from the front.
         */
        private val recoverySteps = mutableListOf<StepType>()

        /**
         * Replaces the whole queue and never appends. Passing null, or an action with no
         * reportSteps, leaves the queue empty.
         */
        fun setRecoveryAction(action: ReconciledAction?) {
            recoverySteps.clear()
            action?.let { recoverySteps.addAll(it.reportSteps) }
        }

        /**
         * Returns null once the queue is empty, which ends the reporting chain.
         */
        fun nextRecoveryStep(): StepType? = recoverySteps.removeFirstOrNull()
    }

    /**
     * LazyThreadSafetyMode.NONE is used because these are read only from main-thread callbacks. A
     * missing extra gives 0, which initData rejects.
     */
    private val itemId by lazy(LazyThreadSafetyMode.NONE) { intent.getIntExtra(EXTRA_ITEM_ID, 0) }
    private val fromMyOrders by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(EXTRA_FROM_MY_ORDERS, false) }
    private val fromChat by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(EXTRA_FROM_CHAT, false) }

    /**
     * Latest detail response. It stays null until the first load succeeds, and while it is null
     * onResume neither reloads nor reconciles.
     */
    internal var currentResponse: CpaTaskDetailResponse? = null
    /**
     * Set to SUBMIT just before submitAudit is requested, so the result handling can tell which
     * bottom action produced it.
     */
    internal var pendingBottomActionType: ActionType? = null
    internal var pendingPopupReportExit = false
    /**
     * Set just before a claim request so the claim result can be shown as a popup.
     */
    internal var pendingClaimPopupResult = false
    /**
     * Checked and cleared in chatroomLauncher: a refresh happens only when this flag was armed
     * before the chat room opened.
     */
    internal var pendingChatroomReturnRefresh = false
    /**
     * True from the moment a long-background reload is sent until either the response clears it or
     * longBackgroundTimeout fires.
     */
    internal var pendingLongBackgroundRecovery = false
    internal var pendingShopAction: String? = null
    /**
     * Key of the TaskSession waiting for a picker result. uploadStepFiles reads it and clears it,
     * and pruneInvalidTaskSessions nulls it when that task is gone.
     */
    internal var pendingUploadSessionKey: String? = null
    /**
     * Key of the session whose report steps are being sent. It is null when no chain is running.
     */
    internal var activeRecoverySessionKey: String? = null
    /**
     * Sessions keyed by taskKey ("itemId_taskId"). getOrCreateSession creates them lazily.
     */
    internal val taskSessions = mutableMapOf<String, TaskSession>()

    internal val phaseAdapter = CpaPhaseTabAdapter()
    private val merchantTagAdapter = CpaMerchantTagAdapter()
    private var downloadTask: DownloadTask? = null
    /**
     * SystemClock.elapsedRealtime() recorded in onStop. It counts through deep sleep and ignores
     * wall-clock changes. 0 means there is no pending background period to measure.
     */
    private var backgroundSince = 0L
    /**
     * Main-looper handler, so the timeout runnable touches views and flags on the UI thread.
     * onDestroy clears every callback on it.
     */
    private val recoveryHandler = Handler(Looper.getMainLooper())
    /**
     * Acts only while a recovery is still pending and clears the flag before restarting, so a
     * response that arrives late cannot also trigger a restart.
     */
    private val longBackgroundTimeout = Runnable {
        if (pendingLongBackgroundRecovery) {
            pendingLongBackgroundRecovery = false
            restartAppByLongBackgroundFallback("refresh timeout")
        }
    }

    /**
     * The launchers are created as fields because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    internal val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            qrCountdownCoordinator.handlePermissionResult(granted)
        }

    /**
     * The result contents are ignored; returning from the chat room refreshes only when
     * pendingChatroomReturnRefresh was set.
     */
    internal val chatroomLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (pendingChatroomReturnRefresh) {
                pendingChatroomReturnRefresh = false
                mViewModel.refreshAfterAction()
            }
        }

    /**
     * Cancelled or empty picks return with nothing uploaded. Picked content URIs are copied into
     * cacheDir on Dispatchers.IO because the uploader takes file paths, and URIs that fail to copy
     * are dropped.
     */
    private val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val picked = MediaPickerActivity.parseResult(result.data)?.selected.orEmpty()
            if (result.resultCode != RESULT_OK || picked.isEmpty()) return@registerForActivityResult
            uploadStepFiles { withContext(Dispatchers.IO) { picked.mapNotNull { copyToCache(it.uri, it.mimeType) } } }
        }

    /**
     * The file picker already returns paths, so they go to uploadStepFiles without copying.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val paths = FilePickerActivity.parseResultPaths(result.data)
            if (result.resultCode != RESULT_OK || paths.isEmpty()) return@registerForActivityResult
            uploadStepFiles { paths }
        }

    // 仅用于步骤中的图片预览。
    private val stepImagePicker = ImagePicker.createForActivity(this, ImagePickerConfig())

    /**
     * Lazy, so the QR controller and its handler objects are built on first use from a step
     * callback, permission result, countdown or onDestroy.
     */
    internal val qrCountdownCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        CpaQrController(
            this,
            ToastHandler(this),
            PermissionRequestHandler(this),
            CountdownUpdateHandler(this),
            EmptyStateHandler(this),
            RefreshHandler(this)
        )
    }

    /**
     * The share helper gets the item id as a String, read from the intent extra each time it asks.
     */
    private val shareHelper by lazy(LazyThreadSafetyMode.NONE) {
        CpaShareHelper(
            this,
            ContentSources.CurrentResponseSource(this),
            { ContentSources.ItemIdSource(this)().toString() },
            ContentSources.InviteShareSource(this),
            ContentSources.MessageSink(this),
            ContentSources.CopyTextSink(this)
        )
    }

    /**
     * Dialog coordinator for the "more" popup and task dialogs. The arbitration reason is
     * converted to a String before ArbitrationApplier runs, and the last callback finishes this
     * activity.
     */
    internal val dialogCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        CpaTaskDialogCoordinator(
            this,
            shareHelper,
            ResponseGetter(this),
            CurrentTaskGetter(this),
            WaitAuditChecker(this),
            MessageShower(this),
            GiveUpHandler(this),
            RewardClaimer(this),
            ClaimPendingMarker(this),
            FailureConfirmer(this),
            { taskId, reason -> ArbitrationApplier(this)(taskId, reason.toString()) },
            TimeoutReporter(this),
            TaskSwitcher(this),
            PhaseSelector(this),
            RuleDetailShower(this),
            { finish() }
        )
    }

    /**
     * Builds submit data from the same step codes and reads the per-task upload URLs, deleted keys
     * and drafts through the loader objects.
     */
    internal val stepSubmitBuilder by lazy(LazyThreadSafetyMode.NONE) {
        CpaSubmitAuditMapper(
            STEP_TYPE_COPY, STEP_TYPE_QR, STEP_TYPE_LINK, STEP_TYPE_INPUT, STEP_TYPE_UPLOAD,
            STEP_TYPE_DEMO_IMAGE, STEP_TYPE_DEMO_VIDEO, STEP_TYPE_VIDEO_UPLOAD, STEP_TYPE_FILE_UPLOAD,
            UploadUrlCacheLoader(this),
            DeletedKeysLoader(this),
            DraftCacheLoader(this),
            StepListMapper,
            FailureToastShower(this)
        )
    }

    /**
     * mBinding.llStepsContainer is read when this lazy is first used, which happens in renderSteps
     * after the binding exists. The three cache providers read the same TaskSession maps as
     * stepSubmitBuilder, so the rendered steps and the submitted data match.
     */
    private val stepRenderer by lazy(LazyThreadSafetyMode.NONE) {
        StepRenderer(
            activity = this,
            stepContainer = mBinding.llStepsContainer,
            stepTypeCopy = STEP_TYPE_COPY,
            stepTypeQr = STEP_TYPE_QR,
            stepTypeLink = STEP_TYPE_LINK,
            stepTypeInput = STEP_TYPE_INPUT,
            stepTypeUpload = STEP_TYPE_UPLOAD,
            stepTypeImage = STEP_TYPE_DEMO_IMAGE,
            stepTypeSlotList = STEP_TYPE_DEMO_VIDEO,
            stepTypeUploadSlots = STEP_TYPE_VIDEO_UPLOAD,
            stepTypeCollect = STEP_TYPE_FILE_UPLOAD,
            stepImagePicker = stepImagePicker,
            stepUploadUrlCacheProvider = UploadUrlCacheLoader(this),
            stepUploadDeletedKeysProvider = DeletedKeysLoader(this),
            stepCollectDraftCacheProvider = DraftCacheLoader(this),
            showToast = StepCallbacks.MessageSink(this),
            copyToClipboard = StepCallbacks.TextCopySink(this),
            openAppByPackage = qrCountdownCoordinator::launchApp,
            isAppInstalled = AppInstalledChecker(this),
            openExternalUrl = ExternalUrlOpener(this),
            requestQrSavePermission = qrCountdownCoordinator::requestQrSave,
            saveQrAndMaybeJump = StepCallbacks.QrCountdownStarter(this),
            needLegacyWritePermission = StepCallbacks.QrCountdownActiveCheck(this),
            hasLegacyWritePermission = StepCallbacks.QrCountdownStateCheck(this),
            isStepInteractionBlocked = StepCallbacks.InteractionBlockedCheck(this),
            interceptStepInteraction = StepCallbacks.NotStartedInterceptor(this),
            onUploadStepPick = StepCallbacks.PickStepMedia(this),
            onFileStepPick = StepCallbacks.PickStepFiles(this),
            openVideoPreview = StepCallbacks.PlayStepVideo(this),
            rerenderCurrentTaskSteps = StepCallbacks.RenderCurrentSteps(this),
            isTaskDetailPageOperationButtonsAllowed = StepCallbacks.OperationButtonsAllowed(this)
        )
    }

    /**
     * Dispatches bottom-bar actions. Every report callback turns a null recordId into 0 before
     * calling the view model, and the submit and claim callbacks arm their pending flags before
     * sending the request.
     */
    private val actionHandler by lazy(LazyThreadSafetyMode.NONE) {
        CpaTaskActionHandler(
            application,
            ResponseProvider(this),
            StepBuilderHandler(this),
            ::openExternalUrl,
            ToastMessageHandler(this),
            UninstallHandler(this),
            DownloadActionHandler(this),
            InstallApkHandler(this),
            OpenActionHandler(this),
            InstallStoreActionHandler(this),
            AppStoreOpener(this),
            TaskStarter(this),
            { taskId, recordId -> mViewModel.reportDownload(taskId, recordId ?: 0) },
            { taskId, recordId -> mViewModel.reportInstall(taskId, recordId ?: 0) },
            { taskId, recordId -> mViewModel.reportOpen(taskId, recordId ?: 0) },
            { taskId, recordId -> mViewModel.installAppStore(taskId, recordId ?: 0) },
            { taskId, recordId -> mViewModel.openAppStore(taskId, recordId ?: 0) },
            { taskId, recordId, stepData ->
                pendingBottomActionType = ActionType.SUBMIT
                // pendingBottomActionType must be set before the request so it is already in place
                // when the result is emitted.
                mViewModel.submitAudit(taskId, recordId ?: 0, stepData)
            },
            { taskId, recordId ->
                pendingClaimPopupResult = true
                // pendingClaimPopupResult is raised before ClaimRewardHandler runs so that the
                // claim's result can be shown as a popup.
                ClaimRewardHandler(this)(taskId, recordId ?: 0)
            },
            { taskId, recordId -> TimeoutReporter(this)(taskId, recordId ?: 0) },
            { taskId, recordId -> FailureConfirmer(this)(taskId, recordId ?: 0) },
            ::showArbitrationReasonDialog,
            OpenArbitrationChatHandler(this)
        )
    }

    override fun setContentView(): Int = R.layout.activity_cpa_task_detail

    /**
     * Rejects a missing or non-positive item id before any view setup. initViews runs first so
     * adapters and hidden sections are ready when the detail arrives, and initChecker runs before
     * loadTaskDetail.
     */
    override fun initData() {
        setStatusBarStyle(false)
        if (itemId <= 0) {
            showToast(getString(R.string.cpa_task_param_error))
            finish()
            return
        }
        initViews()
        mViewModel.initChecker(application)
        mViewModel.loadTaskDetail(itemId)
    }

    /**
     * Each collector runs in lifecycleScope until the activity is destroyed. Success and error
     * results go to the handler objects, and Empty states are ignored.
     */
    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        collectResult(mViewModel.taskDetailResponse, RefreshFailureHandler(this)) { data, _ -> ResponseHandler(this)(data) }
        collectResult(mViewModel.actionResult, ArbitrationFailureCallback(this)) { data, message ->
            ArbitrationSuccessCallback(this, message)(data)
        }
        collectResult(mViewModel.giveUpResult, SubmitFailureCallback(this)) { data, _ -> SubmitSuccessCallback(this)(data) }
        collectResult(mViewModel.shopOperationResult, ShopActionFailureCallback(this)) { data, _ ->
            ShopActionSuccessCallback(this)(data)
        }
        collectResult(mViewModel.chatRoomCreateResult, ChatRoomFailureCallback(this)) { data, _ ->
            ChatRoomCreatedCallback(this)(data)
        }
        // A null task clears the step views. Otherwise the matching phase tab is highlighted
        // (indexOfFirst gives -1 when no response is held or the task id is absent, and then the
        // selection is left as it was), and the stats and steps are rebound.
        collect(mViewModel.currentTask) { task ->
            if (task == null) {
                mBinding.llStepsContainer.removeAllViews()
                return@collect
            }
            val index = currentResponse?.taskList?.indexOfFirst { it.taskId == task.taskId } ?: -1
            if (index >= 0) phaseAdapter.setSelectedIndex(index)
            bindTaskStats(task)
            renderSteps(task)
        }
        // Every emission rebuilds the bottom bar, including null, which shows the default text
        // with the button dimmed.
        collect(mViewModel.reconciledAction) { bindBottomBar(it) }
        // Steps are re-rendered whenever the ad UI state changes because renderSteps reads its
        // stepListInsertPlacements.
        collect(mViewModel.taskDetailAdUiState) { StepCallbacks.RenderCurrentSteps(this)() }
    }

    /**
     * Measures how long the page was away. Example: onStop at 1 000 000 ms and resume at 1 700 000
     * ms give 700 000 ≥ 600 000, so a full reload starts with the 15 s timeout armed. On the first
     * resume backgroundSince is 0, so away is 0.
     */
    override fun onResume() {
        super.onResume()
        val away = if (backgroundSince > 0) SystemClock.elapsedRealtime() - backgroundSince else 0L
        // Reset right away so that a later resume without an onStop in between cannot count the
        // same background period twice.
        backgroundSince = 0L
        if (away >= LONG_BACKGROUND_MS && currentResponse != null) {
            pendingLongBackgroundRecovery = true
            recoveryHandler.postDelayed(longBackgroundTimeout, LONG_BACKGROUND_RECOVERY_TIMEOUT_MS)
            mViewModel.refreshAfterAction()
        } else if (currentResponse != null) {
            // 从安装器或目标应用返回后按设备状态重新推算主操作。
            reconcileCurrentTask()
        }
    }

    /**
     * Only onStop records the time; a pause that stays visible, such as a dialog over the page,
     * does not count as time away.
     */
    override fun onStop() {
        super.onStop()
        backgroundSince = SystemClock.elapsedRealtime()
    }

    /**
     * Removes the recovery timeout and every other handler callback, cancels any running APK
     * download and resets the QR coordinator before the base class tears down.
     */
    override fun onDestroy() {
        recoveryHandler.removeCallbacksAndMessages(null)
        downloadTask?.cancel()
        qrCountdownCoordinator.reset()
        super.onDestroy()
    }

    // QQ 分享结果经 onActivityResult 返回。
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the share helper; it decides which request codes
        // belong to it.
        shareHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Title, the two horizontal lists and the hidden optional sections are set once. Tapping a
     * phase tab highlights it and switches to that task; an index outside taskList is ignored.
     */
    private fun initViews() {
        mBinding.titleView.setTitle("任务详情")
        mBinding.titleView.setRightText("更多")
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() = finish()
            override fun onRightClick() = dialogCoordinator.showMorePopup(mBinding.titleView)
        })
        mBinding.rvPhaseTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvPhaseTabs.adapter = phaseAdapter
        mBinding.rvMerchantTags.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvMerchantTags.adapter = merchantTagAdapter
        listOf(mBinding.clExtraInfo, mBinding.clQuickEntrance, mBinding.llCountdown, mBinding.llBottomMore,
            mBinding.llBottomSecondary, mBinding.llBottomExtra).forEach { it.visibility = View.GONE }
        phaseAdapter.setOnItemClickListener { _, _, index ->
            val task = currentResponse?.taskList?.getOrNull(index) ?: return@setOnItemClickListener
            phaseAdapter.setSelectedIndex(index)
            TaskSwitcher(this)(task)
        }
    }

    /**
     * Launches in lifecycleScope without repeatOnLifecycle, so collection also continues while the
     * activity is stopped and ends only when the scope is cancelled.
     */
    private fun <T> collect(flow: Flow<T>, block: (T) -> Unit) {
        lifecycleScope.launch { flow.collect { block(it) } }
    }

    /**
     * Maps ResultState to the two callbacks: Success passes data and message, Error passes the
     * CustomException, and Empty does nothing.
     */
    private fun <T> collectResult(
        flow: Flow<ResultState<T>>,
        onError: (CustomException) -> Unit,
        onSuccess: (T?, String) -> Unit
    ) = collect(flow) {
        when (it) {
            is ResultState.Success -> onSuccess(it.data, it.message)
            is ResultState.Error -> onError(it.error)
            is ResultState.Empty -> Unit
        }
    }

    // ---- 页面展示 ----

    internal fun bindTaskDetail(response: CpaTaskDetailResponse) {
        // A blank or missing app icon falls back to the default drawable, and a blank app name
        // falls back to the project name. Each task becomes one phase tab in taskList order.
        val app = response.adItem.relatedApp
        val icon = app?.appIcon?.trim().orEmpty()
        loadImage(
            mBinding.ivTaskIcon,
            if (icon.isBlank()) R.drawable.ic_cpa_task_default else icon,
            GlideConfig(R.drawable.ic_cpa_task_default, R.drawable.ic_cpa_task_default, cornerRadius = 8f)
        )
        mBinding.tvTaskName.text = app?.appName?.trim().orEmpty().ifBlank { response.adItem.projectName }
        mBinding.tvTotalReward.text = formatCurrencyText(response.adItem.totalReward)
        bindMerchantInfo(response.merchantShop)
        phaseAdapter.setData(response.taskList.map { CpaTaskPhase(id = it.taskId, name = it.taskName, reward = it.currentReward) })
    }

    /**
     * The deposit badge shows only when isDeposit is exactly 1, and the tag list is hidden when no
     * tag has any non-blank text.
     */
    private fun bindMerchantInfo(shop: CpaMerchantShop) {
        loadImage(mBinding.ivMerchantAvatar, shop.shopLogo, GlideConfig(isCircle = true))
        mBinding.tvMerchantName.text = shop.shopName
        mBinding.ivMerchantDeposit.visibility = if (shop.isDeposit == 1) View.VISIBLE else View.GONE
        val tags = shop.shopTags.filter { it.isNotBlank() }
        merchantTagAdapter.setData(tags)
        mBinding.rvMerchantTags.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        // 店铺按钮：关注/取消关注/屏蔽走店铺操作接口，链接外部打开，其余为联系商家。
        mBinding.llOperate.removeAllViews()
        // One TextView per shop button is rebuilt on every bind. The click branches are checked in
        // order, so a disabled button only shows its tip (or a default string when the tip is
        // blank) and never reaches the shop API, a URL or the contact flow.
        shop.shopOperationButtons.forEach { button ->
            val view = TextView(this)
            view.text = button.name
            // setPadding takes pixels, so these values are not scaled to screen density.
            view.setPadding(24, 12, 24, 12)
            view.alpha = if (button.enabled) 1f else 0.5f
            view.setOnClickListener {
                when {
                    !button.enabled -> showToast(button.disabledTip.ifBlank { getString(R.string.c2) })
                    button.path in SHOP_ACTIONS -> InteractionCallbacks.ShopActionSink(this)(shop.shopId, button.path)
                    button.path.startsWith("http") -> InteractionCallbacks.UrlOpener(this)(button.path)
                    else -> InteractionCallbacks.ContactMerchantAction(this)()
                }
            }
            mBinding.llOperate.addView(view)
        }
    }

    private fun bindTaskStats(task: CpaTaskItem) {
        // The type label falls back first to the item's business category name and then to a
        // default string. Example: type "A" with status "B" shows "A · B", and a blank status
        // shows just "A".
        val typeText = task.taskTypeLabel.ifBlank { currentResponse?.adItem?.businessCategoryName.orEmpty() }
            .ifBlank { getString(R.string.cpa_task_default_type) }
        val status = task.taskStatusLabel.trim()
        mBinding.tvTaskType.text = if (status.isNotBlank()) "$typeText · $status" else typeText
        mBinding.tvCurrentReward.text = formatCurrencyText(task.currentReward)
        mBinding.tvTotalEarnNum.text = task.totalEarnNum.toString()
        mBinding.tvTaskDuration.text = task.taskDuration.ifBlank { "--" }
        mBinding.tvAuditDuration.text = task.auditDuration.ifBlank { "--" }
        mBinding.tvTaskDesc.text = task.taskDesc
        mBinding.llTaskTips.visibility = if (task.taskTips.isNotBlank()) View.VISIBLE else View.GONE
        mBinding.tvTaskTips.text = task.taskTips.trim()
    }

    internal fun renderSteps(task: CpaTaskItem) {
        // Renders with the current ad placements so inserted ad slots appear among the steps.
        stepRenderer.renderSteps(task, mViewModel.taskDetailAdUiState.value.stepListInsertPlacements)
    }

    /**
     * With a null action the button shows default text, is dimmed and does nothing when tapped.
     * The notice prefers the action's non-blank disabledTip and otherwise shows the current task's
     * failReason. The click listener is replaced on every bind and captures this action.
     */
    private fun bindBottomBar(action: ReconciledAction?) {
        mBinding.llBottomMain.visibility = View.VISIBLE
        mBinding.tvBottomMain.text = action?.buttonText ?: getString(R.string.cpa_task_default_action)
        mBinding.tvBottomMain.alpha = if (action?.enabled == true) 1f else 0.5f
        val hint = action?.bubbleTip.orEmpty()
        mBinding.tvBottomHint.text = hint
        mBinding.tvBottomHint.visibility = if (hint.isBlank()) View.GONE else View.VISIBLE
        val notice = action?.disabledTip?.takeIf { it.isNotBlank() } ?: mViewModel.currentTask.value?.failReason.orEmpty()
        mBinding.tvBottomNotice.text = notice
        mBinding.tvBottomNotice.visibility = if (notice.isBlank()) View.GONE else View.VISIBLE
        mBinding.tvBottomMain.setOnClickListener {
            val task = mViewModel.currentTask.value ?: return@setOnClickListener
            when {
                action == null -> Unit
                // A disabled action only shows its tip, so CpaTaskActionHandler receives enabled
                // actions only.
                !action.enabled -> showToast(action.disabledTip?.takeIf { it.isNotBlank() } ?: getString(R.string.c2))
                else -> actionHandler.handleAction(action, task, itemId)
            }
        }
    }

    /**
     * Used when loading the detail fails; it turns the main button into a full-opacity retry that
     * reloads the same item id.
     */
    internal fun applyDetailLoadFailedBottomState() {
        mBinding.tvBottomMain.text = getString(R.string.cpa_request_failed)
        mBinding.tvBottomMain.alpha = 1f
        mBinding.tvBottomMain.setOnClickListener { mViewModel.loadTaskDetail(itemId) }
    }

    /**
     * A positive remainder starts the countdown. Zero or a negative value stops it and reports
     * expiry, so an already expired task is handled at once.
     */
    internal fun applyTaskHeaderCountdownUi(remainSeconds: Int) {
        if (remainSeconds > 0) {
            qrCountdownCoordinator.startCountdown(remainSeconds.toLong())
        } else {
            qrCountdownCoordinator.stopCountdown()
            qrCountdownCoordinator.notifyCountdownExpired()
        }
    }

    /**
     * Shows the server message trimmed, or a generic failure string when it is null or blank.
     */
    internal fun showApiErrorToast(error: CustomException) {
        showToast(error.msg?.trim().orEmpty().ifBlank { getString(R.string.cpa_request_failed) })
    }

    /**
     * With no rule text in the response the shared rules web page opens; otherwise the text is
     * shown in a message dialog.
     */
    internal fun showTaskRuleDetailDialog() {
        val rule = currentResponse?.adItem?.userTaskRule?.trim().orEmpty()
        if (rule.isBlank()) {
            CommonWebActivity.start(this, AppConfig.userTaskRulesUrl, getString(R.string.p1))
        } else {
            dialogCoordinator.showMessageDialog(rule)
        }
    }

    /**
     * createDialog may return null, and then nothing is shown. An empty reason keeps the dialog
     * open with a toast, and a non-empty one applies for arbitration and closes the dialog.
     */
    private fun showArbitrationReasonDialog(taskId: Int) {
        val dialog = DialogHelper.createDialog(this, R.layout.A0) ?: return
        dialog.setOnClick(R.id.sc) { dialog.dismiss() }
        dialog.setOnClick(R.id.zc) {
            val reason = (dialog.findView(R.id.X) as? EditText)?.text?.toString()?.trim().orEmpty()
            if (reason.isEmpty()) {
                showToast(getString(R.string.S0))
                return@setOnClick
            }
            ArbitrationApplier(this)(taskId, reason)
            dialog.dismiss()
        }
        dialog.show()
    }

    internal fun scheduleScrollToStepInput(input: View) {
        // 等软键盘弹出后再把输入框滚入可见区域。
        input.postDelayed({ input.requestRectangleOnScreen(Rect(0, 0, input.width, input.height), false) }, 300L)
    }

    /**
     * Strips the fullwidth yen sign, the yen sign and the character 元, then adds a single
     * fullwidth yen prefix. Example: "12.5元" becomes "￥12.5"; null or blank becomes "￥0.00".
     */
    private fun formatCurrencyText(amount: String?): String {
        val normalized = amount.orEmpty().replace("\uFFE5", "").replace("\u00A5", "").replace("\u5143", "").trim()
        return "\uFFE5" + normalized.ifBlank { "0.00" }
    }

    // ---- 任务状态 ----

    private fun taskKey(task: CpaTaskItem) = "${itemId}_${task.taskId}"

    /**
     * Null when no task is selected. Example: item 12 and task 34 give "12_34", so sessions stay
     * apart per item and task.
     */
    internal fun currentTaskContextKey(): String? = mViewModel.currentTask.value?.let(::taskKey)

    /**
     * getOrPut means even read-only callers create an empty session for the task.
     */
    internal fun getOrCreateSession(key: String) = taskSessions.getOrPut(key) { TaskSession() }

    internal fun getStepUploadUrlCache(task: CpaTaskItem) = getOrCreateSession(taskKey(task)).uploadUrls

    internal fun getStepUploadDeletedKeys(task: CpaTaskItem) = getOrCreateSession(taskKey(task)).deletedKeys

    internal fun getStepCollectDraftCache(task: CpaTaskItem) = getOrCreateSession(taskKey(task)).collectDrafts

    /**
     * retainAll on the keys view removes the matching map entries too. Both pending keys are
     * nulled when their task is gone, so a late picker result or report step cannot target a
     * removed task.
     */
    internal fun pruneInvalidTaskSessions(response: CpaTaskDetailResponse) {
        val valid = response.taskList.map(::taskKey).toSet()
        taskSessions.keys.retainAll(valid)
        if (activeRecoverySessionKey !in valid) activeRecoverySessionKey = null
        if (pendingUploadSessionKey !in valid) pendingUploadSessionKey = null
    }

    internal fun reconcileCurrentTask() {
        // Recomputes the main action from the current task and the related app's device state,
        // such as whether the app is installed.
        mViewModel.reconcileDeviceState(mViewModel.currentTask.value, currentResponse?.adItem?.relatedApp)
    }

    /**
     * A task counts as not started when it has no record id, or one that is 0 or below; a null
     * task counts as not started.
     */
    private fun isTaskNotStarted(task: CpaTaskItem?) = (task?.userDoTaskData?.recordId ?: 0) <= 0

    internal fun isTaskStepInteractionBlocked(): Boolean =
        isTaskNotStarted(mViewModel.currentTask.value) || mViewModel.reconciledAction.value?.actionType in READ_ONLY_ACTIONS

    internal fun isTaskDetailPageOperationButtonsAllowed() = !isTaskStepInteractionBlocked()

    /**
     * Returns true when it consumed the interaction by showing the "start the task first" toast,
     * and false when the task has started.
     */
    internal fun interceptStepInteractionWhenTaskNotStarted(): Boolean {
        if (!isTaskNotStarted(mViewModel.currentTask.value)) return false
        showToast("请先开始任务")
        return true
    }

    /** 依次上报本地步骤（下载/安装/打开等）；每次成功回调再调用这里继续，全部上报完返回 false。 */
    internal fun continuePendingRecoveryExecution(): Boolean {
        // One step is reported per call. Example: with reportSteps [DOWNLOAD, INSTALL] the first
        // call sends DOWNLOAD and returns true, the next sends INSTALL, and the third finds the
        // queue empty, clears the state and returns false.
        val key = activeRecoverySessionKey ?: return false
        val step = taskSessions[key]?.nextRecoveryStep()
        val task = currentResponse?.taskList?.firstOrNull { taskKey(it) == key }
        // The chain also ends when the task is no longer in the current response, and then the
        // queue and active key are cleared as well.
        if (step == null || task == null) {
            taskSessions[key]?.setRecoveryAction(null)
            activeRecoverySessionKey = null
            return false
        }
        // A missing record id is sent as 0.
        val recordId = task.userDoTaskData?.recordId ?: 0
        when (step) {
            StepType.DOWNLOAD -> DownloadReporter(this)(task.taskId, recordId)
            StepType.INSTALL -> InstallReporter(this)(task.taskId, recordId)
            StepType.OPEN -> OpenReporter(this)(task.taskId, recordId)
            StepType.INSTALL_APP_STORE -> InstallAppStoreHandler(this)(task.taskId, recordId)
            StepType.OPEN_APP_STORE -> OpenAppStoreHandler(this)(task.taskId, recordId)
        }
        return true
    }

    private fun startReporting(action: ReconciledAction?) {
        // Needs a current task and at least one report step. It overwrites any earlier queue and
        // active key, then sends the first step at once.
        val key = currentTaskContextKey() ?: return
        if (action == null || action.reportSteps.isEmpty()) return
        getOrCreateSession(key).setRecoveryAction(action)
        activeRecoverySessionKey = key
        continuePendingRecoveryExecution()
    }

    internal fun cancelLongBackgroundRecoveryTimeout() {
        recoveryHandler.removeCallbacks(longBackgroundTimeout)
    }

    /**
     * With no launch intent for this package the activity just finishes. NEW_TASK together with
     * CLEAR_TASK starts the launcher activity on a fresh task stack.
     */
    internal fun restartAppByLongBackgroundFallback(reason: String) {
        Log.w("CpaRecovery", "restart app: $reason")
        val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return finish()
        startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /**
     * Called after a successful action.
     */
    internal fun navigateAfterActionSuccess() {
        // 从我的接单或聊天室进入时直接返回，否则进入我的接单查看进度。
        if (!fromMyOrders && !fromChat) MyOrdersActivity.launch(this)
        finish()
    }

    // ---- 下载、安装、打开 ----

    internal fun isAppInstalled(packageName: String) = PackageChecker(this).isPackageInstalled(packageName)

    /**
     * The APK cache name comes from the package, or from the item id when the package is blank.
     * Example: "com.x" gives cacheDir/cpa_com.x.apk, and a blank package with item 12 gives
     * cpa_12.apk.
     */
    private fun apkFile(packageName: String) = File(cacheDir, "cpa_${packageName.ifBlank { itemId.toString() }}.apk")

    /**
     * A blank URL fails with a toast. While a download is already running, further calls are
     * ignored silently, and downloadTask is cleared in both completion callbacks so a new download
     * can start afterwards.
     */
    private fun downloadApk(url: String, packageName: String, onDone: (File) -> Unit) {
        if (url.isBlank()) {
            showToast(getString(R.string.action_failed_tip))
            return
        }
        if (downloadTask != null) return
        val target = apkFile(packageName)
        // 先下载到临时文件，完成后再改名，避免把半个安装包当成已下载。
        downloadTask = DownloadHelper.createTask(this, url, target.name + ".part", DownloadConfig(maxRetry = 2)) { _, _, percent ->
            if (percent >= 0) runOnUiThread { mBinding.tvBottomMain.text = "下载中 $percent%" }
        }.also { task ->
            task.start(lifecycleScope, { e ->
                downloadTask = null
                Log.w("CpaTaskDetail", "download failed", e)
                showToast(getString(R.string.action_failed_tip))
                // Rebinding restores the main button text that the progress updates overwrote.
                bindBottomBar(mViewModel.reconciledAction.value)
            }) { file ->
                downloadTask = null
                // Any older APK at the final name is deleted first, then the .part file is renamed
                // into place; onDone runs only when the rename succeeds.
                target.delete()
                if (file.renameTo(target)) onDone(target) else showToast(getString(R.string.action_failed_tip))
                bindBottomBar(mViewModel.reconciledAction.value)
            }
        }
    }

    private fun installApk(file: File) {
        runCatching {
            // The authority "$packageName.fileprovider" must match a provider declared for this
            // app. Read permission is granted on the content URI so the installer can open the
            // file, and any failure here shows a toast.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }.onFailure { showToast(getString(R.string.action_failed_tip)) }
    }

    /**
     * The reconciled action is captured at tap time, so the steps reported after download are
     * those of that action. Reporting starts before the installer opens.
     */
    internal fun handleDownloadAction() {
        val app = currentResponse?.adItem?.relatedApp ?: return
        val action = mViewModel.reconciledAction.value
        downloadApk(app.downloadUrl.trim(), app.appPackage.trim()) {
            startReporting(action)
            installApk(it)
        }
    }

    /**
     * Reuses a cached APK when one exists; otherwise it goes through the full download flow, which
     * also starts reporting.
     */
    internal fun installDownloadedApk() {
        val apk = apkFile(currentResponse?.adItem?.relatedApp?.appPackage?.trim().orEmpty())
        // 安装包不在（被清理或未下载完）时重新下载。
        if (apk.exists()) installApk(apk) else handleDownloadAction()
    }

    /**
     * Report steps start only when the launch succeeded; otherwise a toast is shown.
     */
    internal fun handleOpenAction() {
        val packageName = currentResponse?.adItem?.relatedApp?.appPackage?.trim().orEmpty()
        if (qrCountdownCoordinator.launchApp(packageName)) {
            startReporting(mViewModel.reconciledAction.value)
        } else {
            showToast(getString(R.string.X1))
        }
    }

    internal fun handleInstallAppStoreAction() {
        val store = mViewModel.currentTask.value?.appStoreData ?: return
        val apk = apkFile(store.appStorePackage.trim())
        // Unlike handleDownloadAction, finishing this download or install starts no reporting
        // here.
        if (apk.exists()) installApk(apk) else downloadApk(store.appStoreDownloadUrl.trim(), store.appStorePackage.trim(), ::installApk)
    }

    /**
     * Kotlin evaluates && before ||, so a blank store package or a failed market intent falls
     * through to launchApp with the store package. Reporting starts only if one of the two
     * attempts opened something.
     */
    internal fun handleOpenAppStoreAction() {
        val storePackage = mViewModel.currentTask.value?.appStoreData?.appStorePackage?.trim().orEmpty()
        val target = currentResponse?.adItem?.relatedApp?.appPackage?.trim().orEmpty()
        // 优先在应用市场中打开目标应用详情，失败再直接启动应用市场。
        val opened = storePackage.isNotBlank() && runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$target")).setPackage(storePackage))
        }.isSuccess || qrCountdownCoordinator.launchApp(storePackage)
        if (opened) startReporting(mViewModel.reconciledAction.value) else showToast(getString(R.string.X1))
    }

    internal fun openExternalUrl(url: String): Boolean {
        // A blank URL fails without an attempt; runCatching also catches the case where no app
        // handles the intent. In both cases a toast is shown and false is returned.
        val opened = url.isNotBlank() && runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }.isSuccess
        if (!opened) showToast(getString(R.string.X1))
        return opened
    }

    internal fun copyToClipboard(text: String, toastResId: Int = R.string.copy_success) {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("cpa", text))
        showToast(getString(toastResId))
    }

    // ---- 聊天 ----

    internal fun contactMerchantFromTaskDetail() {
        // When the page was opened from a chat room it just finishes, which returns to that chat
        // room. Otherwise the task must have started, so that a record id exists for creating the
        // room.
        if (fromChat) return finish()
        val recordId = mViewModel.currentTask.value?.userDoTaskData?.recordId ?: 0
        if (recordId <= 0) {
            showToast("请先开始任务")
            return
        }
        mViewModel.createTaskDetailChatRoom(recordId)
    }

    internal fun openArbitrationChatFromTaskDetail() {
        // From a chat room it finishes; otherwise it asks for an arbitration room with the current
        // record id, or 0 when none exists.
        if (fromChat) return finish()
        mViewModel.createArbitrationChatRoom(mViewModel.currentTask.value?.userDoTaskData?.recordId ?: 0)
    }

    // ---- 步骤上传 ----

    internal fun openStepMediaPicker(filterType: MediaFilter, title: String) {
        // The media picker allows one selection, with the given filter and title.
        mediaPickerLauncher.launch(MediaPickerActivity.createIntent(this, MediaPickerConfig(1, filterType, title)))
    }

    internal fun openStepFilePicker(acceptExtensions: List<String>) {
        // Uses the pending session's stepIndex as the maximum selection count, or 1 when there is
        // no pending session or no index.
        val limit = pendingUploadSessionKey?.let { taskSessions[it]?.stepIndex } ?: 1
        // Extensions are trimmed, stripped of leading dots and lowercased before lookup; unknown
        // extensions are dropped, and the Set removes duplicates. Example: " .JPG" and "jpeg" both
        // become image/jpeg, leaving one entry.
        val mimeTypes = acceptExtensions.mapNotNull {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.trim().trimStart('.').lowercase())
        }.toSet()
        filePickerLauncher.launch(
            FilePickerActivity.createIntent(this, FilePickerConfig(maxSelectCount = limit, customMimeTypes = mimeTypes))
        )
    }

    /**
     * The file name uses System.nanoTime for uniqueness, and a MIME type with no known extension
     * gives ".bin". Any failure, including a null input stream, returns null and drops the file.
     */
    private fun copyToCache(uri: Uri, mimeType: String): String? = runCatching {
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "bin"
        val file = File(cacheDir, "cpa_upload_${System.nanoTime()}.$ext")
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    }.getOrNull()

    /** 上传选中的文件，成功后写入发起选择时记录的槽位并重绘步骤。 */
    private fun uploadStepFiles(load: suspend () -> List<String>) {
        // The pending key is consumed before the async work starts, and slotKey is read right
        // away, because a later pick can overwrite session.stepKey while the upload is running.
        val session = pendingUploadSessionKey?.let { taskSessions[it] } ?: return
        pendingUploadSessionKey = null
        val slotKey = session.stepKey
        lifecycleScope.launch {
            val files = load()
            // Files are uploaded one after another, and failed uploads are dropped. Example: three
            // files with two successes show a failure toast but still store the two URLs.
            val urls = files.mapNotNull { FileUploader.uploadFile(UploadScene.AUTH, it, null).getOrNull() }
            if (urls.isEmpty()) {
                showToast(getString(R.string.action_failed_tip))
                return@launch
            }
            if (urls.size < files.size) showToast(getString(R.string.action_failed_tip))
            // The slot's URL list is replaced, not appended to, and the steps are then re-rendered
            // from the updated session.
            session.uploadUrls[slotKey] = urls.toMutableList()
            session.deletedKeys.remove(slotKey)
            StepCallbacks.RenderCurrentSteps(this@CpaTaskDetailActivity)()
        }
    }

    /**
     * Function objects that adapt activity methods to StepRenderer's callback parameters; each
     * holds the activity and calls back into it.
     */
    private class StepCallbacks private constructor() {
        class PickStepMedia(
            private val activity: CpaTaskDetailActivity,
        ) : (String, MediaFilter, Int?) -> Unit {
            override operator fun invoke(
                p1: String,
                p2: MediaFilter,
                p3: Int?,
            ): Unit = pickStepMedia(
                stepKey = p1,
                filterType = p2,
                stepIndex = p3,
            )

            private fun pickStepMedia(
                stepKey: String,
                filterType: MediaFilter,
                stepIndex: Int?,
            ) {
                // The session is written before the picker opens because the result callback finds
                // its target only through pendingUploadSessionKey. With no current task, nothing
                // is recorded.
                activity.currentTaskContextKey()?.let { taskKey ->
                    activity.getOrCreateSession(taskKey).apply {
                        this.stepKey = stepKey
                        this.filterType = filterType
                        this.stepIndex = stepIndex
                        isFilePick = false
                        acceptExtensions = emptyList()
                    }
                    activity.pendingUploadSessionKey = taskKey
                }
                activity.openStepMediaPicker(
                    filterType,
                    activity.getString(
                        if (filterType == MediaFilter.VIDEO_ONLY) {
                            R.string.b1
                        } else {
                            R.string.a1
                        },
                    ),
                )
            }
        }

        class PickStepFiles(
            private val activity: CpaTaskDetailActivity,
        ) : (String, List<String>, Int?) -> Unit {
            override operator fun invoke(
                p1: String,
                p2: List<String>,
                p3: Int?,
            ): Unit = pickStepFiles(
                stepKey = p1,
                acceptExtensions = p2,
                stepIndex = p3,
            )

            private fun pickStepFiles(
                stepKey: String,
                acceptExtensions: List<String>,
                stepIndex: Int?,
            ) {
                // File picks reset filterType to ALL and keep the accepted extensions, marking the
                // session as a file pick.
                activity.currentTaskContextKey()?.let { taskKey ->
                    activity.getOrCreateSession(taskKey).apply {
                        this.stepKey = stepKey
                        this.filterType = MediaFilter.ALL
                        this.stepIndex = stepIndex
                        isFilePick = true
                        this.acceptExtensions = acceptExtensions
                    }
                    activity.pendingUploadSessionKey = taskKey
                }
                activity.openStepFilePicker(acceptExtensions)
            }
        }

        class PlayStepVideo(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = playStepVideo(videoUrl = p1)

            private fun playStepVideo(
                videoUrl: String,
            ) {
                // Blank URLs are ignored, so no player screen opens.
                if (videoUrl.isBlank().not()) {
                    VideoPlayerActivity.start(
                        activity,
                        videoUrl,
                    )
                }
            }
        }

        class QrCountdownActiveCheck(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            /**
             * Wired to StepRenderer as needLegacyWritePermission.
             */
            override operator fun invoke(): Boolean = activity.qrCountdownCoordinator.isLegacyStorage()
        }

        class QrCountdownStateCheck(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            /**
             * Wired to StepRenderer as hasLegacyWritePermission.
             */
            override operator fun invoke(): Boolean = activity.qrCountdownCoordinator.hasStoragePermission()
        }

        class QrCountdownStarter(
            private val activity: CpaTaskDetailActivity,
        ) : (String, String) -> Unit {
            override operator fun invoke(
                p1: String,
                p2: String,
            ): Unit = startQrCountdown(
                qrUrl = p1,
                targetPackage = p2,
            )

            private fun startQrCountdown(
                qrUrl: String,
                targetPackage: String,
            ) {
                // The URL and target package are passed through unchanged to saveAndLaunch.
                activity.qrCountdownCoordinator.saveAndLaunch(
                    qrUrl,
                    targetPackage,
                )
            }
        }

        class PackageInstalledCheck(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Boolean {
            override operator fun invoke(
                p1: String,
            ): Boolean = activity.isAppInstalled(
                p1,
            )
        }

        class InteractionBlockedCheck(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            override operator fun invoke(): Boolean = activity.isTaskStepInteractionBlocked()
        }

        class NotStartedInterceptor(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            override operator fun invoke(): Boolean = activity.interceptStepInteractionWhenTaskNotStarted()
        }

        class RenderCurrentSteps(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Unit {
            /**
             * Does nothing when no task is selected.
             */
            override operator fun invoke() {
                activity.mViewModel
                    .currentTask
                    .value
                    ?.let { task ->
                        activity.renderSteps(task)
                    }
            }
        }

        class OperationButtonsAllowed(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Boolean {
            override operator fun invoke(): Boolean = activity.isTaskDetailPageOperationButtonsAllowed()
        }

        class StepUploadUrls(
            private val activity: CpaTaskDetailActivity,
        ) : (CpaTaskItem) -> Map<*, *> {
            override operator fun invoke(
                p1: CpaTaskItem,
            ): Map<*, *> = activity.getStepUploadUrlCache(p1)
        }

        class StepDeletedKeys(
            private val activity: CpaTaskDetailActivity,
        ) : (CpaTaskItem) -> Set<*> {
            override operator fun invoke(
                p1: CpaTaskItem,
            ): Set<*> = activity.getStepUploadDeletedKeys(p1)
        }

        class StepDraftCache(
            private val activity: CpaTaskDetailActivity,
        ) : (CpaTaskItem) -> Map<*, *> {
            override operator fun invoke(
                p1: CpaTaskItem,
            ): Map<*, *> = activity.getStepCollectDraftCache(p1)
        }

        class MessageSink(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit {
                // Uses the top-level showToast with the activity as its context.
                showToast(
                    activity,
                    p1,
                )
            }
        }

        class TextCopySink(
            private val activity: CpaTaskDetailActivity,
        ) : (String, Int) -> Unit {
            override operator fun invoke(
                p1: String,
                p2: Int,
            ): Unit = copyText(
                text = p1,
                toastResId = p2,
            )

            private fun copyText(
                text: String,
                toastResId: Int,
            ) {
                // The caller supplies which toast string is shown after copying.
                activity.copyToClipboard(
                    text,
                    toastResId,
                )
            }
        }
    }

    /**
     * Function objects for the shop buttons and dialog actions, each delegating to the activity.
     */
    private class InteractionCallbacks private constructor() {
        class ContactMerchantAction(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Unit {
            override operator fun invoke() {
                activity.contactMerchantFromTaskDetail()
            }
        }

        class DismissDialogAction(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Unit {
            override operator fun invoke() {
                // Closes every dialog the coordinator has open.
                activity.dialogCoordinator.dismissAll()
            }
        }

        class ShopActionSink(
            private val activity: CpaTaskDetailActivity,
        ) : (Int, String) -> Unit {
            override operator fun invoke(
                p1: Int,
                p2: String,
            ): Unit = performShopAction(
                operationType = p1,
                actionValue = p2,
            )

            private fun performShopAction(
                operationType: Int,
                actionValue: String,
            ) {
                // The value is recorded before the request so the shop result callback can see
                // which action was sent. The first argument, which bindMerchantInfo fills with the
                // shop id, is passed to shopOperation first.
                activity.pendingShopAction = actionValue
                activity.mViewModel.shopOperation(
                    operationType,
                    actionValue,
                )
            }
        }

        class UrlOpener(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = openUrl(
                url = p1,
            )

            private fun openUrl(
                url: String,
            ) {
                // The Boolean result is ignored; openExternalUrl already shows its own toast when
                // it fails.
                activity.openExternalUrl(url)
            }
        }

        class MessageSink(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = showMessage(
                message = p1,
            )

            private fun showMessage(
                message: String,
            ) {
                showToast(
                    activity,
                    message,
                )
            }
        }
    }

    /**
     * Read and write hooks handed to CpaShareHelper: the current response, the item id, the invite
     * share data, a toast sink and a clipboard sink.
     */
    private class ContentSources private constructor() {
        class CurrentResponseSource(
            private val activity: CpaTaskDetailActivity,
        ) : () -> CpaTaskDetailResponse? {
            override operator fun invoke(): CpaTaskDetailResponse? = activity.currentResponse
        }

        class ItemIdSource(
            private val activity: CpaTaskDetailActivity,
        ) : () -> Int {
            override operator fun invoke(): Int {
                // Reads the intent each time rather than the cached itemId lazy; missing gives 0.
                return activity.intent.getIntExtra("item_id", 0)
            }
        }

        class InviteShareSource(
            private val activity: CpaTaskDetailActivity,
        ) : () -> InviteShareBean? {
            override operator fun invoke(): InviteShareBean? {
                // Returns the flow's current value, which may be null until invite data has
                // loaded.
                return activity.mViewModel.taskInviteShare.value
            }
        }

        class MessageSink(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = showMessage(
                message = p1,
            )

            private fun showMessage(
                message: String,
            ) {
                showToast(
                    activity,
                    message,
                )
            }
        }

        class CopyTextSink(
            private val activity: CpaTaskDetailActivity,
        ) : (String) -> Unit {
            override operator fun invoke(
                p1: String,
            ): Unit = copyText(
                text = p1,
            )

            private fun copyText(
                text: String,
            ) {
                // Uses copyToClipboard's default success toast.
                activity.copyToClipboard(
                    text,
                )
            }
        }
    }

    /**
     * Flips the shared flag first, then runs the action, so the action sees the new state, and
     * returns the action's result.
     */
    class ToggleThenRun(
        private val flag: Ref.BooleanRef,
        private val action: () -> Unit?,
    ) : () -> Unit? {
        override operator fun invoke(): Unit? {
            flag.element = flag.element.not()
            return action()
        }
    }

    class IconRefresh(
        private val dialog: BaseDialog,
        private val expanded: Ref.BooleanRef,
    ) : () -> Unit? {
        /**
         * Chooses between two drawables by expanded.element. When the dialog has no such view the
         * call does nothing and returns null.
         */
        override operator fun invoke(): Unit? = dialog.findViewById<ImageView>(R.id.y3)?.setImageResource(
            if (expanded.element) {
                R.drawable.H
            } else {
                R.drawable.I
            },
        )
    }

}
