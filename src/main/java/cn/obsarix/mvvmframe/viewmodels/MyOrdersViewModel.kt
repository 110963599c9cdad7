/*
 * Loads the "my orders" screen's data: the paged order list, the result of urging a review, and
 * the result of claiming a reward, plus which ad placements the screen shows. Each request writes
 * a ResultState into its own shared flow, and the UI collects it. The list request reads
 * currentPage and currentStatus, so callers set these before calling loadOrderList. A refresh also
 * fetches the ad switch policy for scene "wo_de_jie_dan". That policy is sorted into list-insert,
 * bottom and empty-feed slots and published through adUiState.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import ad.placement.AdRuntimePlacement
import app.mock.MyOrderMockData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem
import cn.obsarix.mvvmframe.bean.mine.MyOrderClaimParams
import cn.obsarix.mvvmframe.bean.mine.MyOrderListParams
import cn.obsarix.mvvmframe.bean.mine.MyOrderListResponse
import cn.obsarix.mvvmframe.bean.mine.MyOrderUrgeParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

/**
 * 我的订单 ViewModel。
 * 负责：订单分页列表、审核催办、已通过申领流水。
 */
class MyOrdersViewModel : BaseViewModel() {

    /**
     * replay = 1 keeps the latest list result, so a collector that subscribes after the load, such
     * as after a view is recreated, still receives it.
     */
    private val _orderList =
        MutableSharedFlow<ResultState<MyOrderListResponse>>(replay = 1)
    val orderList = _orderList.asSharedFlow()

    /**
     * There is no replay here, so a result is delivered only to collectors active when it is
     * emitted and is not redelivered to new subscribers.
     */
    private val _urgeResult =
        MutableSharedFlow<ResultState<Any>>()
    val urgeResult = _urgeResult.asSharedFlow()

    private val _claimResult =
        MutableSharedFlow<ResultState<Any>>()
    val claimResult = _claimResult.asSharedFlow()

    data class MyOrdersAdUiState(
        val listInsertPlacements: List<AdRuntimePlacement> = emptyList(),
        val bottomPlacement: AdRuntimePlacement? = null,
        val emptyFeedPlacement: AdRuntimePlacement? = null
    )

    /**
     * Starts with no placements; each policy load replaces the whole state at once.
     */
    private val _adUiState = MutableStateFlow(MyOrdersAdUiState())
    val adUiState: StateFlow<MyOrdersAdUiState> = _adUiState.asStateFlow()

    private fun applyAdDecision(
        list: List<AdRuntimePlacement>,
        bottom: AdRuntimePlacement?,
        emptyFeed: AdRuntimePlacement?
    ) {
        _adUiState.value = MyOrdersAdUiState(
            listInsertPlacements = list,
            bottomPlacement = bottom,
            emptyFeedPlacement = emptyFeed
        )
    }

    private fun loadMyOrdersAdSwitchPolicy() {
        // Runs without a loading indicator. Success sorts the policies into slots; on error, every
        // slot is cleared so stale ads from an earlier load disappear.
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(
                    AdSwitchParams(scene = "wo_de_jie_dan")
                )
            },
            onSuccess = { data: List<AdSwitchPolicyItem>? ->
                val placements = (data ?: emptyList())
                    .asSequence()
                    .filter { it.showAd == true }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .filter {
                        // Only policies with showAd exactly true, a non-blank normalized position
                        // code and one of these four normalized display types survive. A null
                        // showAd is dropped. A width or height of 0 or below becomes null.
                        it.normalizedDisplayType in setOf("feed", "banner", "own_banner", "own_task")
                    }
                    .map { policy ->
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
                // 列表内插位
                val list = placements
                    .filter { it.positionZone == 2 && it.positionKind == 2 }
                // 底部横幅位
                val bottom = placements.find {
                    // find keeps only the first match in policy order. It compares the raw
                    // displayType, not the normalized one used in the filter.
                    it.positionZone == 4 && it.positionKind == 1 &&
                        (it.displayType == "banner" || it.displayType == "own_banner")
                }
                // 空列表信息流位
                val emptyFeed = placements.find {
                    // One slot for the empty-list feed: zone 3, kind 1, raw type "feed".
                    it.positionZone == 3 &&
                        it.positionKind == 1 &&
                        it.displayType == "feed"
                }
                applyAdDecision(list, bottom, emptyFeed)
            },
            onError = {
                applyAdDecision(emptyList(), null, null)
            },
            isShowLoading = false
        )
    }

    /** 当前筛选状态 */
    var currentStatus: Int = 99
    /**
     * Starts at 1 and is reset to 1 on refresh. A load with isRefresh = false uses whatever page
     * the caller set.
     */
    var currentPage: Int = 1

    fun claimReward(taskId: Int) {
        launchResultState(
            resultState = _claimResult,
            isShowLoading = true,
            block = { getApiService().claimMyOrderReward(MyOrderClaimParams(taskId)) }
        )
    }

    /**
     * When isRefresh is false, neither the page nor the ad policy is touched here.
     */
    fun loadOrderList(isRefresh: Boolean = true) {
        if (isRefresh) {
            currentPage = 1
            loadMyOrdersAdSwitchPolicy()
        }
        // When passThrough(false) returns true, a response from MyOrderMockData is emitted with
        // code 0 and no network call is made.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _orderList.emit(
                    ResultState.onAppSuccess(
                        MyOrderMockData.INSTANCE.buildResponse(),
                        0,
                        "",
                        ""
                    )
                )
            }
            return
        }
        // Reads currentPage and currentStatus at the moment the block runs and emits the outcome
        // into _orderList.
        launchResultState(
            resultState = _orderList,
            block = {
                getApiService().getMyOrderList(
                    MyOrderListParams(
                        pageNum = currentPage,
                        taskStatus = currentStatus
                    )
                )
            }
        )
    }

    /**
     * Shows a loading indicator, and the outcome goes to urgeResult.
     */
    fun urgeReview(taskId: Int) {
        launchResultState(
            resultState = _urgeResult,
            isShowLoading = true,
            block = { getApiService().urgeMyOrderReview(MyOrderUrgeParams(taskId)) }
        )
    }
}
