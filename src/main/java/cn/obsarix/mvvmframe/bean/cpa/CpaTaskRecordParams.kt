package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 任务记录请求 - taskId + recordId
 */
data class CpaTaskRecordParams(
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("recordId") val recordId: Int
)
