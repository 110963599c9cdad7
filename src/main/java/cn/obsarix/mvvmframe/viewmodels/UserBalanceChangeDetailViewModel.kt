/*
 * Pages through account balance change records, fetched from the API or, in mock mode, sliced from
 * local mock data, and publishes the accumulated list together with income, expense and net totals
 * formatted to two decimals. Callers set the public filter fields, call loadData() to start from
 * page 1, then call loadMore() for later pages. The paging fields, loadedItems and the loading
 * flag are shared by the API and mock paths. Every refresh also fetches an ad policy, and the
 * placements it keeps are pushed into adUiState alongside the page data.
 */
package cn.obsarix.mvvmframe.viewmodels

import ad.placement.AdRuntimePlacement
import androidx.lifecycle.viewModelScope
import app.mock.AccountMockData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceListParams
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceOptionsResponse
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceSummary
import cn.obsarix.mvvmframe.bean.mine.AccountDealHistoryBean
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState
import java.util.Locale

class UserBalanceChangeDetailViewModel : BaseViewModel() {

    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent page state
     * or error.
     */
    private val _pageState = MutableSharedFlow<ResultState<UserBalanceChangePageState>>(replay = 1)
    val pageState: SharedFlow<ResultState<UserBalanceChangePageState>> = _pageState.asSharedFlow()

    private val _filterOptionsState = MutableSharedFlow<ResultState<AccountBalanceOptionsResponse>>(replay = 1)
    val filterOptionsState: SharedFlow<ResultState<AccountBalanceOptionsResponse>> = _filterOptionsState.asSharedFlow()

    private val _adUiState = MutableStateFlow(UserBalanceChangeAdUiState())
    val adUiState: StateFlow<UserBalanceChangeAdUiState> = _adUiState.asStateFlow()

    /**
     * These filters are read only when a request is built, so changing them has no effect until
     * the next loadData call; call it with refresh = true to restart from page 1.
     */
    var startDate: String = ""
    var endDate: String = ""
    var changeType: Int? = null
    var amountFlowType: Int? = null
    var amountFlowTo: Int? = null
    /**
     * page is the next page to request, and lastLoadedPage is the page most recently received.
     */
    private var page: Int = 1
    private var lastLoadedPage: Int = 1
    private var hasMore: Boolean = true
    private var isLoading: Boolean = false
    /**
     * Each refresh increments this counter. Callbacks compare it with the value they captured and
     * drop results from loads that a newer refresh has replaced.
     */
    private var loadGeneration: Int = 0
    /**
     * Holds every record received since the last refresh, and each emission sends the whole list.
     */
    private val loadedItems = mutableListOf<AccountDealHistoryBean>()

    /**
     * Stays true until a page numbered above 1 has been received.
     */
    fun isFirstPage(): Boolean = lastLoadedPage <= 1

    fun canLoadMore(): Boolean = hasMore

    /**
     * A refresh clears the paging state and the accumulated records before requesting page 1.
     * Without a refresh, the value of page left by the last success is requested and the new
     * records are appended.
     */
    fun loadData(refresh: Boolean = true) {
        if (refresh) {
            page = 1
            lastLoadedPage = 1
            hasMore = true
            loadedItems.clear()
            loadGeneration++
            loadUserBalanceAdSwitchPolicy()
        }
        // The page and generation are captured before the asynchronous work so that callbacks
        // check against the load that started them.
        val currentPage = page
        val generation = loadGeneration
        isLoading = true
        // Mock mode: serve local data instead of calling the API
        if (RecommendTaskFactory.passThrough(false)) {
            // In mock mode, all ad placements are cleared before local data is served.
            applyAdDecision(
                feedPlacements = emptyList(),
                bottomPlacement = null,
                emptyPlacement = null
            )
            viewModelScope.launch {
                handleMockData(currentPage)
                // A refresh that started meanwhile now owns the flag, so only the current
                // generation clears it.
                if (generation == loadGeneration) isLoading = false
            }
            return
        }
        // Slashes become dashes, and a blank date is sent as null.
        val normalizedStartDate = normalizeDate(startDate).ifEmpty { null }
        val normalizedEndDate = normalizeDate(endDate).ifEmpty { null }
        launchRequest(
            block = {
                getApiService().getAccountBalanceList(
                    AccountBalanceListParams(
                        pageNum = currentPage,
                        pageSize = PAGE_SIZE,
                        changeType = changeType,
                        amountFlowType = amountFlowType,
                        amountFlowTo = amountFlowTo,
                        startDate = normalizedStartDate,
                        endDate = normalizedEndDate
                    )
                )
            },
            onSuccess = { response ->
                if (generation != loadGeneration) return@launchRequest
                isLoading = false
                val records = response?.list ?: emptyList()
                val currentLoadedPage = response?.resolvedCurrentPage(currentPage) ?: currentPage
                val totalPages = response?.resolvedTotalPages(currentLoadedPage) ?: currentLoadedPage
                page = currentLoadedPage + 1
                lastLoadedPage = currentLoadedPage
                hasMore = currentLoadedPage < totalPages
                loadedItems += records
                val summary = response?.summary ?: AccountBalanceSummary()
                viewModelScope.launch {
                    emitPageState(loadedItems, summary, hasMore)
                }
            },
            onError = {
                if (generation != loadGeneration) return@launchRequest
                isLoading = false
                viewModelScope.launch {
                    // On error, page and loadedItems are left unchanged, so the next loadMore asks
                    // for the same page again.
                    _pageState.emit(ResultState.onAppError(it, ""))
                }
            }
        )
    }

    /**
     * Stops requests after the last page or while a load is in flight.
     */
    fun loadMore() {
        // Stops requests after the last page or while a load is in flight. A refresh does not go
        // through this check.
        if (!hasMore || isLoading) return
        loadData(refresh = false)
    }

    /**
     * Mock mode emits the local options as a success. Otherwise launchResultState fetches the
     * options and delivers the outcome into the same flow.
     */
    fun loadFilterOptions() {
        // Mock mode: serve local options instead of calling the API
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _filterOptionsState.emit(ResultState.onAppSuccess(AccountMockData.INSTANCE.getBalanceOptions(), 0, "", ""))
            }
            return
        }
        launchResultState(
            block = { getApiService().getAccountBalanceOptions() },
            resultState = _filterOptionsState
        )
    }

    private fun applyAdDecision(
        feedPlacements: List<AdRuntimePlacement>,
        bottomPlacement: AdRuntimePlacement?,
        emptyPlacement: AdRuntimePlacement?,
    ) {
        _adUiState.value = _adUiState.value.copy(
            listInsertPlacements = feedPlacements,
            bottomPlacement = bottomPlacement,
            emptyFeedPlacement = emptyPlacement,
        )
    }

    private suspend fun emitPageState(
        items: List<AccountDealHistoryBean>,
        summary: AccountBalanceSummary,
        hasMore: Boolean
    ) {
        _pageState.emit(
            ResultState.onAppSuccess(
                UserBalanceChangePageState(
                    list = items,
                    totalIncome = normalizeAmount(summary.totalIncome),
                    totalExpense = normalizeAmount(summary.totalExpenditure),
                    totalChange = normalizeAmount(summary.totalChange),
                    hasMore = hasMore
                ),
                0,
                "",
                ""
            )
        )
    }

    /**
     * Keeps only policy items with showAd true, a non-blank position code and one of four display
     * types. It then picks every item with positionKind 2 for list insertion, the first zone 4,
     * kind 1 banner-type item for the bottom slot, and the first zone 3, kind 1 feed item for the
     * empty-list slot.
     */
    private fun loadUserBalanceAdSwitchPolicy() {
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(
                    AdSwitchParams("zhang_hu_ming_xi")
                )
            },
            onSuccess = { data ->
                val runtimePlacements = (data ?: emptyList<AdSwitchPolicyItem>())
                    .asSequence()
                    .filter { it.showAd == true }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .filter {
                        it.normalizedDisplayType == "feed" ||
                            it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner" ||
                            it.normalizedDisplayType == "own_task"
                    }
                    .map {
                        AdRuntimePlacement(
                            policyId = it.id,
                            scene = it.scene,
                            displayType = it.displayType,
                            positionCode = it.normalizedPositionCode,
                            positionZone = it.positionZone,
                            positionKind = it.positionKind,
                            positionParam = it.positionParam,
                            widthDp = it.paramWidth?.takeIf { v -> v > 0 },
                            heightDp = it.paramHeight?.takeIf { v -> v > 0 },
                            carouselEnabled = it.carouselEnabled,
                            carouselIntervalSeconds = it.safeCarouselIntervalSeconds,
                        )
                    }
                    .toList()
                val feeds = runtimePlacements.filter {
                    it.positionKind == 2
                }
                val bottom = runtimePlacements.firstOrNull {
                    it.positionZone == 4 &&
                        it.positionKind == 1 &&
                        (it.normalizedDisplayType == "banner" || it.normalizedDisplayType == "own_banner")
                }
                val empty = runtimePlacements.firstOrNull {
                    it.positionZone == 3 &&
                        it.positionKind == 1 &&
                        it.normalizedDisplayType == "feed"
                }
                applyAdDecision(feeds, bottom, empty)
            },
            onError = {
                applyAdDecision(emptyList(), null, null)
            },
            isShowLoading = false
        )
    }

    /**
     * Slices one page from the filtered mock list. For example, page 3 gives fromIndex 40; with 45
     * filtered records it takes items 40 to 44, and 45 < 45 is false, so hasMore becomes false.
     */
    private suspend fun handleMockData(currentPage: Int) {
        val filteredItems = applyFilters(AccountMockData.INSTANCE.getDealHistory())
        val fromIndex = ((currentPage - 1).coerceAtLeast(0)) * PAGE_SIZE
        val pageItems = if (fromIndex >= filteredItems.size) {
            emptyList()
        } else {
            filteredItems.drop(fromIndex).take(PAGE_SIZE)
        }
        loadedItems += pageItems
        hasMore = fromIndex + pageItems.size < filteredItems.size
        lastLoadedPage = currentPage
        page = currentPage + 1
        // The summary covers every filtered record, not only the pages loaded so far.
        emitPageState(
            items = loadedItems,
            summary = buildMockSummary(filteredItems),
            hasMore = hasMore
        )
    }

    /**
     * A null or blank filter matches every record. Dates are compared as strings, so the order is
     * correct only when both sides share the same zero-padded year-month-day layout.
     */
    private fun applyFilters(items: List<AccountDealHistoryBean>): List<AccountDealHistoryBean> {
        val normalizedStartDate = normalizeDate(startDate)
        val normalizedEndDate = normalizeDate(endDate)
        return items.filter { item ->
            val occurDate = extractRecordDate(item)
            (amountFlowTo == null || item.flowTo == amountFlowTo) &&
                (changeType == null || item.changeType == changeType) &&
                (amountFlowType == null || item.amountFlowType == amountFlowType) &&
                (normalizedStartDate.isEmpty() || occurDate >= normalizedStartDate) &&
                (normalizedEndDate.isEmpty() || occurDate <= normalizedEndDate)
        }
    }

    /**
     * Income and expenditure each sum absolute amounts, while the net total sums signed amounts.
     * For example, amounts +5 and -3 give income 5.00, expenditure 3.00 and net change 2.00.
     */
    private fun buildMockSummary(items: List<AccountDealHistoryBean>): AccountBalanceSummary {
        var totalIncome = 0.0
        var totalExpenditure = 0.0
        var totalChange = 0.0
        items.forEach { item ->
            val amount = item.totalChangeAmount
            val absolute = abs(amount)
            if (isIncome(item)) {
                totalIncome += absolute
            } else {
                totalExpenditure += absolute
            }
            totalChange += amount
        }
        return AccountBalanceSummary(
            totalIncome = formatAmount(totalIncome),
            totalExpenditure = formatAmount(totalExpenditure),
            totalChange = formatAmount(totalChange)
        )
    }

    /**
     * A blank value becomes "0.00" and a numeric value is reformatted (for example "12.5" becomes
     * "12.50"). Text that does not parse as a number is returned trimmed but otherwise unchanged.
     */
    private fun normalizeAmount(value: String): String {
        val raw = value.trim()
        if (raw.isBlank()) return "0.00"
        return runCatching { formatAmount(raw.toDouble()) }.getOrDefault(raw)
    }

    private fun normalizeDate(value: String): String = value.trim().replace("/", "-")

    /**
     * Uses the first ten characters of createdAt when it has at least ten, otherwise createdDate
     * when it is exactly ten long, otherwise "". An empty date fails any start-date filter but
     * passes an end-date-only filter.
     */
    private fun extractRecordDate(item: AccountDealHistoryBean): String {
        return item.createdAt.take(10).takeIf { it.length == 10 } ?: item.createdDate.takeIf { it.length == 10 } ?: ""
    }

    /**
     * A record with amountFlowType 1 counts as income even when its amount is negative, and its
     * absolute value is added to income.
     */
    private fun isIncome(item: AccountDealHistoryBean): Boolean {
        return item.amountFlowType == 1 || item.totalChangeAmount > 0.0
    }

    /**
     * The decimal separator follows the device's default locale.
     */
    private fun formatAmount(value: Double): String = String.format(Locale.getDefault(), "%.2f", value)

    /**
     * Holds the ad placements for list insertion, the bottom slot and the empty-list slot. The
     * default value has no placements.
     */
    data class UserBalanceChangeAdUiState(
        val listInsertPlacements: List<AdRuntimePlacement> = emptyList(),
        val bottomPlacement: AdRuntimePlacement? = null,
        val emptyFeedPlacement: AdRuntimePlacement? = null,
    )
}
