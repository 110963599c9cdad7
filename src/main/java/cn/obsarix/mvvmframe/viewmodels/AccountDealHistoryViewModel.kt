/*
 * Loads account deal records page by page and publishes each page as a ResultState on a shared
 * flow that replays the last result to late collectors. loadRecords(reset = true) restarts at page
 * 1, and loadMore() requests the next page only while hasMore is true. Each emitted list holds one
 * page, not the records gathered so far.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import app.mock.AccountMockData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceListParams
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceListResponse
import cn.obsarix.mvvmframe.bean.mine.AccountDealHistoryBean
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest

class AccountDealHistoryViewModel : BaseViewModel() {

    private val _records = MutableSharedFlow<ResultState<List<AccountDealHistoryBean>>>(replay = 1)
    val records: SharedFlow<ResultState<List<AccountDealHistoryBean>>> = _records.asSharedFlow()

    /**
     * page is the next page to request; lastLoadedPage is the last page the server reported, which
     * isFirstPage() reads.
     */
    private var page = 1
    private var lastLoadedPage = 1
    private var hasMore = true

    fun canLoadMore(): Boolean = hasMore

    fun isFirstPage(): Boolean = lastLoadedPage <= 1

    fun loadMore() {
        if (!hasMore) return
        loadRecords(reset = false)
    }

    fun loadRecords(reset: Boolean = false) {
        if (reset) {
            page = 1
            lastLoadedPage = 1
            hasMore = true
        }
        // When passThrough returns true, mock records are emitted as one final page and no request
        // is made.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val list = AccountMockData.INSTANCE.getDealHistory()
                lastLoadedPage = page
                page++
                hasMore = false
                _records.emit(ResultState.onAppSuccess(list, 0, "", ""))
            }
            return
        }
        // Captured so the callback uses the page that was requested even if page changes
        // meanwhile.
        val requestPage = page
        launchRequest({
            getApiService().getAccountBalanceList(
                AccountBalanceListParams(pageNum = requestPage, pageSize = PAGE_SIZE)
            )
        }, { response: AccountBalanceListResponse? ->
            val list = response?.list ?: emptyList()
            val current = response?.resolvedCurrentPage(requestPage) ?: requestPage
            val total = response?.resolvedTotalPages(current) ?: current
            // Example: the server reports page 2 of 3, so page becomes 3 and hasMore stays true;
            // at page 3 of 3 hasMore turns false.
            lastLoadedPage = current
            page = current + 1
            hasMore = current < total
            viewModelScope.launch { _records.emit(ResultState.onAppSuccess(list, 0, "", "")) }
        }, {
            // Errors leave page and hasMore unchanged, so a retry asks for the same page.
            viewModelScope.launch { _records.emit(ResultState.onAppError(it, "")) }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
