package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 超时请求 - taskId + recordId + reason
 */
data class CpaTimeoutParams(
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("recordId") val recordId: Int,
    @SerializedName("reason") val reason: String? = null
)
