/*
 * Logs a failed chat room creation with its code and message, shows the error toast, then asks the
 * view model to refresh after the action.
 */
package cn.obsarix.mvvmframe.activity.cpa

import android.util.Log
import cn.obsarix.mvvmframe.config.status.CustomException

internal class ChatRoomFailureCallback(
    private val activity: CpaTaskDetailActivity
) : (CustomException) -> Unit {
    override fun invoke(it: CustomException) {
        Log.e(
            "CpaRecovery",
            "createChatRoom failed: code=${it.code} msg=${it.msg}"
        )
        activity.showApiErrorToast(it)
        activity.mViewModel.refreshAfterAction()
    }

}
