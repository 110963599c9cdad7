/*
 * Pages through shop recharge records, 20 per page, and emits each result into a replaying flow.
 * The caller passes each loaded page to onPageLoaded, which sets the next page to request, hasMore
 * and lastLoadedPage. loadMore and canLoadMore read hasMore, and loadRecords(refresh = true)
 * resets all three. When RecommendTaskFactory.passThrough(false) is true, a slice of mock records
 * is emitted instead of a request.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.RecommendTaskFactory
import app.mock.ShopWalletMockFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.Pagination
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeListParams
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeRecordListBean
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlin.math.min
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

/** 充值记录列表 ViewModel，使用 [launchFlow] 发请求。 */
class RechargeRecordViewModel : BaseViewModel() {

    private val _records = MutableSharedFlow<ResultState<ShopRechargeRecordListBean>>(replay = 1)
    val records: SharedFlow<ResultState<ShopRechargeRecordListBean>> = _records.asSharedFlow()

    private var page = 1
    private var lastLoadedPage = 1
    private var hasMore = true

    fun canLoadMore(): Boolean = hasMore

    fun isFirstRecordPage(): Boolean = lastLoadedPage <= 1

    fun loadMore() {
        // Only this entry point checks hasMore; loadRecords requests the current page either way.
        if (!hasMore) {
            return
        }
        loadRecords()
    }

    fun loadRecords(refresh: Boolean = false) {
        if (refresh) {
            page = 1
            lastLoadedPage = 1
            hasMore = true
        }
        if (RecommendTaskFactory.passThrough(false)) {
            emitMockRecordsPage()
            return
        }
        launchResultState(_records) {
            getApiService().getShopRechargeList(ShopRechargeListParams(page = page, pageSize = PAGE_SIZE))
        }
    }

    /** 驱动分页与 hasMore。 */
    fun onPageLoaded(data: ShopRechargeRecordListBean) {
        val pagination = data.pagination
        // The server's page is used when it is positive; otherwise the page that was requested is
        // used.
        val loadedPage = if (pagination.page > 0) pagination.page else page
        val totalPages = pagination.totalPages
        lastLoadedPage = loadedPage
        // When totalPages is known, page 2 of 3 gives true. Otherwise a full page of 20 is taken
        // to mean more may follow, and 19 items end paging.
        hasMore = if (totalPages > 0) loadedPage < totalPages else data.list.size >= PAGE_SIZE
        page = loadedPage + 1
    }

    private fun emitMockRecordsPage() {
        viewModelScope.launch {
            val all = ShopWalletMockFactory.INSTANCE.buildRechargeRecordList()
            // Slices the mock list like a server page: with 45 records, page 3 covers indices 40
            // to 44. Page 4 starts at 60, outside the list, so an empty page is sent.
            val from = (page - 1) * PAGE_SIZE
            val to = min(from + PAGE_SIZE, all.size)
            val list = if (from in all.indices) all.subList(from, to) else emptyList()
            _records.emit(
                ResultState.onAppSuccess(
                    ShopRechargeRecordListBean(
                        list = list,
                        pagination = Pagination(
                            page = page,
                            pageSize = PAGE_SIZE,
                            totalCount = all.size,
                            totalPages = if (all.isEmpty()) 0 else (all.size + PAGE_SIZE - 1) / PAGE_SIZE
                        )
                    ),
                    0,
                    "",
                    ""
                )
            )
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
