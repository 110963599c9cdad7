/*
 * After waiting remainMillis, clears the user's mute flag and returns the mute UI to its normal
 * state.
 */
package cn.obsarix.mvvmframe.viewmodels

import kotlinx.coroutines.delay

private suspend fun ChatroomViewModel.applyMuteStateExpiry(remainMillis: Long) {
    delay(remainMillis)
    _currentUserMuted.value = false
    _muteUiState.value = ChatMuteUiState.normal()
}
