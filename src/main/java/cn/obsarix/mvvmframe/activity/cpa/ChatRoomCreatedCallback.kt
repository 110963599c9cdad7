/*
 * Handles a created chat room. A missing or blank room code only refreshes the task. Otherwise
 * open dialogs are dismissed and a return refresh is flagged. The chatroom screen is then launched
 * through the activity's launcher with the room code, the room name and the current task's record
 * id.
 */
package cn.obsarix.mvvmframe.activity.cpa

import android.util.Log
import cn.obsarix.mvvmframe.activity.ChatroomActivity
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateResponse

internal class ChatRoomCreatedCallback(
    private val activity: CpaTaskDetailActivity
) : (ChatRoomCreateResponse?) -> Unit {
    override fun invoke(response: ChatRoomCreateResponse?) {
        val roomCode = response?.roomCode ?: ""
        Log.d(
            "CpaRecovery",
            "createChatRoom success: roomId=${response?.roomId}" +
                " roomCode=$roomCode" +
                " roomName=${response?.roomName}"
        )
        // A null response also ends here, because its missing code becomes an empty string.
        if (roomCode.isBlank()) {
            Log.w("CpaRecovery", "createChatRoom success but roomCode is blank")
            activity.mViewModel.refreshAfterAction()
            return
        }
        activity.dialogCoordinator.dismissAll()
        // The task is refreshed when returning from the chatroom
        activity.pendingChatroomReturnRefresh = true
        activity.chatroomLauncher.launch(
            ChatroomActivity.buildIntent(
                activity,
                roomCode,
                response?.roomName ?: "",
                activity.mViewModel.currentTask.value?.userDoTaskData?.recordId,
                true
            )
        )
        Log.d("CpaRecovery", "navigate chatroom: roomCode=$roomCode")
    }

}
