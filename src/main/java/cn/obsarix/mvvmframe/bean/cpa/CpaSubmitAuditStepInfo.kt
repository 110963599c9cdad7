package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 提交审核的步骤值
 */
data class CpaSubmitAuditStepInfo(
    @SerializedName("stepId")
    val stepId: Int,
    @SerializedName("stepSubmitData")
    val stepSubmitData: Any? = null,
    @SerializedName("stepSnapshot")
    val stepSnapshot: Any? = null,
)
