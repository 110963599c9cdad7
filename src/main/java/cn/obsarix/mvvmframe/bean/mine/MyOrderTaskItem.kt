package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 订单任务信息 */
data class MyOrderTaskItem(
    @SerializedName("recordId") val recordId: Int = 0,
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("taskName") val taskName: String = "",
    @SerializedName("taskType") val taskType: Int = 0,
    @SerializedName("taskTypeLabel") val taskTypeLabel: String = "",
    @SerializedName("onDays") val onDays: Int = 0,
    @SerializedName("onTimes") val onTimes: Int = 0,
    @SerializedName("remainTotalQuantity") val remainTotalQuantity: Int = 0,
    @SerializedName("taskQuantityType") val taskQuantityType: Int = 0,
    @SerializedName("taskQuantity") val taskQuantity: Int = 0,
    @SerializedName("rewardAmount") val rewardAmount: Float = 0f,
    @SerializedName("rewardUnit") val rewardUnit: Int = 0,
    @SerializedName("rewardUnitName") val rewardUnitName: String = "",
    @SerializedName("actualRewardAmount") val actualRewardAmount: Float = 0f,
    @SerializedName("execMainStatus") val execMainStatus: Int = 0,
    @SerializedName("execSubStatus") val execSubStatus: Int = 0,
    @SerializedName("statusLabel") val statusLabel: String = "",
    @SerializedName("operationButtons") val operationButtons: List<MyOrderOperationButton> = emptyList()
)
