/*
 * Holds the task hall list state for one screen. The category filters decide what the first-page
 * request asks for, loadMore fetches further pages, and list placement policies are fetched
 * alongside each first-page load. When RecommendTaskFactory.passThrough(false) is true, a mock
 * source supplies the data; otherwise the API service does, and both paths report through the same
 * flows. One isLoading flag serializes first-page loads and loadMore, and pendingReload replays a
 * filter change that arrived mid-load once finishLoading runs.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope

import app.mock.HallMockData
import app.mock.RecommendTaskFactory

import ad.placement.AdRuntimePlacement

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.hall.HallTaskListParams
import cn.obsarix.mvvmframe.bean.hall.HallTaskListResponse
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import cn.obsarix.mvvmframe.bean.hall.PaginationParam
import cn.obsarix.mvvmframe.config.status.ResultState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import viewmodel.getApiService
import viewmodel.launchRequest

/**
 * 任务大厅 ViewModel。
 *
 * 负责分类筛选状态、首页任务请求、加载更多以及任务大厅运营位策略读取。
 */
class HallViewModel : BaseViewModel() {

    /**
     * replay = 1 lets a collector that subscribes after a load has finished still receive the
     * latest first-page result.
     */
    private val _hallData = MutableSharedFlow<ResultState<HallTaskListResponse>>(replay = 1)
    val hallData: SharedFlow<ResultState<HallTaskListResponse>> = _hallData.asSharedFlow()

    /**
     * This flow has no replay, so a page emitted while nothing is collecting is not delivered
     * later.
     */
    private val _moreTasks = MutableSharedFlow<ResultState<List<RecommendTaskBean>>>()
    val moreTasks: SharedFlow<ResultState<List<RecommendTaskBean>>> = _moreTasks.asSharedFlow()

    /** 任务大厅列表运营位，不参与一级/二级分类筛选。 */
    private val _hallListAdPlacements = MutableStateFlow<List<AdRuntimePlacement>>(emptyList())
    /**
     * Starts empty and is replaced as a whole on each policy result. The mock path and a failed
     * policy request both leave it empty.
     */
    val hallListAdPlacements: StateFlow<List<AdRuntimePlacement>> = _hallListAdPlacements.asStateFlow()

    /**
     * Pages are counted from 1. loadMore raises the page before its request and lowers it again on
     * failure.
     */
    private var currentPage = 1
    private var totalCount = 0
    private var isLoading = false
    private var pendingReload = false

    var currentFirstCateId: Int = 0
        private set
    var currentSecondCateId: Int = 0
        private set

    /**
     * With 20 items per page, page 2 and a total of 45 gives 40 < 45, so more pages exist. At page
     * 3, 60 is not below 45, so it stops. While totalCount is still 0 before any load, this is
     * always false.
     */
    fun canLoadMore(): Boolean = currentPage * 20 < totalCount

    fun filterByFirstCate(id: Int) {
        // Selecting the id that is already current returns without sending a request.
        if (currentFirstCateId == id) return
        currentFirstCateId = id
        // Changing the first category clears the second to 0, so the reload carries the new first
        // id together with second id 0.
        currentSecondCateId = 0
        // A load in flight still carries the old id, so the new one is loaded once it ends.
        pendingReload = isLoading
        loadHallData(true)
    }

    fun filterBySecondCate(id: Int) {
        if (currentSecondCateId == id) return
        currentSecondCateId = id
        pendingReload = isLoading
        loadHallData(true)
    }

    fun loadHallData(resetPage: Boolean = false) {
        // Calls made while a load or loadMore is running are dropped here. A filter change
        // survives only through pendingReload.
        if (isLoading) return
        isLoading = true
        if (resetPage) currentPage = 1

        if (RecommendTaskFactory.passThrough(false)) {
            applyHallListAdPlacements(emptyList())
            viewModelScope.launch {
                try {
                    delay(500)
                    val mockData = HallMockData.INSTANCE.getTaskList(currentFirstCateId, currentSecondCateId)
                    totalCount = mockData.pagination.total
                    // The mock result is always treated as page 1.
                    currentPage = 1
                    _hallData.emit(ResultState.onAppSuccess(mockData, 0, "", ""))
                } finally {
                    finishLoading()
                }
            }
        } else {
            // The policy request is started separately and not awaited, so its result may land
            // before or after the task list.
            loadHallAdSwitchPolicy()
            launchRequest(
                block = { getApiService().getHallTaskList(buildParams()) },
                onSuccess = { data ->
                    data?.let {
                        totalCount = it.pagination.total
                        // The page number comes from the response, so the server's pageNum is what
                        // canLoadMore multiplies.
                        currentPage = it.pagination.pageNum
                        viewModelScope.launch {
                            _hallData.emit(ResultState.onAppSuccess(it, 0, "", ""))
                        }
                    }
                    finishLoading()
                },
                onError = { exception ->
                    viewModelScope.launch {
                        _hallData.emit(ResultState.onAppError(exception, ""))
                    }
                    finishLoading()
                }
            )
        }
    }

    /**
     * Evaluated when the request block runs, so it carries the page and category ids current at
     * that moment.
     */
    private fun buildParams(): HallTaskListParams = HallTaskListParams(
        PaginationParam(currentPage, 20),
        currentFirstCateId,
        currentSecondCateId
    )

    private fun finishLoading() {
        // The flag is cleared before replaying; otherwise the replayed call would hit the
        // isLoading guard in loadHallData and be dropped.
        isLoading = false
        if (pendingReload) {
            pendingReload = false
            loadHallData(true)
        }
    }

    private fun applyHallListAdPlacements(placements: List<AdRuntimePlacement>) {
        _hallListAdPlacements.value = placements
    }

    private fun loadHallAdSwitchPolicy() {
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(
                    AdSwitchParams("da_ting")
                )
            },
            onSuccess = { data ->
                val hallListAdPlacements = (data ?: emptyList())
                    .asSequence()
                    .filter { it.showAd }
                    .filter { it.positionZone == 2 }
                    .filter { it.positionKind == 2 }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .filter {
                        it.normalizedDisplayType == "feed" || it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner" ||
                            it.normalizedDisplayType == "own_task"
                    }
                    .map { policy ->
                        // 宽高不大于 0 时视为未配置
                        AdRuntimePlacement(
                            policy.id,
                            policy.scene,
                            policy.displayType,
                            policy.normalizedPositionCode,
                            policy.positionZone,
                            policy.positionKind,
                            policy.positionParam,
                            policy.paramWidth?.takeIf { it > 0 },
                            policy.paramHeight?.takeIf { it > 0 },
                            policy.carouselEnabled,
                            policy.safeCarouselIntervalSeconds
                        )
                    }
                    .toList()
                applyHallListAdPlacements(hallListAdPlacements)
            },
            onError = {
                applyHallListAdPlacements(emptyList())
            },
            false
        )
    }

    fun loadMore() {
        if (!canLoadMore() || isLoading) return
        isLoading = true
        // Incremented before the request so buildParams asks for the next page; for example, after
        // page 1 it requests page 2.
        currentPage++

        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                try {
                    delay(400)
                    // Items that are not RecommendTaskBean are dropped from the mock page.
                    val data = HallMockData.INSTANCE.getTasks(currentPage).filterIsInstance<RecommendTaskBean>()
                    _moreTasks.emit(ResultState.onAppSuccess(data, 0, "", ""))
                } finally {
                    finishLoading()
                }
            }
        } else {
            launchRequest(
                block = { getApiService().getHallTaskList(buildParams()) },
                onSuccess = { data ->
                    data?.let {
                        // Only the total is refreshed here, because currentPage was already
                        // advanced before the request.
                        totalCount = it.pagination.total
                        viewModelScope.launch {
                            _moreTasks.emit(ResultState.onAppSuccess(it.list, 0, "", ""))
                        }
                    }
                    finishLoading()
                },
                onError = { exception ->
                    currentPage--
                    viewModelScope.launch {
                        _moreTasks.emit(ResultState.onAppError(exception, ""))
                    }
                    finishLoading()
                }
            )
        }
    }

    fun refresh() {
        // Ignored while any load is in flight, because it does not set pendingReload.
        loadHallData(true)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
