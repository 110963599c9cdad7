package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 举报反馈字段限制 */
data class ReportFeedbackLimits(
    @SerializedName("content_max_length") val contentMaxLength: Int = 2000,
    @SerializedName("target_name_max_length") val targetNameMaxLength: Int = 255,
    @SerializedName("evidence_url_max_count") val evidenceUrlMaxCount: Int = 9
)
