package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 投诉字典主接口响应 */
data class ReportFeedbackMainResponse(
    @SerializedName("type_list")
    val typeList: List<ReportFeedbackOptionItem> = emptyList(),
    @SerializedName("target_type_list")
    val targetTypeList: List<ReportFeedbackOptionItem> = emptyList(),
    @SerializedName("category_list")
    val categoryList: List<ReportFeedbackOptionItem> = emptyList(),
    @SerializedName("evidence_type_list")
    val evidenceTypeList: List<ReportFeedbackOptionItem> = emptyList(),
    @SerializedName("target_name_hint_list")
    val targetNameHintList: List<ReportFeedbackTargetNameHintItem> = emptyList(),
    @SerializedName("limits")
    val limits: ReportFeedbackLimits = ReportFeedbackLimits()
)
