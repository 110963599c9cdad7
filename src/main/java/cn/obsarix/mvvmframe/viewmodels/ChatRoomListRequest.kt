/*
 * Cuts the sample chat sessions into one page and emits that page to the view model's chat session
 * flow. A refresh replaces the list and a load-more appends to it. The page counters are updated
 * afterwards.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatSessionBean
import cn.obsarix.mvvmframe.config.status.ResultState
import app.mock.MessageSamples

private class ChatRoomListRequest(
    private val isRefresh: Boolean,
    private val viewModel: MessageViewModel,
) {

    suspend fun run() {
        val source = MessageSamples.instance.chatSessions()
        val page =
            if (isRefresh) {
                1
            } else {
                viewModel.chatPage + 1
            }
        // For page 2 at 20 per page, this takes indices 20 until 40, cut off at the source size.
        val from = ((page - 1) * viewModel.chatPageSize).coerceAtLeast(0)
        val to = (from + viewModel.chatPageSize).coerceAtMost(source.size)
        val pageData = if (from >= source.size) {
            emptyList()
        } else {
            source.subList(from, to)
        }
        if (isRefresh) {
            viewModel._chatSessions.emit(ResultState.onAppSuccess(pageData, 0, "", ""))
        } else {
            // If the replay cache holds anything other than a success state, the current list
            // counts as empty.
            val current = (viewModel._chatSessions.replayCache.lastOrNull() as? ResultState.Success<List<ChatSessionBean>>)?.data
                .orEmpty()

            // append the next page, dropping sessions that are already listed
            viewModel._chatSessions.emit(ResultState.onAppSuccess((current + pageData).distinctBy { it.sessionId }, 0, "", ""))
        }
        // This is ceiling division: 45 sessions at 20 per page give 3 pages, and an empty source
        // counts as one page.
        viewModel.chatTotalPage = if (source.isNotEmpty()) { (source.size + viewModel.chatPageSize - 1) / viewModel.chatPageSize } else { 1 }
        viewModel.chatPage = page.coerceAtMost(viewModel.chatTotalPage)
    }
}
