/*
 * Exposes the report-feedback screen's two network results as read-only flows. loadMain and submit
 * each hand a mutable flow and an API call to launchResultState, so collectors of mainState or
 * submitState see what that helper publishes there.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackMainResponse
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitParams
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitResponse
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import viewmodel.getApiService
import viewmodel.launchResultState

class ReportFeedbackViewModel : BaseViewModel() {
    /**
     * Starting at Empty means collectors receive a value immediately, before loadMain has run.
     */
    private val _mainState =
        MutableStateFlow<ResultState<ReportFeedbackMainResponse>>(ResultState.Empty())
    val mainState: StateFlow<ResultState<ReportFeedbackMainResponse>> = _mainState.asStateFlow()

    /**
     * With replay 1 and no initial value, nothing is emitted until the first submit, and a
     * collector that subscribes later still receives the most recent submit result.
     */
    private val _submitState =
        MutableSharedFlow<ResultState<ReportFeedbackSubmitResponse>>(replay = 1)
    val submitState: SharedFlow<ResultState<ReportFeedbackSubmitResponse>> = _submitState.asSharedFlow()

    fun loadMain() {
        launchResultState(_mainState) { getApiService().getReportFeedbackMain(EmptyBusinessParams()) }
    }

    fun submit(params: ReportFeedbackSubmitParams) {
        // Unlike loadMain, submit asks for a loading indicator with a message while the request
        // runs.
        launchResultState(
            resultState = _submitState,
            isShowLoading = true,
            loadingMessage = "提交中...",
        ) {
            getApiService().submitReportFeedback(params)
        }
    }
}
