/*
 * Serves the newbie challenge screen from local mock data. Each public action calls the
 * pass-through check, ignores its result, and launches a coroutine in viewModelScope. That
 * coroutine emits a success state into one of three StateFlows, which start as Empty and are
 * exposed read-only.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import app.mock.NewbieChallengeMockData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.NewbieChallengeInfo
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewbieChallengeViewModel : BaseViewModel() {
    private val _challengeInfo = MutableStateFlow<ResultState<NewbieChallengeInfo>>(ResultState.Empty())
    val challengeInfo: StateFlow<ResultState<NewbieChallengeInfo>> = _challengeInfo.asStateFlow()

    private val _joinResult = MutableStateFlow<ResultState<Boolean>>(ResultState.Empty())
    val joinResult: StateFlow<ResultState<Boolean>> = _joinResult.asStateFlow()

    private val _claimResult = MutableStateFlow<ResultState<Boolean>>(ResultState.Empty())
    val claimResult: StateFlow<ResultState<Boolean>> = _claimResult.asStateFlow()

    // The flag's result is not used; mock data is always emitted.
    fun loadChallengeInfo() {
        RecommendTaskFactory.passThrough(false)
        emitMockChallengeInfo()
    }

    fun joinChallenge() {
        RecommendTaskFactory.passThrough(false)
        emitJoinSuccess()
    }

    fun claimReward() {
        RecommendTaskFactory.passThrough(false)
        emitClaimSuccess()
    }

    /**
     * Emits the challenge info built by the mock data singleton, with code 200 and message
     * "success". A StateFlow holds only its latest value, so a screen that subscribes later still
     * receives this state.
     */
    private fun emitMockChallengeInfo() {
        viewModelScope.launch {
            _challengeInfo.emit(
                ResultState.onAppSuccess(NewbieChallengeMockData.INSTANCE.buildChallengeInfo(), 200, "success", "")
            )
        }
    }

    /**
     * Join and claim always report true, and nothing in this class ever emits a failure state.
     */
    private fun emitJoinSuccess() {
        viewModelScope.launch {
            _joinResult.emit(ResultState.onAppSuccess(true, 200, "success", ""))
        }
    }

    private fun emitClaimSuccess() {
        viewModelScope.launch {
            _claimResult.emit(ResultState.onAppSuccess(true, 200, "success", ""))
        }
    }
}
