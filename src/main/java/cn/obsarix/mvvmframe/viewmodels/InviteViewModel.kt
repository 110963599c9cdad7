package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.InviteMyListParams
import cn.obsarix.mvvmframe.bean.mine.InviteMyListResponse
import cn.obsarix.mvvmframe.bean.mine.InviteStatsBean
import cn.obsarix.mvvmframe.bean.mine.RewardRecord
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
 * 邀请好友 ViewModel：邀请主页数据、我的邀请（分页）、我的奖励
 */
class InviteViewModel : BaseViewModel() {

    private val _stats = MutableStateFlow<ResultState<InviteStatsBean>>(ResultState.Empty())
    val stats: StateFlow<ResultState<InviteStatsBean>> = _stats.asStateFlow()

    private val _invitations = MutableSharedFlow<ResultState<InviteMyListResponse>>(replay = 1)
    val invitations: SharedFlow<ResultState<InviteMyListResponse>> = _invitations.asSharedFlow()

    private val _rewards = MutableSharedFlow<ResultState<List<RewardRecord>>>(replay = 1)
    val rewards: SharedFlow<ResultState<List<RewardRecord>>> = _rewards.asSharedFlow()

    companion object {
        private const val PAGE_SIZE = 10
    }

    private var nextPage = 1
    private var hasMore = true
    private var loading = false
    private var invitationRequestSeq = 0

    fun loadStats() {
        launchResultState(_stats) { getApiService().getInviteMain(EmptyBusinessParams()) }
    }

    fun canLoadMoreInvitations(): Boolean = hasMore && !loading

    fun loadMoreInvitations() {
        if (canLoadMoreInvitations()) loadInvitations(false)
    }

    fun loadInvitations(refresh: Boolean) {
        if (refresh) {
            nextPage = 1
            hasMore = true
        }
        val page = nextPage
        val seq = ++invitationRequestSeq
        loading = true
        launchRequest(
            block = { getApiService().getInviteMyList(InviteMyListParams(pageNum = page, pageSize = PAGE_SIZE)) },
            onSuccess = { data, code, message, _ ->
                if (seq != invitationRequestSeq) return@launchRequest
                loading = false
                // 页码以请求页为准，页面据此决定替换或追加
                val response = (data ?: InviteMyListResponse()).copy(pageNum = page)
                nextPage = response.pageNum + 1
                hasMore = response.list.isNotEmpty() && response.pageNum * PAGE_SIZE < response.total
                emitState(_invitations, ResultState.onAppSuccess(response, code, message.orEmpty(), ""))
            },
            onError = { error, _ ->
                if (seq != invitationRequestSeq) return@launchRequest
                loading = false
                emitState(_invitations, ResultState.onAppError(error, ""))
            }
        )
    }

    fun loadRewards() {
        launchRequest(
            block = { getApiService().getRewardList(EmptyBusinessParams()) },
            onSuccess = { data, code, message, _ ->
                emitState(_rewards, ResultState.onAppSuccess(data.orEmpty(), code, message.orEmpty(), ""))
            },
            onError = { error, _ -> emitState(_rewards, ResultState.onAppError(error, "")) }
        )
    }

    private fun <T> emitState(flow: MutableSharedFlow<ResultState<T>>, state: ResultState<T>) {
        viewModelScope.launch { flow.emit(state) }
    }
}
