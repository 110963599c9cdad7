/*
 * Drives an activity screen: it fetches the activity's main data, sends reward,
 * failure-acknowledgement and check-in requests, and loads two ad-switch policies whose chosen
 * placements are merged into one ad UI state. Requests go through the shared launchResultState and
 * launchRequest helpers, and results reach the UI as flows. The main data and the ad state are
 * StateFlows, and one-shot outcomes are SharedFlows. Each call to loadActivityMain also starts
 * both ad-policy loads, so ad placements are re-read whenever the page data is. The last positive
 * activity id passed in is kept and reused by later loads.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.activity.ActivityCheckinReportParams
import cn.obsarix.mvvmframe.bean.activity.ActivityCheckinReportResponse
import cn.obsarix.mvvmframe.bean.activity.ActivityFailureAckParams
import cn.obsarix.mvvmframe.bean.activity.ActivityMainParams
import cn.obsarix.mvvmframe.bean.activity.ActivityMainResponse
import cn.obsarix.mvvmframe.bean.activity.ActivityReceiveRewardParams
import cn.obsarix.mvvmframe.bean.activity.ActivityReceiveRewardResponse
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ad.placement.AdRuntimePlacement
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

class ActivityViewModel : BaseViewModel() {

    /**
     * Holds the three ad slots the screen can show; a field is null until its policy arrives, when
     * no policy matches, or when that policy request fails.
     */
    data class ActivityAdUiState(
        val middlePlacement: AdRuntimePlacement? = null,
        val bottomPlacement: AdRuntimePlacement? = null,
        val checkinVideoPlacement: AdRuntimePlacement? = null,
    )

    private val _activityMain = MutableStateFlow<ResultState<ActivityMainResponse>>(ResultState.Empty())
    val activityMain: StateFlow<ResultState<ActivityMainResponse>> = _activityMain.asStateFlow()

    /**
     * With no replay, a reward result emitted while nothing collects is not delivered to a
     * collector that subscribes later.
     */
    private val _receiveRewardResult = MutableSharedFlow<ResultState<ActivityReceiveRewardResponse>>()
    val receiveRewardResult: SharedFlow<ResultState<ActivityReceiveRewardResponse>> = _receiveRewardResult.asSharedFlow()

    private val _failureAckResult = MutableSharedFlow<ResultState<Any>>()
    val failureAckResult: SharedFlow<ResultState<Any>> = _failureAckResult.asSharedFlow()

    /**
     * replay = 1 keeps the latest check-in result for collectors that subscribe afterwards, until
     * clearCheckinReportResult replaces it with Empty.
     */
    private val _checkinReportResult = MutableSharedFlow<ResultState<ActivityCheckinReportResponse>>(replay = 1)
    val checkinReportResult: SharedFlow<ResultState<ActivityCheckinReportResponse>> = _checkinReportResult.asSharedFlow()

    private val _activityAdUiState = MutableStateFlow(ActivityAdUiState())
    val activityAdUiState: StateFlow<ActivityAdUiState> = _activityAdUiState.asStateFlow()

    /**
     * Only positive ids are stored here, so it stays null until one arrives, and null is then sent
     * as the activityId.
     */
    private var currentActivityId: Int? = null

    fun loadActivityMain(currentActivityId: Int? = null, refresh: Boolean = false) {
        // Example: loadActivityMain(7) stores 7, and a later loadActivityMain() or
        // loadActivityMain(0) still requests activity 7.
        if ((currentActivityId ?: 0) > 0) {
            this.currentActivityId = currentActivityId
        }
        loadActivityPageAdSwitchPolicy()
        loadCheckinAdSwitchPolicy()
        // refresh only decides whether a loading indicator is shown; the request itself is the
        // same either way.
        launchResultState(_activityMain, isShowLoading = refresh) {
            getApiService().getActivityMain(
                ActivityMainParams(
                    activityId = this@ActivityViewModel.currentActivityId
                )
            )
        }
    }

    fun receiveActivityReward(activityId: Long?, taskId: Long?) {
        // The activity id wins over the task id. For (5, 9) the request sends activityId = 5, and
        // for (null, 9) it sends participationId = 9. If neither is positive, the method returns
        // without a request or any emission.
        val params = when {
            (activityId ?: 0L) > 0L -> ActivityReceiveRewardParams(activityId = activityId)
            (taskId ?: 0L) > 0L -> ActivityReceiveRewardParams(participationId = taskId)
            else -> return
        }
        launchResultState(_receiveRewardResult, isShowLoading = true) {
            getApiService().receiveActivityReward(params)
        }
    }

    fun ackActivityFailure(activityId: Long?, taskId: Long?) {
        // Uses the same id selection as receiveActivityReward, and shows no loading indicator.
        val params = when {
            (activityId ?: 0L) > 0L -> ActivityFailureAckParams(activityId = activityId)
            (taskId ?: 0L) > 0L -> ActivityFailureAckParams(participationId = taskId)
            else -> return
        }
        launchResultState(_failureAckResult, isShowLoading = false) {
            getApiService().ackActivityFailure(params)
        }
    }

    fun reportActivityCheckin(
        participationId: Long?,
        activityId: Long?,
        date: String,
        checkinType: Int,
        timeSlot: Int?,
        taskType: Int,
    ) {
        // taskType is passed on as isMakeup. Unlike the reward and failure calls, the ids are sent
        // as given, with no positivity check, and a request is made even when both are null.
        val params = ActivityCheckinReportParams(
            participationId = participationId,
            activityId = activityId,
            checkinDate = date,
            checkinType = checkinType,
            timeSlot = timeSlot,
            isMakeup = taskType
        )
        launchResultState(_checkinReportResult, isShowLoading = false) {
            getApiService().reportActivityCheckin(params)
        }
    }

    fun clearCheckinReportResult() {
        // tryEmit does not suspend, so this can be called outside a coroutine. When it succeeds,
        // Empty replaces the replayed result, so a late collector no longer sees the previous
        // check-in.
        _checkinReportResult.tryEmit(ResultState.Empty())
    }

    /**
     * The policy list is filtered to ads that are shown, have positionKind 1, have a non-blank
     * position code, and use one of four display types. Each survivor becomes a placement, with
     * non-positive width or height turned into null. The first zone-3 placement goes to the middle
     * slot and the first zone-4 placement goes to the bottom slot. Example: zones [4, 3, 3] give
     * the second entry as middle and the first as bottom. A null list or a failed request clears
     * both slots.
     */
    private fun loadActivityPageAdSwitchPolicy() {
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(AdSwitchParams(scene = "huo_dong"))
            },
            onSuccess = { data ->
                val normalizedPolicies = (data ?: emptyList()).asSequence()
                    .filter { it.showAd }
                    .filter { it.positionKind == 1 }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .filter { policy ->
                        policy.normalizedDisplayType == "feed" ||
                            policy.normalizedDisplayType == "banner" ||
                            policy.normalizedDisplayType == "own_banner" ||
                            policy.normalizedDisplayType == "own_task"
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
                val middle = normalizedPolicies.firstOrNull { it.positionZone == 3 }
                val bottom = normalizedPolicies.firstOrNull { it.positionZone == 4 }
                applyPageAdDecision(middlePlacement = middle, bottomPlacement = bottom)
            },
            onError = {
                applyPageAdDecision(middlePlacement = null, bottomPlacement = null)
            },
            isShowLoading = false,
        )
    }

    /**
     * Takes the first policy that passes the same show, kind and code checks and has display type
     * reward_video. A null list, no match or a failed request leaves the check-in video slot null.
     */
    private fun loadCheckinAdSwitchPolicy() {
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(AdSwitchParams(scene = "qian_dao"))
            },
            onSuccess = { data ->
                val checkinPlacement = (data ?: emptyList()).asSequence()
                    .firstOrNull { policy ->
                        policy.showAd && policy.positionKind == 1 &&
                            policy.normalizedPositionCode.isNotBlank() &&
                            policy.normalizedDisplayType == "reward_video"
                    }
                    ?.let { policy ->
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
                applyCheckinAdDecision(checkinPlacement)
            },
            onError = {
                applyCheckinAdDecision(null)
            },
            isShowLoading = false,
        )
    }

    /**
     * copy keeps checkinVideoPlacement, so the page-ad result does not erase what the separate
     * check-in policy load wrote.
     */
    private fun applyPageAdDecision(middlePlacement: AdRuntimePlacement?, bottomPlacement: AdRuntimePlacement?) {
        _activityAdUiState.value = _activityAdUiState.value.copy(
            middlePlacement = middlePlacement,
            bottomPlacement = bottomPlacement,
        )
    }

    /**
     * copy keeps the middle and bottom placements set by the page-ad load.
     */
    private fun applyCheckinAdDecision(placement: AdRuntimePlacement?) {
        _activityAdUiState.value = _activityAdUiState.value.copy(
            checkinVideoPlacement = placement
        )
    }
}
