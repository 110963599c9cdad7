/*
 * Removes a session from the in-memory chat list by re-emitting the last successful list without
 * entries whose sessionId matches.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatSessionBean
import cn.obsarix.mvvmframe.config.status.ResultState

/**
 * 从聊天列表中移除指定会话。
 * 该方法只处理当前列表中的模型，不直接修改服务端会话。
 */
private suspend fun MessageViewModel.removeChatSession(sessionId: Int) {
    // If the latest cached value is not a success, nothing is emitted.
    val current = (_chatSessions.replayCache.lastOrNull()
            as? ResultState.Success<List<ChatSessionBean>>)?.data ?: return
    _chatSessions.emit(
        ResultState.onAppSuccess(
            current.filterNot { it.sessionId == sessionId }, 0, "", ""
        )
    )
}
