package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 入驻流程查询响应
 */
data class MerchantProcessAuditResponse(
    @SerializedName("recordId") val recordId: Int = 0,
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("mainStatus") val mainStatus: Int = 0,
    @SerializedName("subStatus") val subStatus: Int = 0,
    @SerializedName("recordRewardAmount") val recordRewardAmount: String = "",
    @SerializedName("recordRewardUnit") val recordRewardUnit: Int = 0,
    @SerializedName("recordRewardUnitLabel") val recordRewardUnitLabel: String = "",
    @SerializedName("taskOperations") val taskOperations: List<MerchantProcessTaskOperation> = emptyList(),
    // 兼容字段别名
    @SerializedName(value = "auditResult", alternate = ["audit_result"]) val auditResult: Int = 0,
)
