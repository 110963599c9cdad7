/*
 * Keeps one paged, filtered list of violation appeals and publishes it as ResultState values on a
 * replaying shared flow. loadViolations either builds a page locally from ViolationMockFactory
 * (when RecommendTaskFactory.passThrough(false) is true) or sends the filters and page to the API
 * through launchResultState. This ViewModel never advances pageNum or hasMore after a load. The
 * caller must pass each successful response's pagination to onLoadSuccess before calling loadMore.
 * A refresh resets paging but keeps the current filter fields.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.ViolationFilterOption
import cn.obsarix.mvvmframe.bean.shop.ViolationListPagination
import cn.obsarix.mvvmframe.bean.shop.ViolationListPaginationParams
import cn.obsarix.mvvmframe.bean.shop.ViolationListParams
import cn.obsarix.mvvmframe.bean.shop.ViolationListResponse
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.mock.RecommendTaskFactory
import app.mock.ViolationMockFactory
import viewmodel.getApiService
import viewmodel.launchResultState

/**
 * 违规申诉列表 ViewModel
 */
class ViolationAppealListViewModel : BaseViewModel() {

    // region State Flows

    // 违规列表
    private val _violations = MutableSharedFlow<ResultState<ViolationListResponse>>(replay = 1)
    /**
     * With replay = 1, a collector that subscribes late, such as after a configuration change,
     * still receives the last emitted state.
     */
    val violations: SharedFlow<ResultState<ViolationListResponse>> = _violations.asSharedFlow()

    // endregion

    // 当前页码
    private var pageNum = 1

    // 每页条数
    private val pageSize = 20

    // 是否有更多数据
    private var hasMore = true

    // 当前筛选条件：违规类型
    var filterViolationCategory: Int = 0  // 0=全部

    // 当前筛选条件：申诉状态
    var filterAppealStatus: Int? = null  // null=全部

    /** 判断是否还有更多数据可加载 */
    fun canLoadMore(): Boolean = hasMore

    /**
     * 加载下一页
     */
    fun loadMore() {
        // Here and in loadViolations, once onLoadSuccess has cleared hasMore, only a refresh can
        // load again.
        if (!hasMore) return
        loadViolations()
    }

    // region Violation List

    /**
     * 加载违规列表
     */
    fun loadViolations(isRefresh: Boolean = false) {
        // The reset runs before the guard below, so a refresh always goes ahead even after the
        // last page.
        if (isRefresh) {
            pageNum = 1
            hasMore = true
        }
        if (!isRefresh && !hasMore) {
            return
        }

        // 联调模式：伪造分页数据
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The local path reads the filter fields when the coroutine runs, not when
                // loadViolations is called.
                var filtered = ViolationMockFactory.INSTANCE.buildViolationList()

                // 按违规类型过滤
                if (filterViolationCategory > 0) {
                    filtered = filtered.filter { it.violationType == filterViolationCategory }
                }

                // 按申诉状态过滤
                val appealStatus = filterAppealStatus
                if (appealStatus != null) {
                    filtered = filtered.filter { it.appealStatus == appealStatus }
                }

                // 分页切片
                val totalItems = filtered.size
                // Example: pageNum 3 over 45 filtered items gives startIdx 40, so drop/take
                // returns the last 5 items. A page past the end yields an empty list instead of
                // failing.
                val startIdx = (pageNum - 1) * pageSize
                val pageList = if (startIdx < totalItems) {
                    filtered.drop(startIdx).take(pageSize)
                } else {
                    emptyList()
                }

                // total is the filtered count, so onLoadSuccess computes hasMore from it the same
                // way as for a server response.
                val mockResponse = ViolationListResponse(
                    list = pageList,
                    pagination = ViolationListPagination(
                        pageNum = pageNum,
                        pageSize = pageSize,
                        total = totalItems
                    ),
                    violationTypeOptions = listOf(
                        ViolationFilterOption(1, "店铺违规"),
                        ViolationFilterOption(2, "个人行为违规"),
                        ViolationFilterOption(3, "任务违规")
                    ),
                    appealStatusOptions = listOf(
                        ViolationFilterOption(-1, "未申诉"),
                        ViolationFilterOption(0, "待审核"),
                        ViolationFilterOption(1, "申诉成功"),
                        ViolationFilterOption(2, "申诉失败")
                    )
                )
                _violations.emit(ResultState.onAppSuccess(mockResponse, 0, "", ""))
            }
            return
        }

        launchResultState(
            resultState = _violations,
            isShowLoading = false
        ) {
            val requestParams = ViolationListPaginationParams(
                pageNum = pageNum.coerceAtLeast(1),
                pageSize = pageSize.coerceIn(1, 20)
            )
            getApiService().getViolationAppealList(
                ViolationListParams(
                    violationCategory = if (filterViolationCategory > 0) filterViolationCategory else null,
                    appealStatus = filterAppealStatus,
                    pagination = requestParams
                )
            )
        }
    }

    /**
     * 请求成功后更新分页状态
     */
    fun onLoadSuccess(pagination: ViolationListPagination) {
        // Example: page 2, size 20, total 45 gives 40 < 45, so hasMore is true and the next page
        // is 3. With total 40, hasMore becomes false and pageNum stays at 2.
        hasMore = pagination.pageNum * pagination.pageSize < pagination.total
        pageNum = if (hasMore) pagination.pageNum + 1 else pagination.pageNum
    }

    // endregion
}
