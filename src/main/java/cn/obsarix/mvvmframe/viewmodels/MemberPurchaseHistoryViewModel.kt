/*
 * Pages through member purchase records and emits each load's ResultState on a shared flow that
 * replays the latest one to new collectors. The page only advances when the caller reports success
 * through onLoadSuccess.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.member.MemberPurchaseRecordListBean
import cn.obsarix.mvvmframe.bean.member.MemberPurchaseRecordParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import viewmodel.getApiService
import viewmodel.launchResultState

class MemberPurchaseHistoryViewModel : BaseViewModel() {

    private var currentPage = 1

    private var totalPages = 0

    private val _records = MutableSharedFlow<ResultState<MemberPurchaseRecordListBean>>(replay = 1)
    val records: SharedFlow<ResultState<MemberPurchaseRecordListBean>> = _records.asSharedFlow()

    /**
     * totalPages starts at 0, so this stays false until a success is reported. With 3 pages, three
     * successes leave currentPage at 4, and this returns false.
     */
    fun canLoadMore(): Boolean = currentPage <= totalPages

    fun loadRecords(reset: Boolean) {
        // A reset leaves totalPages as it is.
        if (reset) currentPage = 1
        launchResultState(_records) {
            getApiService().getMemberPurchaseRecords(
                MemberPurchaseRecordParams(currentPage)
            )
        }
    }

    /**
     * The page advances only here, so a failed load keeps requesting the same page.
     */
    fun onLoadSuccess(totalPages: Int) {
        this.totalPages = totalPages
        currentPage++
    }
}
