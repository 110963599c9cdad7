/*
 * Drives a CPA task detail screen by loading the detail from the API or, when
 * RecommendTaskFactory.passThrough(false) is true, from SampleTaskFactory after a short delay. It
 * then picks a current task and asks a TaskStepPlanner to resolve the next action from the task's
 * status, operations and related app package. Task actions hand shared flows to launchResultState,
 * and refreshAfterAction reloads the detail by the remembered item id. Each detail load also
 * fetches the ad switch policy and resets the invite share material. reconcileDeviceState does
 * nothing until initChecker has created the planner.
 */
package cn.obsarix.mvvmframe.viewmodels.cpa

import android.app.Application
import androidx.lifecycle.viewModelScope
import ad.pangle.reward.InviteStore
import ad.pangle.reward.PackageChecker
import ad.pangle.reward.ReconciledAction
import ad.pangle.reward.StepType
import ad.pangle.reward.TaskStepPlanner
import ad.pangle.reward.TokenStore
import ad.placement.AdRuntimePlacement
import app.mock.MockMineData
import app.mock.RecommendTaskFactory
import app.mock.SampleTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.cpa.CpaApplyArbitrationParams
import cn.obsarix.mvvmframe.bean.cpa.CpaConfirmFailureParams
import cn.obsarix.mvvmframe.bean.cpa.CpaGiveUpParams
import cn.obsarix.mvvmframe.bean.cpa.CpaRelatedApp
import cn.obsarix.mvvmframe.bean.cpa.CpaShopOperationParams
import cn.obsarix.mvvmframe.bean.cpa.CpaStartTaskParams
import cn.obsarix.mvvmframe.bean.cpa.CpaSubmitAuditParams
import cn.obsarix.mvvmframe.bean.cpa.CpaSubmitAuditStepInfo
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskActionResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailParams
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskRecordParams
import cn.obsarix.mvvmframe.bean.cpa.CpaTimeoutParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateResponse
import cn.obsarix.mvvmframe.bean.mine.InviteShareBean
import cn.obsarix.mvvmframe.bean.mine.InviteShareParams
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

/**
 * CPA任务详情 ViewModel
 */
class CpaTaskDetailViewModel : BaseViewModel() {

    /**
     * Holds the ad placements picked from the ad switch policy; the defaults of null and an empty
     * list are also what the error path restores.
     */
    data class TaskDetailAdUiState(
        val belowShopPlacement: AdRuntimePlacement? = null,
        val stepListInsertPlacements: List<AdRuntimePlacement> = emptyList(),
    )

    /**
     * Starts as Empty; reconcileDeviceState and switchTask read the loaded detail from it only
     * while it holds a Success.
     */
    private val _taskDetailResponse = MutableStateFlow<ResultState<CpaTaskDetailResponse>>(ResultState.Empty())
    val taskDetailResponse: StateFlow<ResultState<CpaTaskDetailResponse>> = _taskDetailResponse.asStateFlow()

    /**
     * Null until selectTask or switchTask runs; selectTask leaves it null when the detail has no
     * tasks.
     */
    private val _currentTask = MutableStateFlow<CpaTaskItem?>(null)
    val currentTask: StateFlow<CpaTaskItem?> = _currentTask.asStateFlow()

    /**
     * Keeps its previous value whenever reconcileDeviceState returns early for a missing task or
     * planner.
     */
    private val _reconciledAction = MutableStateFlow<ReconciledAction?>(null)
    val reconciledAction: StateFlow<ReconciledAction?> = _reconciledAction.asStateFlow()

    /**
     * Created without replay, so a value emitted while nothing collects is not delivered later;
     * most task actions share this flow, while give-up, shop and chat results have their own.
     */
    private val _actionResult = MutableSharedFlow<ResultState<CpaTaskActionResponse>>()
    val actionResult: SharedFlow<ResultState<CpaTaskActionResponse>> = _actionResult.asSharedFlow()

    private val _giveUpResult = MutableSharedFlow<ResultState<CpaTaskActionResponse>>()
    val giveUpResult: SharedFlow<ResultState<CpaTaskActionResponse>> = _giveUpResult.asSharedFlow()

    private val _shopOperationResult = MutableSharedFlow<ResultState<Any>>()
    val shopOperationResult: SharedFlow<ResultState<Any>> = _shopOperationResult.asSharedFlow()

    private val _chatRoomCreateResult = MutableSharedFlow<ResultState<ChatRoomCreateResponse>>()
    val chatRoomCreateResult: SharedFlow<ResultState<ChatRoomCreateResponse>> =
        _chatRoomCreateResult.asSharedFlow()

    /**
     * Replaced as a whole by applyTaskDetailAdDecision, never edited field by field.
     */
    private val _taskDetailAdUiState = MutableStateFlow(TaskDetailAdUiState())
    val taskDetailAdUiState: StateFlow<TaskDetailAdUiState> = _taskDetailAdUiState.asStateFlow()

    /** 任务详情页分享用的邀请物料 */
    private val _taskInviteShare = MutableStateFlow<InviteShareBean?>(null)
    val taskInviteShare: StateFlow<InviteShareBean?> = _taskInviteShare.asStateFlow()

    /**
     * Stays 0 until loadTaskDetail runs, and refreshAfterAction skips reloading while it is not
     * positive.
     */
    private var currentItemId = 0
    /**
     * Null until initChecker runs; reconcileDeviceState reads it into a local before use.
     */
    private var reconciler: TaskStepPlanner? = null

    private fun applyTaskDetailAdDecision(
        belowShopPlacement: AdRuntimePlacement?,
        stepListInsertPlacements: List<AdRuntimePlacement>,
    ) {
        _taskDetailAdUiState.value = TaskDetailAdUiState(
            belowShopPlacement = belowShopPlacement,
            stepListInsertPlacements = stepListInsertPlacements,
        )
    }

    /**
     * Uses the current task's id; with no task, or an id of 0 or less, the share material is
     * cleared instead of built.
     */
    private fun applyMockTaskInviteShare() {
        val tid = _currentTask.value?.taskId ?: 0
        _taskInviteShare.value = if (tid > 0) {
            MockMineData.instance.buildInviteShare(tid)
        } else {
            null
        }
    }

    /**
     * Must run before reconcileDeviceState can produce any action, since the planner is built here
     * from a PackageChecker on the given application.
     */
    fun initChecker(application: Application) {
        reconciler = TaskStepPlanner(PackageChecker(application))
    }

    /**
     * The item id is stored and the share material cleared before branching, and the ad policy
     * request is launched first, so both the sample path and the API path get fresh ad placements.
     */
    fun loadTaskDetail(itemId: Int) {
        currentItemId = itemId
        _taskInviteShare.value = null
        loadTaskDetailAdSwitchPolicy()

        // 开关启用时使用本地模拟数据
        if (RecommendTaskFactory.passThrough(false)) {
            // Returns here so no API detail request is made while the pass-through switch is on.
            loadMockData()
            return
        }

        launchResultState(_taskDetailResponse) {
            getApiService().getCpaTaskDetail(CpaTaskDetailParams(itemId))
        }
    }

    private fun loadMockData() {
        viewModelScope.launch {
            delay(500)
            val response = SampleTaskFactory.selectTaskDetail(currentItemId)
            // Wraps the sample response as a success with code 0 and empty strings for the
            // remaining arguments.
            _taskDetailResponse.emit(ResultState.onAppSuccess(response, 0, "", ""))
        }
    }

    /**
     * Picks the task whose id equals adItem.nowTaskId and otherwise falls back to the first task.
     * For example, nowTaskId 7 with task ids [3, 5] selects task 3. With an empty task list the
     * current task becomes null and no reconciliation runs.
     */
    fun selectTask(response: CpaTaskDetailResponse) {
        val nowTaskId = response.adItem.nowTaskId
        val task = response.taskList.firstOrNull { it.taskId == nowTaskId }
            ?: response.taskList.firstOrNull()
        _currentTask.value = task
        if (task != null) {
            reconcileDeviceState(task, response.adItem.relatedApp)
        }
    }

    /**
     * Defaults to the current task and leaves the flags off. This means a call with no arguments
     * re-resolves the action for whatever task is selected.
     */
    fun reconcileDeviceState(
        task: CpaTaskItem? = _currentTask.value,
        relatedApp: CpaRelatedApp? = null,
        autoDownload: Boolean = false,
        allowRedownload: Boolean = false,
        reportedSteps: Set<StepType> = emptySet(),
    ) {
        val t = task ?: return
        val reconciler = reconciler ?: return
        // A task without userDoTaskData is treated as status 0 and sub-status 0.
        val status = t.userDoTaskData?.mainStatus ?: 0
        val subStatus = t.userDoTaskData?.subStatus ?: 0
        // Null unless the detail flow currently holds a Success, in which case it supplies
        // fallback app data below.
        val detail = (_taskDetailResponse.value as? ResultState.Success)?.data
        // Package name comes from the passed related app, then from the loaded detail's related
        // app, then an empty string; the exist argument falls back the same way, ending at app
        // type 1. hasOpenStep is fed from the task's isTimeout, hasDownloadStep from autoDownload
        // and hasInstallAppStoreStep from allowRedownload.
        val action = reconciler.resolve(
            kind = status,
            type = subStatus,
            taskOperations = t.taskOperations,
            packageName = relatedApp?.appPackage ?: detail?.adItem?.relatedApp?.appPackage ?: "",
            mode = t.taskType,
            exist = relatedApp?.appType ?: detail?.adItem?.relatedApp?.appType ?: 1,
            srcPackageName = t.appStoreData?.appStorePackage,
            hasOpenStep = t.isTimeout,
            hasDownloadStep = autoDownload,
            hasInstallAppStoreStep = allowRedownload,
            reportedSteps = reportedSteps,
        )
        _reconciledAction.value = action
    }

    /**
     * The task is set before the detail check, so without a successful detail it becomes current
     * while both reconciliation and the share reload are skipped.
     */
    fun switchTask(task: CpaTaskItem) {
        _currentTask.value = task
        val detail = (_taskDetailResponse.value as? ResultState.Success)?.data ?: return
        reconcileDeviceState(task, detail.adItem.relatedApp)
        loadInviteShareForCurrentTask()
    }

    // ---- 任务操作 ----

    fun reportTimeout(taskId: Int, recordId: Int, reason: String? = null) {
        // Passes the optional reason through unchanged; like the other record actions, the result
        // goes to the shared action flow with isShowLoading set to true.
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = {
                getApiService().reportCpaTimeout(CpaTimeoutParams(taskId, recordId, reason))
            },
        )
    }

    /**
     * Record id may be null here, unlike the other record-based actions.
     */
    fun confirmFailure(taskId: Int, recordId: Int?) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = {
                getApiService().confirmCpaFailure(CpaConfirmFailureParams(taskId, recordId))
            },
        )
    }

    /**
     * Evidence defaults to null and is passed through as is.
     */
    fun applyArbitration(
        taskId: Int,
        reason: String,
        evidence: List<String>? = null,
    ) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = {
                getApiService().applyCpaArbitration(
                    CpaApplyArbitrationParams(taskId, reason, evidence),
                )
            },
        )
    }

    fun claimReward(taskId: Int, recordId: Int) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = { getApiService().claimCpaReward(CpaTaskRecordParams(taskId, recordId)) },
        )
    }

    /**
     * Uses its own result flow so the screen can react to giving up separately from other actions.
     */
    fun giveUpTask(taskId: Int, recordId: Int, reason: String? = null) {
        launchResultState(
            _giveUpResult,
            isShowLoading = true,
            block = {
                getApiService().giveUpCpaTask(CpaGiveUpParams(taskId, recordId, reason))
            },
        )
    }

    fun openAppStore(taskId: Int, recordId: Int) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = { getApiService().openAppStore(CpaTaskRecordParams(taskId, recordId)) },
        )
    }

    fun installAppStore(taskId: Int, recordId: Int) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = { getApiService().installAppStore(CpaTaskRecordParams(taskId, recordId)) },
        )
    }

    /**
     * The result is typed as Any, so collectors get no specific response shape.
     */
    fun shopOperation(shopId: Int, action: String) {
        launchResultState(
            _shopOperationResult,
            isShowLoading = true,
            block = {
                getApiService().shopOperation(
                    CpaShopOperationParams(shopId, action),
                )
            },
        )
    }

    /** 按当前任务拉取分享物料 */
    fun loadInviteShareForCurrentTask() {
        // A logged-out user gets no share material, checked before the sample switch.
        if (!TokenStore.isLoggedIn()) {
            _taskInviteShare.value = null
            return
        }
        // With the pass-through switch on, share material is built locally and no request is made.
        if (RecommendTaskFactory.passThrough(false)) {
            applyMockTaskInviteShare()
            return
        }
        val tid = _currentTask.value?.taskId ?: 0
        // Without a positive task id there is nothing to request, so stale material is cleared.
        if (tid <= 0) {
            _taskInviteShare.value = null
            return
        }
        // On error the material is cleared rather than kept, so a previous task's share data is
        // not left showing.
        launchRequest(
            block = {
                getApiService().getInviteShare(InviteShareParams(scene = 1, taskId = tid))
            },
            onSuccess = { bean -> _taskInviteShare.value = bean },
            onError = { _taskInviteShare.value = null },
            isShowLoading = false,
        )
    }

    /** 预取邀请信息，并加载当前任务的分享物料 */
    fun prefetchInviteLinkForShare() {
        // Same login and pass-through guards as loadInviteShareForCurrentTask, but the sample
        // branch also fills InviteStore with sample invite stats.
        if (!TokenStore.isLoggedIn()) {
            _taskInviteShare.value = null
            return
        }
        if (RecommendTaskFactory.passThrough(false)) {
            InviteStore.update(MockMineData.instance.getInviteStats())
            applyMockTaskInviteShare()
            return
        }
        // A null response leaves InviteStore unchanged, and errors are ignored.
        launchRequest(
            block = { getApiService().getInviteMain(EmptyBusinessParams()) },
            onSuccess = { bean ->
                if (bean != null) {
                    InviteStore.update(bean)
                }
            },
            onError = { _ -> },
            isShowLoading = false,
        )
        // Runs right after launching the invite request without waiting for its result; the two
        // requests proceed independently.
        loadInviteShareForCurrentTask()
    }

    /**
     * Keeps only policies marked to show, with a non-blank position code and one of four display
     * types, and maps them to placements. Widths or heights of 0 or less become null. The
     * below-shop slot takes the first placement with zone 3 and kind 1, and step-list inserts are
     * every feed placement with zone 2 and kind 2. A failed request clears both slots.
     */
    private fun loadTaskDetailAdSwitchPolicy() {
        launchRequest(
            block = { getApiService().getAdSwitchPolicy(AdSwitchParams("ren_wu_xiang_qing")) },
            onSuccess = { policies ->
                val byType = policies.orEmpty()
                    .asSequence()
                    .filter { it.showAd }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .filter {
                        // Placements of any other display type are dropped before mapping.
                        it.normalizedDisplayType == "feed" ||
                            it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner" ||
                            it.normalizedDisplayType == "own_task"
                    }
                    .map { policy ->
                        AdRuntimePlacement(
                            policyId = policy.id,
                            scene = policy.scene,
                            displayType = policy.displayType,
                            positionCode = policy.normalizedPositionCode,
                            positionZone = policy.positionZone,
                            positionKind = policy.positionKind,
                            positionParam = policy.positionParam,
                            widthDp = policy.paramWidth?.takeIf { it > 0 },
                            heightDp = policy.paramHeight?.takeIf { it > 0 },
                            carouselEnabled = policy.carouselEnabled,
                            carouselIntervalSeconds = policy.safeCarouselIntervalSeconds,
                        )
                    }
                    .toList()
                val belowShop = byType.firstOrNull { placement ->
                    placement.positionZone == 3 && placement.positionKind == 1
                }
                val stepListInserts = byType.filter { placement ->
                    placement.positionZone == 2
                        && placement.positionKind == 2
                        && placement.normalizedDisplayType == "feed"
                }
                applyTaskDetailAdDecision(
                    belowShopPlacement = belowShop,
                    stepListInsertPlacements = stepListInserts,
                )
            },
            onError = {
                applyTaskDetailAdDecision(
                    belowShopPlacement = null,
                    stepListInsertPlacements = emptyList(),
                )
            },
            isShowLoading = false,
        )
    }

    /**
     * Reloads the whole detail, which also refetches the ad policy and clears the share material.
     */
    fun refreshAfterAction() {
        if (currentItemId > 0) {
            loadTaskDetail(currentItemId)
        }
    }

    /**
     * Reports the download step for this record; the result goes to the shared action flow.
     */
    fun reportDownload(taskId: Int, recordId: Int) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = { getApiService().downloadCpaTask(CpaTaskRecordParams(taskId, recordId)) },
        )
    }

    /**
     * Reports the install step for this record, feeding the same action flow as reportDownload.
     */
    fun reportInstall(taskId: Int, recordId: Int) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = { getApiService().installCpaTask(CpaTaskRecordParams(taskId, recordId)) },
        )
    }

    /**
     * Reports the open step for this record; its result also lands in the shared action flow.
     */
    fun reportOpen(taskId: Int, recordId: Int) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = { getApiService().openCpaTask(CpaTaskRecordParams(taskId, recordId)) },
        )
    }

    /**
     * isInstalled defaults to null and is sent as given alongside the item and task ids.
     */
    fun startTask(itemId: Int, taskId: Int, isInstalled: Boolean? = null) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = { getApiService().startCpaTask(CpaStartTaskParams(itemId, taskId, isInstalled)) },
        )
    }

    /**
     * Sends the step info list for audit together with the task and record ids.
     */
    fun submitAudit(taskId: Int, recordId: Int, stepInfo: List<CpaSubmitAuditStepInfo>) {
        launchResultState(
            _actionResult,
            isShowLoading = true,
            block = {
                getApiService().submitCpaTask(CpaSubmitAuditParams(taskId, recordId, stepInfo))
            },
        )
    }

    // ---- 聊天 ----

    fun createTaskDetailChatRoom(taskRecordId: Int) {
        // A record id of 0 or less makes no request and emits nothing; otherwise a room is
        // requested with scene 1 and no loading indicator.
        if (taskRecordId <= 0) return
        launchResultState(
            _chatRoomCreateResult,
            isShowLoading = false,
            block = {
                getApiService().createChatRoom(
                    ChatRoomCreateParams(scene = 1, sceneBusinessId = taskRecordId),
                )
            },
        )
    }

    /**
     * Same guard and flow as the task detail chat room, but requests scene 2 for the record.
     */
    fun createArbitrationChatRoom(taskRecordId: Int) {
        if (taskRecordId <= 0) return
        launchResultState(
            _chatRoomCreateResult,
            isShowLoading = false,
            block = {
                getApiService().createChatRoom(
                    ChatRoomCreateParams(scene = 2, sceneBusinessId = taskRecordId),
                )
            },
        )
    }
}
