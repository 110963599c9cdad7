/*
 * Routes each socket event into view model state. Subscribe and online-list events replace the
 * online user ids. New messages are inserted into the list, errors become toasts, and pongs are
 * ignored.
 */
package cn.obsarix.mvvmframe.viewmodels

import chat.ChatSocketManager

private suspend fun ChatroomViewModel.handleSocketEvent(event: ChatSocketManager.SocketEvent) {
    when (event) {
        is ChatSocketManager.SocketEvent.SubscribedEvent -> {
            _onlineUserIds.value = event.onlineUserIds
        }

        is ChatSocketManager.SocketEvent.OnlineListEvent -> {
            _onlineUserIds.value = event.userIds
        }

        is ChatSocketManager.SocketEvent.NewMessageEvent -> {
            // Converts the socket payload to a ChatMessageBean before insertion.
            val message = event.message.toChatMessageBean()
            insertMessageOrdered(message)
        }

        is ChatSocketManager.SocketEvent.ErrorEvent -> _toastEvent.emit(event.message)
        ChatSocketManager.SocketEvent.PongEvent -> Unit
    }
}
