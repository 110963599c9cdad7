/*
 * When sent is true, emits a successful send result; otherwise shows a fixed failure toast.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.config.status.ResultState

private suspend fun ChatroomViewModel.reportSendMediaResult(sent: Boolean) {
    if (sent) {
        _sendResult.emit(ResultState.onAppSuccess(true, 0, "", ""))
    } else {
        _toastEvent.emit("消息发送失败，请稍后重试")
    }
}
