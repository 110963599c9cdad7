package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.InviteBindParams
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreInfo
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreParams
import cn.obsarix.mvvmframe.bean.mine.InviteBindResult
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest

/**
 * 绑定邀请码 ViewModel：先按邀请码查询推荐人，再提交绑定；extParams 带回请求时的邀请码
 */
class InviteBindViewModel : BaseViewModel() {

    private val _bindPreState = MutableSharedFlow<ResultState<InviteBindPreInfo?>>()
    val bindPreState: SharedFlow<ResultState<InviteBindPreInfo?>> = _bindPreState.asSharedFlow()

    private val _bindSubmitState = MutableSharedFlow<ResultState<InviteBindResult?>>()
    val bindSubmitState: SharedFlow<ResultState<InviteBindResult?>> = _bindSubmitState.asSharedFlow()

    fun queryMasterByInviteCode(code: String) {
        launchRequest(
            block = { getApiService().getInviteBindPre(InviteBindPreParams(code)) },
            onSuccess = { data, status, message, _ ->
                emitState(_bindPreState, ResultState.onAppSuccess(data as? InviteBindPreInfo, status, message.orEmpty(), code))
            },
            onError = { error, _ -> emitState(_bindPreState, ResultState.onAppError(error, code)) }
        )
    }

    fun bindMasterByInviteCode(code: String) {
        launchRequest(
            block = { getApiService().bindInviteMaster(InviteBindParams(code)) },
            onSuccess = { data, status, message, _ ->
                emitState(_bindSubmitState, ResultState.onAppSuccess(data as? InviteBindResult, status, message.orEmpty(), code))
            },
            onError = { error, _ -> emitState(_bindSubmitState, ResultState.onAppError(error, code)) },
            isShowLoading = true
        )
    }

    private fun <T> emitState(flow: MutableSharedFlow<ResultState<T>>, state: ResultState<T>) {
        viewModelScope.launch { flow.emit(state) }
    }
}
