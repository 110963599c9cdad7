/*
 * Loads fan statistics and a paged, filterable, searchable fan list, and exposes both as flows for
 * the UI. Each loadFans call captures the current page, keyword and filter, takes a new request
 * token, and then either filters mock data (when RecommendTaskFactory.passThrough(false) returns
 * true) or calls the merchant fans API. Only the callback whose token is still the latest may
 * change the paging state. That callback merges its page into loadedFans, removes duplicates and
 * emits a copy of the list. A refresh resets the paging state before loading, while loadMore asks
 * for the next page.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import app.mock.FanMockData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.FanBean
import cn.obsarix.mvvmframe.bean.mine.FanStatsBean
import cn.obsarix.mvvmframe.bean.mine.MerchantFansMainParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 粉丝管理 ViewModel
 */
class FansManageViewModel : BaseViewModel() {

    /**
     * Starts as Empty. It is replaced by mock stats, or by the response summary when one is
     * present.
     */
    private val _stats = MutableStateFlow<ResultState<FanStatsBean>>(ResultState.Empty())
    val stats: StateFlow<ResultState<FanStatsBean>> = _stats.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes late still receive the last list or error, but
     * it has no initial value.
     */
    private val _fans = MutableSharedFlow<ResultState<List<FanBean>>>(replay = 1)
    val fans = _fans.asSharedFlow()

    /** 0=全部 1=新增粉丝 2=高活跃度 3=低活跃度 */
    var filterTab: Int = 0

    /**
     * Read once at the start of each loadFans call, so a change only takes effect on the next
     * call.
     */
    var keyword: String = ""

    companion object {
        private const val PAGE_SIZE = 20
        private const val FILTER_ALL = "all"
        private const val FILTER_NEW_TODAY = "new_today"
        private const val FILTER_HIGH_ACTIVITY = "high_activity"
        private const val FILTER_LOW_ACTIVITY = "low_activity"
    }

    /**
     * page is the next page to request, and lastLoadedPage is the last page actually applied.
     */
    private var page = 1
    private var lastLoadedPage = 1
    private var hasMore = true
    private var fansLoading = false
    private val loadedFans = mutableListOf<FanBean>()
    private var fansRequestJob: Job? = null
    /**
     * Incremented on every loadFans call, so callbacks from older calls can be recognised and
     * ignored.
     */
    private var latestRequestToken = 0L

    /**
     * Chooses the first usable identity in order. For example, followId 0, a blank userId and
     * userCode "A1" give "code_A1".
     */
    private fun fanUniqueKey(item: FanBean): String {
        return when {
            item.followId > 0 -> "follow_${item.followId}"
            !item.userId.isBlank() -> "user_${item.userId}"
            !item.userCode.isBlank() -> "code_${item.userCode}"
            else -> "nick_${item.nickname}"
        }
    }

    private fun isLatestRequest(token: Long): Boolean = token == latestRequestToken

    /**
     * Page 1 replaces the list, and later pages are appended. For example, loaded [a, b] plus
     * incoming [b, c] gives [a, b, c].
     */
    private fun mergeFansByPage(pageNum: Int, incoming: List<FanBean>) {
        val merged = if (pageNum > 1) (loadedFans + incoming) else incoming
        loadedFans.clear()
        // 去重时保留最先出现的条目
        loadedFans.addAll(merged.distinctBy { fanUniqueKey(it) })
    }

    /**
     * Any tab outside 1..3 falls back to "all".
     */
    private fun resolveFilterValue(): String {
        return when (filterTab) {
            1 -> FILTER_NEW_TODAY
            2 -> FILTER_HIGH_ACTIVITY
            3 -> FILTER_LOW_ACTIVITY
            else -> FILTER_ALL
        }
    }

    /**
     * Otherwise stats only arrive through the summary of a loadFans response.
     */
    fun loadStats() {
        if (!RecommendTaskFactory.passThrough(false)) return
        viewModelScope.launch {
            _stats.emit(ResultState.onAppSuccess(FanMockData.INSTANCE.getFanStats(), 0, "", ""))
        }
    }

    fun canLoadMore(): Boolean = hasMore

    fun isFirstPage(): Boolean = lastLoadedPage <= 1

    /**
     * A refresh skips the loading and hasMore guard that blocks ordinary calls.
     */
    fun loadFans(refresh: Boolean = false) {
        if (refresh) {
            fansRequestJob?.cancel()
        } else if (fansLoading || !hasMore) {
            return
        }
        if (refresh) {
            page = 1
            lastLoadedPage = 1
            hasMore = true
            loadedFans.clear()
        }

        // These values are captured so that edits made while a request is running don't mix into
        // it.
        val targetPage = page
        val targetKeyword = keyword
        val targetFilter = resolveFilterValue()
        val token = latestRequestToken + 1
        latestRequestToken = token
        fansLoading = true
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The mock data ignores the filter and paging, and matches the nickname or
                // displayUserId without regard to case.
                val mock = FanMockData.INSTANCE.getFans().filter { item ->
                    if (targetKeyword.isBlank()) {
                        true
                    } else {
                        item.nickname.contains(targetKeyword, ignoreCase = true) ||
                            item.displayUserId().contains(targetKeyword, ignoreCase = true)
                    }
                }
                // A stale result is dropped, and fansLoading is left to the newer call.
                if (!isLatestRequest(token)) return@launch
                // The mock data is treated as a single, final page.
                hasMore = false
                lastLoadedPage = targetPage
                page = targetPage + 1
                mergeFansByPage(targetPage, mock)
                _stats.emit(ResultState.onAppSuccess(FanMockData.INSTANCE.getFanStats(), 0, "", ""))
                _fans.emit(ResultState.onAppSuccess(loadedFans.toList(), 0, "", ""))
                fansLoading = false
            }
            return
        }

        // The job is kept so a refresh can cancel it. The response page falls back to targetPage
        // when it is missing or 0. hasMore uses totalPages when it is positive; otherwise a full
        // page of 20 means more may exist. For example, page 2 of 3 gives true, and no pagination
        // with 15 items gives false.
        fansRequestJob = launchRequest(
            block = {
                getApiService().getMerchantFansMain(
                    MerchantFansMainParams(
                        filter = targetFilter,
                        keyword = targetKeyword,
                        page = targetPage,
                        pageSize = PAGE_SIZE
                    )
                )
            },
            onSuccess = { data, _, _, _ ->
                if (!isLatestRequest(token)) return@launchRequest
                val list = data?.list ?: emptyList()
                val responsePage = data?.pagination?.page?.takeIf { it > 0 } ?: targetPage
                val totalPage = data?.pagination?.totalPages ?: 0
                page = responsePage + 1
                lastLoadedPage = responsePage
                hasMore = if (totalPage > 0) responsePage < totalPage else (list.size >= PAGE_SIZE)
                mergeFansByPage(targetPage, list)
                fansLoading = false
                viewModelScope.launch {
                    // The stats keep their old value when the response has no summary.
                    data?.summary?.let { _stats.emit(ResultState.onAppSuccess(it, 0, "", "")) }
                    // A copy is emitted so that later merges don't change a list the UI already
                    // holds.
                    _fans.emit(ResultState.onAppSuccess(loadedFans.toList(), 0, "", ""))
                }
            },
            onError = { error, _ ->
                if (!isLatestRequest(token)) return@launchRequest
                fansLoading = false
                viewModelScope.launch { _fans.emit(ResultState.onAppError(error, "")) }
            }
        )
    }

    /**
     * Uses the same guard as the non-refresh path of loadFans.
     */
    fun loadMore() {
        if (hasMore && !fansLoading) loadFans(refresh = false)
    }
}
