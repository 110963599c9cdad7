package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/** 任务暂停预览入参 */
data class TaskPausePreviewParams(
    @SerializedName("itemId") val itemId: Int? = null,
    @SerializedName("taskId") val taskId: Int? = null
)
