package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 提交审核参数
 */
data class CpaSubmitAuditParams(
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("recordId")
    val recordId: Int,
    @SerializedName("stepInfo")
    val stepInfo: List<CpaSubmitAuditStepInfo> = emptyList(),
    @SerializedName("remarks")
    val remarks: String? = null,
)
