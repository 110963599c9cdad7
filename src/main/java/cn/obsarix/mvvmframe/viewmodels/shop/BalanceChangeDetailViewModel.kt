/*
 * Loads a paged, filterable list of wallet balance changes with a summary, plus the filter
 * options, and publishes each as a ResultState on a replaying shared flow. loadData(true) resets
 * paging and the accumulated items, and loadMore calls loadData(false) to append the next page.
 * Each call takes a new sequence number, and any response whose number is no longer current is
 * dropped, so only the latest request updates state. When RecommendTaskFactory.passThrough(false)
 * is true, data comes from ShopWalletMockFactory and is filtered and paged in memory; otherwise
 * the filter fields are sent to the API service.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.RecommendTaskFactory
import app.mock.ShopWalletMockFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeItem
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeListParams
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeListResponse
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangePagination
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeSummary
import cn.obsarix.mvvmframe.bean.shop.ShopWalletConditionBean
import cn.obsarix.mvvmframe.config.status.ResultState
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BalanceChangeDetailViewModel : BaseViewModel() {

    /**
     * replay = 1 lets a collector that subscribes after an emission still receive the latest list
     * state.
     */
    private val _changeList = MutableSharedFlow<ResultState<ShopWalletChangeListResponse>>(replay = 1)
    val changeList = _changeList.asSharedFlow()

    private val _filterOptions = MutableSharedFlow<ResultState<ShopWalletConditionBean>>(replay = 1)
    val filterOptions = _filterOptions.asSharedFlow()

    /**
     * The filter fields are read when a request is built, so callers set them before calling
     * loadData; null or blank means no filter on that field.
     */
    var balanceType: Int? = null
    var changeType: Int? = null
    var amountFlowType: Int? = null
    var startDate: String = ""
    var endDate: String = ""

    /**
     * page is the next page to request, while lastLoadedPage is the page whose data was last
     * applied.
     */
    private var page = 1
    private var lastLoadedPage = 1
    private var hasMore = true
    /**
     * Incremented on every loadData call; callbacks compare their captured value with it to detect
     * a newer request.
     */
    private var requestSeq = 0
    private var isLoadingPage = false
    private val loadedItems = mutableListOf<ShopWalletChangeItem>()
    private var latestSummary: ShopWalletChangeSummary = ShopWalletChangeSummary()

    companion object {
        private const val PAGE_SIZE = 20
    }

    fun canLoadMore(): Boolean = hasMore

    /**
     * Stays true right after a reset until a page above 1 has been applied.
     */
    fun isFirstPage(): Boolean = lastLoadedPage <= 1

    fun loadData(showLoading: Boolean = true) {
        // showLoading also acts as the reset flag: true starts again from page 1 with empty items
        // and summary, false continues from page.
        if (showLoading) {
            page = 1
            lastLoadedPage = 1
            hasMore = true
            loadedItems.clear()
            latestSummary = ShopWalletChangeSummary()
        }
        val requestPage = page
        val seq = ++requestSeq
        isLoadingPage = true
        if (RecommendTaskFactory.passThrough(false)) {
            // Local data: filter and page the whole list in memory
            viewModelScope.launch {
                val response = ShopWalletMockFactory.INSTANCE.buildWalletChangeList()
                // A newer loadData has bumped requestSeq, so this result is discarded without
                // touching the items, the paging state or isLoadingPage.
                if (seq != requestSeq) return@launch
                isLoadingPage = false
                val full = applyFilters(response.list)
                // Example: requestPage 3 gives start 40; with 45 filtered items the page holds 5
                // items, totalPages is (45 + 19) / 20 = 3, and hasMore becomes false.
                val start = (requestPage - 1).coerceAtLeast(0) * PAGE_SIZE
                val pageItems = if (start >= full.size) emptyList() else full.drop(start).take(PAGE_SIZE)
                loadedItems.addAll(pageItems)
                val totalPages = if (full.isEmpty()) 0 else ((full.size + PAGE_SIZE - 1) / PAGE_SIZE)
                hasMore = requestPage < totalPages
                lastLoadedPage = requestPage
                page = requestPage + 1
                // Income and expenditure are summed over the whole filtered list, not only the
                // pages loaded so far.
                latestSummary = ShopWalletChangeSummary(
                    totalIncome = sumByDirection(full, true),
                    totalExpenditure = sumByDirection(full, false),
                    currentBalance = response.summary.currentBalance
                )
                // The accumulated items are emitted as a copy, so later addAll calls do not change
                // an already emitted list.
                _changeList.emit(
                    ResultState.onAppSuccess(
                        ShopWalletChangeListResponse(
                            summary = latestSummary,
                            list = loadedItems.toList(),
                            pagination = ShopWalletChangePagination(
                                page = requestPage,
                                pageSize = PAGE_SIZE,
                                totalCount = full.size,
                                totalPages = totalPages
                            )
                        ),
                        0,
                        "",
                        ""
                    )
                )
            }
            return
        }
        launchRequest(
            block = {
                getApiService().getShopWalletList(
                    ShopWalletChangeListParams(
                        balanceType = balanceType,
                        changeType = changeType,
                        amountFlowType = amountFlowType,
                        startDate = normalizeDate(startDate).ifBlank { null },
                        endDate = normalizeDate(endDate).ifBlank { null },
                        page = requestPage,
                        pageSize = PAGE_SIZE
                    )
                )
            },
            onSuccess = { result ->
                if (seq != requestSeq) return@launchRequest
                isLoadingPage = false
                val pageData = result ?: ShopWalletChangeListResponse()
                val responsePage = pageData.pagination.page.takeIf { it > 0 } ?: requestPage
                val totalPages = pageData.pagination.totalPages
                if (responsePage <= 1) {
                    // Only a first-page response replaces the summary; later pages keep the
                    // summary taken from page 1.
                    latestSummary = pageData.summary
                }
                loadedItems.addAll(pageData.list)
                hasMore = if (totalPages > 0) {
                    responsePage < totalPages
                } else {
                    // Without a usable totalPages, a full page implies more may follow: 20 items
                    // keeps hasMore true, 13 items sets it false.
                    pageData.list.size >= PAGE_SIZE
                }
                lastLoadedPage = responsePage
                page = responsePage + 1
                viewModelScope.launch {
                    _changeList.emit(
                        ResultState.onAppSuccess(
                            pageData.copy(
                                summary = latestSummary,
                                list = loadedItems.toList()
                            ),
                            0,
                            "",
                            ""
                        )
                    )
                }
            },
            onError = { error ->
                if (seq != requestSeq) return@launchRequest
                isLoadingPage = false
                viewModelScope.launch {
                    _changeList.emit(
                        ResultState.onAppError(error, "")
                    )
                }
            },
            isShowLoading = showLoading
        )
    }

    private fun applyFilters(items: List<ShopWalletChangeItem>): List<ShopWalletChangeItem> {
        val startDateFilter = normalizeDate(startDate)
        val endDateFilter = normalizeDate(endDate)
        return items.filter { item ->
            // Only the date part (yyyy-MM-dd) of the creation time is compared
            val normalizedDate = item.createTime.take(10)
            when {
                // Each case rejects the item on a mismatch; an item is kept only if no filter
                // rejects it.
                this.balanceType != null && item.balanceType != this.balanceType -> false
                this.changeType != null && item.changeType != this.changeType -> false
                // amountFlowType 1 keeps only positive amounts and 2 only negative ones; zero
                // amounts pass neither, and other values apply no amount filter.
                this.amountFlowType == 1 && item.changeAmount <= 0.0 -> false
                this.amountFlowType == 2 && item.changeAmount >= 0.0 -> false
                // Dates are compared as strings, which orders correctly only when both sides share
                // the zero-padded yyyy-MM-dd form; both bounds are inclusive.
                !startDateFilter.isBlank() && normalizeDate(normalizedDate) < startDateFilter -> false
                !endDateFilter.isBlank() && normalizeDate(normalizedDate) > endDateFilter -> false
                else -> true
            }
        }
    }

    private fun normalizeDate(value: String): String {
        // Example: " yyyy/MM/dd " becomes "yyyy-MM-dd".
        return value.trim().replace("/", "-")
    }

    private fun sumByDirection(items: List<ShopWalletChangeItem>, income: Boolean): Double {
        return items.sumOf { item ->
            when {
                income && item.changeAmount > 0 -> item.changeAmount
                // Expenditures are returned as positive magnitudes, so an amount of -12.5 adds
                // 12.5 to the total.
                !income && item.changeAmount < 0 -> -item.changeAmount
                else -> 0.0
            }
        }
    }

    fun loadFilterOptions() {
        // The local branch emits the factory data directly; otherwise launchResultState publishes
        // the API result into _filterOptions.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _filterOptions.emit(
                    ResultState.onAppSuccess(
                        ShopWalletMockFactory.INSTANCE.buildWalletConditionData(),
                        0,
                        "",
                        ""
                    )
                )
            }
            return
        }
        launchResultState(_filterOptions) {
            getApiService().getShopWalletConditions()
        }
    }

    fun loadMore() {
        // No request is made once the last page has been reached or while a page is still loading.
        if (!hasMore || isLoadingPage) {
            return
        }
        // Passing false keeps the current page and loaded items and requests no loading indicator.
        loadData(false)
    }
}
