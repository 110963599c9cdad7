/*
 * Emits the exception's msg as a toast, or a fixed fallback text when msg is null.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.config.status.CustomException

private suspend fun ChatroomViewModel.emitLoadHistoryError(e: CustomException) {
    _toastEvent.emit(e.msg ?: "加载历史消息失败")
}
