package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 提交审核预览响应。
 */
data class PublishTaskSubmitPreviewResponse(
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("ispayEscrowReward") val ispayEscrowReward: Int = 0,
    @SerializedName("escrowReward") val escrowReward: Double = 0.0,
    @SerializedName(value = "auditSubmitNotice", alternate = ["audit_submit_notice"])
    val auditSubmitNotice: String = "",
    @SerializedName("taskBasicInfo") val taskBasicInfo: PublishTaskBasicInfo = PublishTaskBasicInfo(),
    @SerializedName("costDetails") val costDetails: PublishTaskCostDetails = PublishTaskCostDetails(),
    @SerializedName("balanceInfo") val balanceInfo: PublishTaskBalanceInfo = PublishTaskBalanceInfo()
)
