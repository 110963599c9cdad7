package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.InviteBindParams
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreInfo
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreParams
import cn.obsarix.mvvmframe.bean.mine.InviteBindResult
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import viewmodel.getApiService
import viewmodel.launchResultState

/**
 * 绑定邀请码 ViewModel：先按邀请码查询推荐人，再提交绑定；extParams 带回请求时的邀请码
 */
class InviteBindViewModel : BaseViewModel() {

    private val _bindPreState = MutableSharedFlow<ResultState<InviteBindPreInfo>>()
    val bindPreState: SharedFlow<ResultState<InviteBindPreInfo>> = _bindPreState.asSharedFlow()

    private val _bindSubmitState = MutableSharedFlow<ResultState<InviteBindResult>>()
    val bindSubmitState: SharedFlow<ResultState<InviteBindResult>> = _bindSubmitState.asSharedFlow()

    fun queryMasterByInviteCode(code: String) {
        launchResultState(_bindPreState, extParams = code) {
            getApiService().getInviteBindPre(InviteBindPreParams(code))
        }
    }

    fun bindMasterByInviteCode(code: String) {
        launchResultState(_bindSubmitState, extParams = code) {
            getApiService().bindInviteMaster(InviteBindParams(code))
        }
    }
}
