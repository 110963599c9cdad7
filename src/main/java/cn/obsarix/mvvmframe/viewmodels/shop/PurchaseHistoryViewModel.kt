/*
 * Pages through purchase records: loadRecords requests currentPage, and the caller must report
 * each successful page through onLoadSuccess, which stores the total and advances the page that
 * canLoadMore checks. When RecommendTaskFactory.passThrough(false) is true, a MockShopData page is
 * emitted instead of an API call.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.MockShopData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecordListBean
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecordParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

/** 买入记录列表。 */
class PurchaseHistoryViewModel : BaseViewModel() {
    private var totalPages = 0
    private var currentPage = 1

    /**
     * Replay 1 hands the latest result to a collector that subscribes after it was emitted.
     */
    private val _records = MutableSharedFlow<ResultState<PurchaseRecordListBean>>(replay = 1)
    val records: SharedFlow<ResultState<PurchaseRecordListBean>> = _records.asSharedFlow()

    fun loadRecords(refresh: Boolean) {
        if (refresh) {
            currentPage = 1
        }
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _records.emit(
                    ResultState.onAppSuccess(MockShopData.buildPurchaseRecordList(currentPage), 0, "", "")
                )
            }
            return
        }
        launchResultState(_records) {
            getApiService().getPurchaseRecords(PurchaseRecordParams(page = currentPage))
        }
    }

    /**
     * This is false until onLoadSuccess runs, because totalPages starts at 0; with totalPages 3,
     * loading page 3 moves currentPage to 4, and this turns false.
     */
    fun canLoadMore(): Boolean = currentPage <= totalPages

    fun onLoadSuccess(totalPages: Int) {
        this.totalPages = totalPages
        currentPage++
    }
}
