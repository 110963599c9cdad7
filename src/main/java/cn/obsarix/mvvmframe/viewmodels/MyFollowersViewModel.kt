/*
 * Drives a paged list of followed shops, the ad placements shown around it, and shop unfollow
 * requests. loadShops either fills the list from mock data in one step or requests one page at a
 * time from the API. Each page is appended to loadedShops, and a snapshot is emitted through the
 * replaying shops flow. A refresh resets paging, bumps requestGeneration so callbacks from older
 * requests are dropped, and reloads the ad policy into adUiState. loadMore relies on hasMore and
 * isLoading to skip duplicate or past-the-end requests, while unfollowShop reports its result
 * separately through unfollowState.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope

import app.mock.FollowedShopMockData
import app.mock.RecommendTaskFactory

import ad.placement.AdRuntimePlacement

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem
import cn.obsarix.mvvmframe.bean.cpa.CpaShopOperationParams
import cn.obsarix.mvvmframe.bean.mine.FollowedShopBean
import cn.obsarix.mvvmframe.bean.mine.MyFollowersListParams
import cn.obsarix.mvvmframe.bean.mine.MyFollowersListResponse
import cn.obsarix.mvvmframe.config.status.ResultState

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

class MyFollowersViewModel : BaseViewModel() {
    /**
     * replay = 1 means a collector that subscribes after a page has loaded still receives the
     * latest list or error.
     */
    private val _shops = MutableSharedFlow<ResultState<MyFollowersPageState>>(replay = 1)
    val shops: SharedFlow<ResultState<MyFollowersPageState>> = _shops.asSharedFlow()
    /**
     * There is no replay, so each unfollow result reaches only the collectors that are active when
     * it is emitted.
     */
    private val _unfollowState = MutableSharedFlow<ResultState<Any>>()
    val unfollowState: SharedFlow<ResultState<Any>> = _unfollowState.asSharedFlow()
    private val _adUiState = MutableStateFlow(MyFollowersAdUiState())
    val adUiState: StateFlow<MyFollowersAdUiState> = _adUiState.asStateFlow()

    /**
     * page is the next page to request, while lastLoadedPage is the page that the last successful
     * response reported.
     */
    private var page: Int = 1
    private var lastLoadedPage: Int = 1
    private var hasMore: Boolean = true
    var sortType: Int = 0
    private val loadedShops = mutableListOf<FollowedShopBean>()
    private var isLoading: Boolean = false
    /**
     * Each refresh increments this value. A request captures the value when it launches, and its
     * callbacks return early if the value has changed, so a stale page is never appended to a
     * refreshed list.
     */
    private var requestGeneration: Int = 0

    // 关注页固定请求“我的关注”场景广告。
    private fun loadMyFollowersAdSwitchPolicy() {
        // Fetches the policies and keeps only those that are shown, have a non-blank position code
        // and use one of four display types. It maps them to runtime placements and then splits
        // them by zone and kind.
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(
                    AdSwitchParams(scene = "wo_de_guan_zhu")
                )
            },
            onSuccess = { data ->
                val policies = (data ?: emptyList())
                    .asSequence()
                    .filter { it.showAd }
                    .filter { !it.normalizedPositionCode.isBlank() }
                    .filter {
                        it.normalizedDisplayType == "feed" ||
                            it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner" ||
                            it.normalizedDisplayType == "own_task"
                    }
                    .map {
                        // A width or height of zero or below becomes null instead of being passed
                        // on as a size.
                        AdRuntimePlacement(
                            policyId = it.id,
                            scene = it.scene,
                            displayType = it.displayType,
                            positionCode = it.normalizedPositionCode,
                            positionZone = it.positionZone,
                            positionKind = it.positionKind,
                            positionParam = it.positionParam,
                            widthDp = it.paramWidth?.takeIf { value -> value > 0 },
                            heightDp = it.paramHeight?.takeIf { value -> value > 0 },
                            carouselEnabled = it.carouselEnabled,
                            carouselIntervalSeconds = it.safeCarouselIntervalSeconds
                        )
                    }
                    .toList()

                // 关注页列表流广告位。
                val feeds = policies.filter { it.positionZone == 2 && it.positionKind == 2 }
                // 关注页页头横幅广告位。
                val heroBanner = policies.firstOrNull {
                    // Only the first matching policy is used, and it is exposed as
                    // bottomPlacement. If no policy matches, bottomPlacement is null.
                    it.positionZone == 4 &&
                        it.positionKind == 1 &&
                        (it.normalizedDisplayType == "banner" || it.normalizedDisplayType == "own_banner")
                }

                _adUiState.value = MyFollowersAdUiState(
                    listInsertPlacements = feeds,
                    bottomPlacement = heroBanner
                )
            },
            onError = {
                // 广告配置加载失败时清空广告状态。
                _adUiState.value = MyFollowersAdUiState()
            },
            isShowLoading = false
        )
    }

    /**
     * Maps sortType to the API sort value: 1 gives most_tasks, 2 gives high_price, and any other
     * value, including the default 0, gives new. The value is read when the request block runs, so
     * a non-refresh call after sortType changes appends pages in the new order after the ones
     * already loaded.
     */
    private fun sortValue(): String {
        return when (sortType) {
            1 -> "most_tasks"
            2 -> "high_price"
            else -> "new"
        }
    }

    fun canLoadMore(): Boolean = hasMore

    /**
     * This stays true until a page above 1 has loaded, and a refresh sets it back to true.
     */
    fun isFirstPage(): Boolean = lastLoadedPage <= 1

    fun loadMore() {
        // isLoading is set only on the API path, so this guard stops overlapping network page
        // requests.
        if (!hasMore || isLoading) return
        loadShops(refresh = false)
    }

    fun loadShops(refresh: Boolean = false) {
        if (refresh) {
            // 重置分页和本地缓存，保证刷新结果从第一页重新开始。
            requestGeneration++
            isLoading = false
            page = 1
            lastLoadedPage = 1
            hasMore = true
            loadedShops.clear()
            // The ad policy is reloaded only on refresh, never on loadMore.
            loadMyFollowersAdSwitchPolicy()
        }
        // The page is captured here so the request and its result handling use the same page
        // number.
        val requestPage = page

        // When passThrough(false) returns true, the list comes from FollowedShopMockData instead
        // of the API, and neither isLoading nor requestGeneration is touched.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val records = FollowedShopMockData.INSTANCE.buildFollowedShops()

                // mock 数据一次性返回，不再加载更多。
                hasMore = false
                lastLoadedPage = requestPage
                page = requestPage + 1
                loadedShops.addAll(records)

                _shops.emit(
                    ResultState.onAppSuccess(
                        MyFollowersPageState(
                            list = loadedShops.toList(),
                            hasMore = hasMore
                        ),
                        0,
                        "",
                        ""
                    )
                )
            }
            // Returning here keeps the API request below from also being sent.
            return
        }

        // 关注店铺列表接口：支持区分排序与分页。
        val generation = requestGeneration
        // Setting the flag before launch makes loadMore calls return early while this request is
        // in flight.
        isLoading = true
        launchRequest(
            block = {
                getApiService().getMyFollowersList(
                    MyFollowersListParams(
                        sort = sortValue(),
                        page = requestPage,
                        pageSize = PAGE_SIZE
                    )
                )
            },
            onSuccess = onSuccess@{ data: MyFollowersListResponse? ->
                if (generation != requestGeneration) return@onSuccess
                isLoading = false
                val response = data
                val records = response?.list ?: emptyList()
                // When the response is null, currentPage is requestPage and totalPages equals it,
                // so hasMore becomes false. If instead currentPage is 2 and totalPages is 3, page
                // becomes 3, lastLoadedPage becomes 2 and hasMore is true.
                val currentPage = response?.resolvedCurrentPage(requestPage) ?: requestPage
                val totalPages = response?.resolvedTotalPages(currentPage) ?: currentPage

                page = currentPage + 1
                lastLoadedPage = currentPage
                hasMore = currentPage < totalPages
                // A null list adds nothing, but page still advances.
                loadedShops.addAll(records)

                // emit suspends, so it runs in a coroutine. toList emits a snapshot that later
                // appends do not change.
                viewModelScope.launch {
                    _shops.emit(
                        ResultState.onAppSuccess(
                            MyFollowersPageState(
                                list = loadedShops.toList(),
                                hasMore = hasMore
                            ),
                            0,
                            "",
                            ""
                        )
                    )
                }
            },
            onError = onError@{ error ->
                if (generation != requestGeneration) return@onError
                // Clearing the flag lets loadMore retry. page is left unchanged, so the retry asks
                // for the same page again.
                isLoading = false
                viewModelScope.launch {
                    _shops.emit(
                        ResultState.onAppError(error, "")
                    )
                }
            }
        )
    }

    fun unfollowShop(shopId: Int) {
        // Zero or negative IDs are ignored, and no state is emitted for them.
        if (shopId <= 0) return
        launchResultState(
            resultState = _unfollowState,
            isShowLoading = true,
            block = {
                getApiService().shopOperation(
                    CpaShopOperationParams(
                        shopId = shopId,
                        action = "unfollow"
                    )
                )
            }
        )
    }

    companion object {
        // 关注店铺列表固定请求 20 条。
        private const val PAGE_SIZE = 20
        private const val SORT_NEW = "new"
        private const val SORT_MOST_TASKS = "most_tasks"
        private const val SORT_HIGH_PRICE = "high_price"
    }
}
