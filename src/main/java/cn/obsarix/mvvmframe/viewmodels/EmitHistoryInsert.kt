/*
 * Reports a history load as a HISTORY-sourced message update that carries insertedTopCount.
 */
package cn.obsarix.mvvmframe.viewmodels

private suspend fun ChatroomViewModel.emitHistoryInsert(insertedTopCount: Int) {
    emitMessageUpdate(ChatMessageUpdate.Source.HISTORY, insertedTopCount)
}
