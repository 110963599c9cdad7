package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 提交举报/投诉请求参数 */
data class ReportFeedbackSubmitParams(
    @SerializedName("type")
    val type: Int,
    @SerializedName("target_type")
    val targetType: Int,
    @SerializedName("target_id")
    val targetId: Int = 0,
    @SerializedName("target_name")
    val targetName: String = "",
    @SerializedName("category")
    val category: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("evidence_type")
    val evidenceType: Int = 0,
    @SerializedName("evidence_urls")
    val evidenceUrls: List<String> = emptyList(),
    @SerializedName("contact_way")
    val contactWay: String = "",
    @SerializedName("is_anonymous")
    val isAnonymous: Int = 0
)
