package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 任务操作响应
 */
data class CpaTaskActionResponse(
    @SerializedName("recordId") val recordId: Int = 0,
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("mainStatus") val mainStatus: Int = 0,
    @SerializedName("subStatus") val subStatus: Int = 0,
    @SerializedName("recordRewardAmount") val recordRewardAmount: String = "",
    @SerializedName("recordRewardUnit") val recordRewardUnit: Int = 0,
    @SerializedName("recordRewardUnitLabel") val recordRewardUnitLabel: String = "",
    @SerializedName("taskOperations") val taskOperations: List<CpaTaskOperation> = emptyList(),
    @SerializedName("popup") val popup: CpaPopup? = null,
    @SerializedName("status") val status: String = ""
)
