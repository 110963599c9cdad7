package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 任务列表项。
 */
data class CpaTaskItem(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("taskName") val taskName: String = "",
    @SerializedName("taskType") val taskType: Int = 0,
    @SerializedName("taskTypeLabel") val taskTypeLabel: String = "",
    @SerializedName("taskStatusLabel") val taskStatusLabel: String = "",
    @SerializedName("onDays") val onDays: Int = 0,
    @SerializedName("onTimes") val onTimes: Int = 0,
    @SerializedName("currentReward") val currentReward: String = "",
    @SerializedName("totalEarnNum") val totalEarnNum: Int = 0,
    @SerializedName("taskDuration") val taskDuration: String = "",
    @SerializedName("auditDuration") val auditDuration: String = "",
    @SerializedName("remainTimeSeconds") val remainTimeSeconds: Int = 0,
    @SerializedName("remainTotalQuantity") val remainTotalQuantity: Int = 0,
    @SerializedName("taskQuantityType") val taskQuantityType: Int = 0,
    @SerializedName("isTimeout") val isTimeout: Boolean = false,
    @SerializedName("userDoTaskData") val userDoTaskData: CpaUserDoTaskData? = null,
    @SerializedName("taskOperations") val taskOperations: List<CpaTaskOperation> = emptyList(),
    @SerializedName("stepList") val stepList: List<CpaStepItem> = emptyList(),
    @SerializedName("failReason") val failReason: String = "",
    @SerializedName("taskDesc") val taskDesc: String = "",
    @SerializedName("taskTips") val taskTips: String = "",
    @SerializedName("appStoreData") val appStoreData: CpaAppStoreData? = null
)
