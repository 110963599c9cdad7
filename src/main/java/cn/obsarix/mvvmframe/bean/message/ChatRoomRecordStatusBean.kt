package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 任务记录状态。
 *
 * @param execMainStatus 执行主状态
 * @param execSubStatus 执行子状态
 */
data class ChatRoomRecordStatusBean(
    @SerializedName("execMainStatus")
    val execMainStatus: Int = 0,
    @SerializedName("execSubStatus")
    val execSubStatus: Int = 0
)
