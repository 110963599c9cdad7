/*
 * Runs the search screen: it keeps the keyword history, sends paged task-list queries for a
 * keyword, and reports the outcome through flows the UI collects. `search` resets paging and sets
 * `searchState` to Searching before `doSearch` fetches page one, which is emitted on
 * `searchResult`. `loadMore` fetches the next page through `doLoadMore` and emits it on
 * `moreResult`. `currentPage`, `totalCount` and `isLoading` are shared by both paths, and
 * `isLoading` makes both entry points do nothing while a request is in flight.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.hall.HallTaskListParams
import cn.obsarix.mvvmframe.bean.hall.HallTaskListResponse
import cn.obsarix.mvvmframe.bean.hall.PaginationParam
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.utils.SearchHistoryManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest

/**
 * 搜索页面 ViewModel
 */
class SearchViewModel : BaseViewModel() {

    companion object {
        /**
         * The page size is sent with every request and also used by `canLoadMore` to work out how
         * many items have been fetched.
         */
        private const val PAGE_SIZE = 20
    }

    // 搜索历史
    private val _historyList = MutableStateFlow<List<String>>(emptyList())
    val historyList: StateFlow<List<String>> = _historyList.asStateFlow()

    // 搜索结果
    private val _searchResult = MutableSharedFlow<ResultState<HallTaskListResponse>>()
    /**
     * This flow has no replay, so a page emitted while nothing is collecting is not kept, unlike
     * `historyList`, which always holds the latest list.
     */
    val searchResult = _searchResult.asSharedFlow()

    // 加载更多结果
    private val _moreResult = MutableSharedFlow<ResultState<HallTaskListResponse>>()
    val moreResult = _moreResult.asSharedFlow()

    // 搜索状态
    private val _searchState = MutableStateFlow<SearchState>(SearchState.History)
    val searchState: StateFlow<SearchState> = _searchState.asStateFlow()

    // 当前关键词
    var currentKeyword: String = ""
        private set

    // 当前页码
    private var currentPage = 1

    // 是否正在加载
    private var isLoading = false

    // 总条数
    private var totalCount = 0

    /**
     * 加载搜索历史
     */
    fun loadHistory() {
        viewModelScope.launch {
            _historyList.emit(SearchHistoryManager.getHistory())
        }
    }

    /**
     * 执行搜索
     */
    fun search(keyword: String) {
        // A blank keyword, or a call made while a search or load-more is still pending, is
        // ignored.
        if (keyword.isBlank() || isLoading) return

        currentKeyword = keyword
        currentPage = 1
        // Resetting `totalCount` makes `canLoadMore` return false until the first page reports the
        // real total.
        totalCount = 0

        // 保存搜索历史
        SearchHistoryManager.addKeyword(keyword)
        // The history is reloaded so that it includes the keyword that was just added.
        loadHistory()

        // The state is set to Searching before the request, because `doSearch` uses it to decide
        // whether a late response may still change the screen.
        _searchState.value = SearchState.Searching

        doSearch()
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        if (!canLoadMore() || isLoading) return
        // The page is advanced before the request because `buildParams` reads `currentPage`;
        // `doLoadMore` moves it back if the request fails.
        currentPage++
        doLoadMore()
    }

    /**
     * 清空搜索历史
     */
    fun clearHistory() {
        SearchHistoryManager.clearHistory()
        loadHistory()
    }

    /**
     * 返回搜索历史状态
     */
    fun backToHistory() {
        // Leaving Searching makes any pending `doSearch` response drop its result, so the history
        // view is not replaced.
        _searchState.value = SearchState.History
        currentKeyword = ""
    }

    /**
     * 是否可以加载更多
     */
    fun canLoadMore(): Boolean {
        // For example, with page 2 and a total of 45, 40 < 45 allows more; with page 3, 60 < 45
        // stops.
        return currentPage * PAGE_SIZE < totalCount && !isLoading
    }

    private fun buildParams(): HallTaskListParams {
        val trimmed = currentKeyword.trim()
        // The `isNotEmpty` check is needed because `all` returns true for an empty string.
        val isNumeric = trimmed.isNotEmpty() && trimmed.all { it.isDigit() }
        // 纯数字关键词按任务ID搜索，否则按名称搜索
        val jobId = if (isNumeric) trimmed.toIntOrNull() else null
        return HallTaskListParams(
            pagination = PaginationParam(pageNum = currentPage, pageSize = PAGE_SIZE),
            taskId = jobId,
            taskName = if (jobId == null && trimmed.isNotEmpty()) trimmed else null
        )
    }

    private fun doSearch() {
        isLoading = true

        launchRequest(
            block = { getApiService().getHallTaskList(buildParams()) },
            onSuccess = { response ->
                if (_searchState.value != SearchState.Searching) {
                    // 已返回历史状态，不再覆盖当前页面
                } else if (response != null) {
                    totalCount = response.pagination.total
                    // The page number from the server is adopted, so later `loadMore` calls count
                    // from it.
                    currentPage = response.pagination.pageNum

                    // A response with no items shows Empty, and nothing is emitted on
                    // `searchResult`.
                    if (response.list.isEmpty()) {
                        _searchState.value = SearchState.Empty
                    } else {
                        _searchState.value = SearchState.Result
                        viewModelScope.launch {
                            _searchResult.emit(ResultState.onAppSuccess(response, 0, "", ""))
                        }
                    }
                } else {
                    _searchState.value = SearchState.Empty
                }
                isLoading = false
            },
            onError = { _ ->
                if (_searchState.value == SearchState.Searching) {
                    // An error shows Empty only if the user is still on the search, so going back
                    // to history is not overridden.
                    _searchState.value = SearchState.Empty
                }
                isLoading = false
            }
        )
    }

    private fun doLoadMore() {
        isLoading = true

        launchRequest(
            block = { getApiService().getHallTaskList(buildParams()) },
            onSuccess = { response ->
                if (response != null) {
                    // The total is refreshed so that `canLoadMore` reflects the latest count from
                    // the server.
                    totalCount = response.pagination.total
                    viewModelScope.launch {
                        _moreResult.emit(ResultState.onAppSuccess(response, 0, "", ""))
                    }
                }
                isLoading = false
            },
            onError = { err ->
                currentPage--
                viewModelScope.launch {
                    // The page number has already been moved back, so a retry asks for the same
                    // page again.
                    _moreResult.emit(ResultState.onAppError(err, ""))
                }
                isLoading = false
            }
        )
    }
}
