/*
 * Applies a room detail load result. On success it stores the room id, code, socket URL and
 * current user. It then updates the name, mute state, identity and task banner, and replaces the
 * message list. Only after that does it report the read cursor and connect the socket. On error it
 * shows a toast.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailResponse
import cn.obsarix.mvvmframe.config.status.ResultState

private suspend fun ChatroomViewModel.handleRoomDetailState(state: ResultState<ChatRoomDetailResponse>) {
    when (state) {
        is ResultState.Success -> {
            // A success with null data returns early and changes nothing.
            val room = state.data ?: return
            currentRoomId = room.roomId.toLong()
            // A blank roomCode keeps the code already held.
            currentRoomCode = room.roomCode.ifBlank { currentRoomCode }
            currentWsUrl = room.wsUrl
            currentUserId = room.currentUserId
            _roomName.value = room.roomName
            applyMuteState(room.currentUserMuted, room.currentUserMuteUntil)
            // currentUserType falls back to 0 when no member matches currentUserId.
            _roomIdentity.value = ChatRoomIdentity(
                currentUserId = room.currentUserId,
                merchantId = room.merchant.merchantId,
                userId = room.user.userId,
                currentUserType = room.members.firstOrNull { it.userId == room.currentUserId }?.userType ?: 0,
                userCode = room.user.userCode
            )
            _taskBanner.value = toTaskBanner(room.task)
            resetMessages(room.messages)
            reportRoomReadCursor(MarkReadReason.ENTER)
            connectSocket()
        }

        is ResultState.Error -> _toastEvent.emit(state.error.msg ?: "加载聊天室失败")
        else -> Unit
    }
}
