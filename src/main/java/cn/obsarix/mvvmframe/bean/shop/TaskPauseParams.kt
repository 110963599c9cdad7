package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/** 任务暂停请求入参 */
data class TaskPauseParams(
    @SerializedName("itemId") val itemId: Int? = null,
    @SerializedName("taskId") val taskId: Int? = null
)
