package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 提交申诉请求体
 */
data class ViolationAppealSubmitParams(
    @SerializedName("violation_id")
    val violationId: Int,
    @SerializedName("appeal_description")
    val appealDescription: String,
    @SerializedName("evidence")
    val evidence: List<ViolationAppealSubmitEvidenceItem> = emptyList()
)
