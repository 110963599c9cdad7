/*
 * Carries chat messages with their origin and the count inserted at the top.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.bean.message.ChatMessageBean

data class ChatMessageUpdate(
    val messages: List<ChatMessageBean>,
    val source: Source,
    val insertedTopCount: Int = 0
) {
    enum class Source { INIT, HISTORY, SOCKET }
}
