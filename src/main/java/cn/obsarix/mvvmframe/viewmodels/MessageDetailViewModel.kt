/*
 * Exposes one message's detail and the result of marking it read to the UI as flows. Both entry
 * points first check RecommendTaskFactory.passThrough(false): when it is true they answer from
 * local data, otherwise they call the API. Detail responses go into a private state flow. A
 * collector started in init turns each Success from that flow into an AnnouncementBean on the
 * public detail flow.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.message.AnnouncementBean
import cn.obsarix.mvvmframe.bean.message.NoticeDetailParams
import cn.obsarix.mvvmframe.bean.message.NoticeDetailResponse
import cn.obsarix.mvvmframe.bean.message.NoticeReadParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.mock.MessageSamples
import app.mock.RecommendTaskFactory
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

class MessageDetailViewModel : BaseViewModel() {

    private val _detail = MutableStateFlow<ResultState<AnnouncementBean>>(ResultState.Empty())
    val detail: StateFlow<ResultState<AnnouncementBean>> = _detail.asStateFlow()

    /**
     * No replay is configured, so an emission made while nothing is collecting is dropped. The UI
     * must collect before calling ignoreMessage.
     */
    private val _ignoreState = MutableSharedFlow<ResultState<Boolean>>()
    val ignoreState = _ignoreState.asSharedFlow()

    private val _detailResponse = MutableStateFlow<ResultState<NoticeDetailResponse>>(ResultState.Empty())

    init {
        viewModelScope.launch {
            // Only Success states with non-null data are mapped. Empty, error and null-data states
            // leave detail holding its previous value.
            _detailResponse.collect { state ->
                if (state is ResultState.Success) {
                    state.data?.let { data ->
                        val n = data.notice
                        _detail.value = ResultState.onAppSuccess(
                            AnnouncementBean(
                                title = n.title,
                                content = n.content,
                                publisher = n.publisher,
                                publishTime = n.publishTime,
                                jumpType = n.jumpType,
                                jumpTarget = n.jumpTarget,
                                jumpParams = n.jumpParams,
                                isRead = n.isRead,
                            ),
                            0, "", ""
                        )
                    }
                }
            }
        }
    }

    fun ignoreMessage(messageId: Int) {
        // Flag set: answer locally without a request
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _ignoreState.emit(ResultState.onAppSuccess(true, 0, "", ""))
            }
            return
        }
        launchRequest(
            block = { getApiService().markNoticeRead(NoticeReadParams(messageId)) },
            onSuccess = { resp -> viewModelScope.launch { _ignoreState.emit(ResultState.onAppSuccess(resp?.result ?: false, 0, "", "")) } },
            onError = { e -> viewModelScope.launch { _ignoreState.emit(ResultState.onAppError(e, "")) } },
        )
    }

    fun loadDetail(messageId: Int) {
        // Flag set: serve local sample data instead of the request
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // Simulates network latency so the local path behaves like a request.
                delay(300)
                val src = MessageSamples.instance.announcements()
                // An id with no matching sample falls back to the last announcement, so an unknown
                // id still shows content. An empty sample list makes last() throw.
                val item = src.firstOrNull { it.id == messageId } ?: MessageSamples.instance.announcements().last()
                _detail.value = ResultState.onAppSuccess(item, 0, "", "")
            }
            return
        }
        // The result is written to _detailResponse, not to detail. The init collector performs the
        // conversion.
        launchResultState(
            _detailResponse,
            block = { getApiService().getNoticeDetail(NoticeDetailParams(messageId)) },
        )
    }
}
