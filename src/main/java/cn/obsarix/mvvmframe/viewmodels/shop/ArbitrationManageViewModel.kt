/*
 * Runs an arbitration management screen: it loads a filtered, paged list of arbitration records,
 * opens a chat room for one record, and sends a merchant's audit approval. Each of these publishes
 * its outcome as a ResultState on its own shared flow. The list filter lives in the mutable fields
 * currentStatus, currentSearchUserCode and currentPage, which callers set before calling
 * loadArbitrationList. When RecommendTaskFactory.passThrough(false) is true, list loading and
 * audit approval skip the API and emit locally built success results. Chat room creation always
 * calls the API.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateResponse
import cn.obsarix.mvvmframe.bean.shop.ArbitrationListParams
import cn.obsarix.mvvmframe.bean.shop.ArbitrationListResponse
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditParams
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditResponse
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.mock.ArbitrationMockData
import app.mock.RecommendTaskFactory
import viewmodel.getApiService
import viewmodel.launchResultState

/** 仲裁管理 ViewModel */
class ArbitrationManageViewModel : BaseViewModel() {

    /**
     * replay = 1 keeps the latest list result, so a collector that subscribes later still receives
     * it at once.
     */
    private val _arbitrationList = MutableSharedFlow<ResultState<ArbitrationListResponse>>(replay = 1)
    val arbitrationList: SharedFlow<ResultState<ArbitrationListResponse>> = _arbitrationList.asSharedFlow()

    /**
     * Without replay, the chat and audit results act as one-off events; a value emitted while no
     * collector is active is not delivered later.
     */
    private val _chatRoomCreateResult = MutableSharedFlow<ResultState<ChatRoomCreateResponse>>()
    val chatRoomCreateResult: SharedFlow<ResultState<ChatRoomCreateResponse>> = _chatRoomCreateResult.asSharedFlow()

    private val _auditPassResult = MutableSharedFlow<ResultState<MerchantProcessAuditResponse>>()
    val auditPassResult: SharedFlow<ResultState<MerchantProcessAuditResponse>> = _auditPassResult.asSharedFlow()

    var currentStatus: String = "all"
    /**
     * Trimmed before use; a blank value means no user filter.
     */
    var currentSearchUserCode: String = ""
    /**
     * Only loadArbitrationList resets this, to 1; to page forward, callers raise it themselves and
     * pass resetPage = false.
     */
    var currentPage: Int = 1

    /**
     * 进入仲裁群聊（记录id）
     */
    fun enterArbitrationChat(recordId: Int) {
        // A non-positive record id is ignored and nothing is emitted.
        if (recordId <= 0) return
        // Creates the room with scene 2 and the record id as sceneBusinessId, showing the loading
        // indicator.
        launchResultState(
            resultState = _chatRoomCreateResult,
            isShowLoading = true,
            block = {
                getApiService().createChatRoom(
                    ChatRoomCreateParams(
                        scene = 2,
                        sceneBusinessId = recordId
                    )
                )
            }
        )
    }

    /**
     * 加载仲裁列表
     */
    fun loadArbitrationList(resetPage: Boolean = true) {
        if (resetPage) currentPage = 1
        // For example, "  U12 " becomes "U12" and "   " becomes null; the mock path receives "" in
        // place of null.
        val searchCode = currentSearchUserCode.trim().takeIf { it.isNotBlank() }

        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val mockResp = ArbitrationMockData.loadArbitrationList(
                    currentStatus,
                    searchCode ?: ""
                )
                // The mock list is emitted as a success with code 0 and empty messages.
                _arbitrationList.emit(
                    ResultState.onAppSuccess(
                        mockResp,
                        0,
                        "",
                        ""
                    )
                )
            }
            // Returning here keeps the real request from being sent as well.
            return
        }

        // Unlike the other two calls, this one sets no isShowLoading, so launchResultState's
        // default applies.
        launchResultState(
            resultState = _arbitrationList,
            block = {
                getApiService().getArbitrationList(
                    ArbitrationListParams(
                        applyStatus = currentStatus,
                        userCode = searchCode,
                        pageNum = currentPage
                    )
                )
            }
        )
    }

    /** 商家审核通过 */
    fun passTaskAudit(
        taskRecordId: Int?,
        taskId: Int,
        itemId: Int
    ) {
        // Both ids must be positive; taskRecordId may be null and is passed on as it is.
        if (taskId <= 0 || itemId <= 0) return
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The mock response uses taskRecordId or 0, and passes 7 as the fourth argument
                // when a record id is given and 11 otherwise, always with auditResult 1.
                _auditPassResult.emit(
                    ResultState.onAppSuccess(
                        MerchantProcessAuditResponse(
                            taskRecordId ?: 0,
                            taskId,
                            1,
                            if (taskRecordId != null) 7 else 11,
                            auditResult = 1
                        ),
                        0,
                        "",
                        ""
                    )
                )
            }
            return
        }
        // The real request sends result = 1 for approval and shows the loading indicator.
        launchResultState(
            resultState = _auditPassResult,
            isShowLoading = true,
            block = {
                getApiService().merchantProcessAudit(
                    MerchantProcessAuditParams(
                        taskRecordId = taskRecordId,
                        taskId = taskId,
                        itemId = itemId,
                        result = 1
                    )
                )
            }
        )
    }
}
