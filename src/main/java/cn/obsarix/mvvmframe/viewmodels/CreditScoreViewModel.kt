/*
 * Loads a credit score detail and pages of credit score records, and pushes each result to
 * observers through flows. Every load checks RecommendTaskFactory.passThrough(false): when it
 * returns true, the data is built locally by CreditScoreRepository; otherwise it comes from the
 * API service. The detail result goes to a StateFlow. Record pages go to a SharedFlow that keeps
 * no replay. The page number is shared state: refreshRecords resets it, loadMoreRecords advances
 * it, and a failed load-more rolls it back.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import app.mock.CreditScoreRepository
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.CreditRecordParams
import cn.obsarix.mvvmframe.bean.mine.CreditScoreDetailBean
import cn.obsarix.mvvmframe.bean.mine.CreditScoreRecordBean
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

/**
 * 信用分 ViewModel，管理详情与流水。
 */
class CreditScoreViewModel : BaseViewModel() {

    /**
     * Starts as Empty so collectors get a value before any load. The StateFlow keeps only the
     * latest result.
     */
    private val _creditDetail = MutableStateFlow<ResultState<CreditScoreDetailBean>>(ResultState.Empty())
    val creditDetail: StateFlow<ResultState<CreditScoreDetailBean>> = _creditDetail.asStateFlow()
    /**
     * With no replay, a record result emitted while no collector is active is dropped, not
     * buffered.
     */
    private val _creditRecords = MutableSharedFlow<ResultState<List<CreditScoreRecordBean>>>()
    val creditRecords: SharedFlow<ResultState<List<CreditScoreRecordBean>>> = _creditRecords.asSharedFlow()
    /**
     * Holds the 1-based page that the next loadRecords call requests.
     */
    private var recordPage = 1

    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * 加载信用分详情页数据。
     *
     * @return 无，结果通过 `creditDetail` 对外发射。
     */
    fun loadCreditDetail() {
        // Both branches report through _creditDetail, so observers see the same state type
        // whichever source is used.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _creditDetail.emit(
                    ResultState.onAppSuccess(
                        CreditScoreRepository.buildDetail(),
                        0,
                        "",
                        ""
                    )
                )
            }
        } else {
            launchResultState(_creditDetail) {
                getApiService().getCreditScoreDetail(EmptyBusinessParams())
            }
        }
    }

    /**
     * 加载下一页信用记录。
     *
     * 页码在 ViewModel 内维护并递增。
     *
     * @return 无，结果通过 `creditRecords` 对外发射。
     */
    fun loadMoreRecords() {
        // Incremented before loading, so loadRecords reads the new value: from page 1, it requests
        // page 2.
        recordPage++
        loadRecords(isLoadMore = true)
    }

    /**
     * 刷新信用记录列表。
     *
     * 刷新时把页码重置为第 1 页。
     *
     * @return 无，结果通过 `creditRecords` 对外发射。
     */
    fun refreshRecords() {
        // A refresh always asks for page 1.
        recordPage = 1
        loadRecords()
    }

    /**
     * 当前是否处于首页。
     *
     * @return 当前页码是否为首页。
     */
    fun isFirstPage(): Boolean = recordPage == 1

    private fun loadRecords(isLoadMore: Boolean = false) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _creditRecords.emit(
                    ResultState.onAppSuccess(
                        CreditScoreRepository.getRecordPage(recordPage, PAGE_SIZE),
                        0,
                        "",
                        ""
                    )
                )
            }
        } else {
            // A successful response that is null is emitted as an empty list.
            launchRequest(
                block = {
                    getApiService().getCreditScoreRecords(
                        CreditRecordParams(recordPage, PAGE_SIZE)
                    )
                },
                onSuccess = { records ->
                    viewModelScope.launch {
                        _creditRecords.emit(
                            ResultState.onAppSuccess(
                                records.orEmpty(),
                                0,
                                "",
                                ""
                            )
                        )
                    }
                },
                onError = { e ->
                    // 加载更多失败时回退页码
                    if (isLoadMore && recordPage > 1) {
                        // Rolls back the page so a retry asks for the same page again: if loading
                        // page 3 fails, the page returns to 2, and the next loadMoreRecords
                        // requests 3.
                        recordPage -= 1
                    }
                    viewModelScope.launch {
                        // The error is emitted after any page rollback, so the page is already
                        // corrected when observers react.
                        _creditRecords.emit(ResultState.onAppError(e, ""))
                    }
                }
            )
        }
    }
}
