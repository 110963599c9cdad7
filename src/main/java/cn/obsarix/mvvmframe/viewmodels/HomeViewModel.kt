/*
 * Builds the home screen's state from several requests. The first page of recommended tasks and
 * the activity list are merged into one home-data result, and later task pages go out on a
 * separate stream. Ad-switch policies are filtered into list ad placements, and the app version is
 * checked once. loadHomeData resets the snapshot fields and then starts the ad, activity and
 * first-page requests independently. Whichever of the activity or first-page callbacks finishes
 * last emits the combined state. When RecommendTaskFactory.passThrough(false) returns true, home
 * data and later pages come from MockHomeData instead of the API.
 */
package cn.obsarix.mvvmframe.viewmodels

import android.content.Context
import ad.pangle.reward.AppVersion
import ad.pangle.reward.Logger
import ad.placement.AdRuntimePlacement
import androidx.lifecycle.viewModelScope
import app.mock.MockHomeData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.app.AppVersionCheckParams
import cn.obsarix.mvvmframe.bean.app.AppVersionCheckResponse
import cn.obsarix.mvvmframe.bean.home.ActivityBean
import cn.obsarix.mvvmframe.bean.home.HomeDataBean
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import cn.obsarix.mvvmframe.bean.home.RecommendTaskListResponse
import cn.obsarix.mvvmframe.bean.home.RecommendTaskParams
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

class HomeViewModel : BaseViewModel() {

    // 页面加载状态
    private val _homeData = MutableSharedFlow<ResultState<HomeDataBean>>(replay = 1)
    val homeData: SharedFlow<ResultState<HomeDataBean>> = _homeData.asSharedFlow()

    // 活动列表（独立接口，不影响页面 loading）
    private val _activityList = MutableStateFlow<ResultState<*>>(ResultState.Empty())
    val activityList: StateFlow<ResultState<*>> = _activityList.asStateFlow()

    //底部加载更多状态
    private val _taskList = MutableSharedFlow<ResultState<List<RecommendTaskBean>>>()
    val taskList: SharedFlow<ResultState<List<RecommendTaskBean>>> = _taskList.asSharedFlow()

    /** 首页任务列表的广告占位配置。*/
    private val _homeListAdPlacements = MutableStateFlow<List<AdRuntimePlacement>>(emptyList())
    val homeListAdPlacements: StateFlow<List<AdRuntimePlacement>> = _homeListAdPlacements.asStateFlow()

    //是否需要更新新版本的弹窗
    private val _appVersionUpdate = MutableStateFlow<AppVersionCheckResponse?>(null)
    val appVersionUpdate: StateFlow<AppVersionCheckResponse?> = _appVersionUpdate.asStateFlow()

    private var currentPage = 1
    /**
     * Taken from the latest page response, so canLoadMore follows what the server last reported.
     */
    private var totalPage = 1
    private var hasCheckedAppVersion = false  // 标记是否已检测过版本

    /**
     * Holds the first-page response until the activity request has also finished.
     */
    private var firstPageSnapshot: RecommendTaskListResponse? = null
    /**
     * Set by both the success and error callbacks, so a failed activity request still lets the
     * home state be emitted.
     */
    private var activityRequestFinished = false
    /**
     * Allows only one load-more request at a time. It is cleared on both success and failure.
     */
    private var isLoadingMore = false

    private fun loadActivityList() {
        launchRequest({
            getApiService().getActivityList(EmptyBusinessParams())
        }, onSuccess = { response ->
            activityRequestFinished = true
            viewModelScope.launch {
                // A null response leaves the list Empty, but the readiness check below still runs.
                response?.let {
                    _activityList.emit(ResultState.onAppSuccess(it.activities, 0, "", ""))
                }
                emitHomeDataFromSnapshotsIfReady()
            }
        }, onError = {
            activityRequestFinished = true
            viewModelScope.launch { emitHomeDataFromSnapshotsIfReady() }
        }, isShowLoading = false)
    }

    private suspend fun emitHomeDataFromSnapshotsIfReady() {
        // Both guards are needed because the two requests finish in either order. For example, if
        // tasks arrive first, this returns at the activity check, and the later activity callback
        // emits the merged data.
        val recommend = firstPageSnapshot ?: return
        if (!activityRequestFinished) return
        val activityData = _activityList.value as? ResultState.Success<*>
        // A missing Success state or null data falls back to an empty list. filterIsInstance then
        // drops any element that is not an ActivityBean.
        val activities = activityData?.data as List<*>? ?: emptyList<Any>()
        val homeDataBean = HomeDataBean(
            activities = activities.filterIsInstance<ActivityBean>(),
            recommendTasks = recommend.list,
            total = recommend.total,
            page = recommend.page,
            pageSize = recommend.pageSize,
            totalPage = recommend.totalPage
        )
        _homeData.emit(ResultState.onAppSuccess(homeDataBean, 0, "", ""))
    }

    private fun applyHomeListAdPlacements(placements: List<AdRuntimePlacement>) {
        _homeListAdPlacements.value = placements
    }

    private fun loadHomeAdSwitchPolicy() {
        launchRequest({
            getApiService().getAdSwitchPolicy(AdSwitchParams(scene = "shou_ye"))
        }, onSuccess = { list ->
            val listAds = (list ?: emptyList()).asSequence()
                .filter { item -> item.showAd }
                .filter { item ->
                    when {
                        // Keeps only zone 2 with kind 2, or zone 4 with kind 1. An item with zone
                        // 4 and kind 2 is dropped.
                        item.positionZone == 2 && item.positionKind == 2 ->
                            true
                        item.positionZone == 4 &&
                            item.positionKind == 1 ->
                            true
                        else -> false
                    }
                }
                .filter { it.normalizedPositionCode.isNotBlank() }
                .filter { item ->
                    val dt = item.normalizedDisplayType
                    // Only these four display types reach the list. Other types are filtered out
                    // even when showAd is true.
                    dt == "feed" || dt == "banner" || dt == "own_banner" || dt == "own_task"
                }
                .map { item ->
                    AdRuntimePlacement(
                        policyId = item.id,
                        scene = item.scene,
                        displayType = item.displayType,
                        positionCode = item.normalizedPositionCode,
                        positionZone = item.positionZone,
                        positionKind = item.positionKind,
                        positionParam = item.positionParam,
                        widthDp = item.paramWidth?.takeIf { it > 0 },
                        heightDp = item.paramHeight?.takeIf { it > 0 },
                        carouselEnabled = item.carouselEnabled,
                        carouselIntervalSeconds = item.safeCarouselIntervalSeconds
                    )
                }
                .toList()
            applyHomeListAdPlacements(listAds)
        }, onError = {
            applyHomeListAdPlacements(emptyList())
        }, isShowLoading = false)
    }

    /**
     * Mock path: the simulated result is emitted straight as home data, without the snapshot
     * merge.
     */
    private fun loadMockData() {
        viewModelScope.launch {
            delay(500)
            val homeData = MockHomeData.instance.getHomeData()
            totalPage = homeData.totalPage
            currentPage = 1
            _homeData.emit(ResultState.onAppSuccess(homeData, 0, "", ""))
        }
    }

    private fun loadRecommendTasks(page: Int) {
        launchRequest({
            getApiService().getRecommendTaskList(RecommendTaskParams(page = page, pageSize = 20))
        }, onSuccess = { response ->
            if (response != null) {
                // 更新分页信息
                totalPage = response.totalPage
                // Page 1 is kept as a snapshot instead of being emitted, so the home state waits
                // for the activity request. Later pages go only to taskList.
                if (page == 1) {
                    // 首页数据加载完成
                    firstPageSnapshot = response
                    viewModelScope.launch { emitHomeDataFromSnapshotsIfReady() }
                } else {
                    // 滑动加载更多时，数据加载完成
                    viewModelScope.launch { _taskList.emit(ResultState.onAppSuccess(response.list, 0, "", "")) }
                }
            }

            // 如果是加载更多，重置标志
            if (page > 1) {
                // Cleared even when the response is null, so load-more is not left blocked.
                isLoadingMore = false
            }
        }, onError = {
            // 只从首页进入的时候，加载失败才更新页面失败状态
            if (page == 1) {
                // Only a first-page failure marks the whole page as failed. A failed later page
                // leaves the current content in place.
                viewModelScope.launch { _homeData.emit(ResultState.onAppError(it, "")) }
            }

            // 如果是加载更多失败，重置标志
            if (page > 1) {
                isLoadingMore = false
                // Rolls back the page advance made in loadMoreTasks. For example, a failed page 3
                // sets currentPage back to 2, so the next loadMoreTasks asks for page 3 again. If
                // currentPage has already moved on, it is left alone.
                if (currentPage == page) currentPage = page - 1
            }
        }, isShowLoading = (page == 1))
    }

    /**
     * With currentPage 2 and totalPage 2 this returns false, and loadMoreTasks does nothing.
     */
    fun canLoadMore(): Boolean {
        return currentPage < totalPage
    }

    fun loadMoreTasks() {
        // 如果不能加载更多，什么都不做
        if (!canLoadMore() || isLoadingMore) {
            return
        }

        // 有更多数据，继续加载下一页
        isLoadingMore = true
        // The mock branch advances the page only after the delay. The finally block clears the
        // flag even if the coroutine is cancelled.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                try {
                    delay(300)
                    currentPage++
                    val mockMoreTasks = MockHomeData.instance.getMoreTasks(currentPage)
                    _taskList.emit(ResultState.onAppSuccess(mockMoreTasks, 0, "", ""))
                } finally {
                    isLoadingMore = false
                }
            }
            return
        }
        // currentPage moves ahead as soon as the request is started, and the error callback of
        // loadRecommendTasks undoes it.
        val nextPage = currentPage + 1
        loadRecommendTasks(nextPage)
        currentPage = nextPage
    }

    /**
     * 检测app版本，只检测一次
     */
    fun checkAppVersionIfNeeded(context: Context) {
        // The flag is set before the request, so a failed check is not retried while this
        // ViewModel lives.
        if (hasCheckedAppVersion) return  // 已经检测过，直接返回
        hasCheckedAppVersion = true
        val versionCode = AppVersion.getVersionCode(context)
        // Negative values are clamped to 0 before being sent.
        val appVersionCode = versionCode.toInt().coerceAtLeast(0)
        launchRequest({
            getApiService().checkAppVersion(
                AppVersionCheckParams(
                    1,
                    appVersionCode,
                    "62766965"
                )
            )
        }, onSuccess = { response ->
            Logger.log("checkAppVersion success: needUpdate=${response?.needUpdate}, forceUpdate=${response?.forceUpdate}, version=${response?.latestVersion}, downloadUrl=${response?.downloadUrl}")
            if (response != null && response.needUpdate) {
                //第一次检测条件满足的时候，需要更新版本
                _appVersionUpdate.value = response
            }
        }, onError = {
            Logger.log("checkAppVersion failed: ${it.msg}")
        }, isShowLoading = false)
    }

    /**
     * 处理完消费一次就变空了
     */
    fun consumeAppVersionUpdate() {
        // Clearing to null means the prompt is shown once per detected update.
        _appVersionUpdate.value = null
    }

    /**
     * 进入首页加载数据的入口
     */
    fun loadHomeData() {
        // The mock path clears the ad placements and skips the snapshot reset and all network
        // requests.
        if (RecommendTaskFactory.passThrough(false)) {
            applyHomeListAdPlacements(emptyList())
            loadMockData()
            return
        }
        // These resets keep a snapshot or activity result from an earlier load from being merged
        // into the new one.
        firstPageSnapshot = null
        activityRequestFinished = false
        _activityList.value = ResultState.Empty()
        loadHomeAdSwitchPolicy()
        loadActivityList()
        currentPage = 1
        loadRecommendTasks(1)
    }

    fun refreshData() {
        // Resets the page right away. On the mock path, loadHomeData sets it again only after the
        // delay.
        currentPage = 1
        loadHomeData()
    }
}
