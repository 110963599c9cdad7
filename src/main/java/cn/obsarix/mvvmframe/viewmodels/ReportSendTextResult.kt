/*
 * A true flag emits a success on _sendResult, and a false flag emits a retry-later toast.
 */
package cn.obsarix.mvvmframe.viewmodels

import cn.obsarix.mvvmframe.config.status.ResultState

private suspend fun ChatroomViewModel.reportSendTextResult(sent: Boolean) {
    if (sent) {
        _sendResult.emit(ResultState.onAppSuccess(true, 0, "", ""))
    } else {
        _toastEvent.emit("消息发送失败，请稍后重试")
    }
}
