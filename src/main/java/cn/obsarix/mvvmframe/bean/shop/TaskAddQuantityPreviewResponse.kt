package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务加次预览响应
 */
data class TaskAddQuantityPreviewResponse(

    @SerializedName("taskId")
    val taskId: Int = 0,

    @SerializedName("taskName")
    val taskName: String = "",

    @SerializedName("addCount")
    val addCount: Int = 0,

    @SerializedName("taskUnitPrice")
    val taskUnitPrice: Double = 0.0,

    @SerializedName("taskUnitPriceLabel")
    val taskUnitPriceLabel: String = "",

    @SerializedName("taskUnit")
    val taskUnit: String = "",

    @SerializedName("costDetails")
    val costDetails: TaskManageCostDetails = TaskManageCostDetails(),

    @SerializedName("balanceInfo")
    val balanceInfo: TaskManageBalanceInfo = TaskManageBalanceInfo()
)
