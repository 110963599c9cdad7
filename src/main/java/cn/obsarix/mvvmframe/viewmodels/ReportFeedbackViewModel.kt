package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackMainResponse
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitParams
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitResponse
import cn.obsarix.mvvmframe.config.status.BaseBean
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
     * Starts at Empty, so collectors see Empty until loadMain emits. As a StateFlow, it drops a
     * value equal to the current one.
     */
    private val _mainState =
        MutableStateFlow<ResultState<BaseBean<ReportFeedbackMainResponse>>>(ResultState.Empty())
    val mainState: StateFlow<ResultState<BaseBean<ReportFeedbackMainResponse>>> = _mainState.asStateFlow()

    /**
     * With replay = 1 and no initial value, nothing is emitted before the first submit, and a
     * collector that subscribes later still receives the latest submit result.
     */
    private val _submitState =
        MutableSharedFlow<ResultState<BaseBean<ReportFeedbackSubmitResponse>>>(replay = 1)
    val submitState: SharedFlow<ResultState<BaseBean<ReportFeedbackSubmitResponse>>> = _submitState.asSharedFlow()

    fun loadMain() {
        launchResultState(_mainState) { getApiService().fetchReportFeedbackMain() }
    }

    fun submit(params: ReportFeedbackSubmitParams) {
        launchResultState(
            resultState = _submitState,
            isShowLoading = true,
            loadingMessage = "提交中...",
        ) {
            getApiService().submitReportFeedback(params)
        }
    }
}
