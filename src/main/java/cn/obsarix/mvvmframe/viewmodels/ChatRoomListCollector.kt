/*
 * Collects chat room list results into MessageViewModel's session stream. A success ends the
 * request, stores clamped paging values, converts the rows, and emits either a fresh list or the
 * old list merged with the new one. An error only clears the requesting flag.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatRoomListResponse
import cn.obsarix.mvvmframe.bean.message.ChatSessionBean
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 聊天列表收集器。
 * 聊天首分页和分页追加都走这里，翻页时按会话 id 去重合并。
 */
internal class ChatRoomListCollector(private val viewModel: MessageViewModel) :
    FlowCollector<ResultState<ChatRoomListResponse>> {
    override suspend fun emit(value: ResultState<ChatRoomListResponse>) {
        if (value is ResultState.Success) {
            viewModel.chatRequesting = false
            // The flag is cleared before the null check, so a success without data ends the
            // request but leaves paging and the list unchanged.
            val data = value.data ?: return
            viewModel.chatPage = data.page.coerceAtLeast(1)
            viewModel.chatPageSize = data.pageSize.coerceAtLeast(1)
            viewModel.chatTotalPage = data.totalPage.coerceAtLeast(1)
            val incoming = data.list.map { viewModel.toChatSessionBean(it) }
            // The previous list comes from the replay cache; a non-success last value means
            // merging starts from empty.
            val base = (viewModel._chatSessions.replayCache.lastOrNull()
                    as? ResultState.Success<List<ChatSessionBean>>)?.data.orEmpty()
            // Page 1 (or a clamped 0) replaces the list. Later pages append, and distinctBy keeps
            // an already shown session over its duplicate.
            val merged = if (viewModel.chatPage > 1) {
                (base + incoming).distinctBy { it.sessionId }
            } else {
                incoming
            }
            viewModel._chatSessions.emit(ResultState.onAppSuccess(merged, 0, "", ""))
        } else if (value is ResultState.Error) {
            viewModel.chatRequesting = false
        }
    }
}
