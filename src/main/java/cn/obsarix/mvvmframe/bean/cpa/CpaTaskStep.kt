package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 任务步骤项
 */
data class CpaTaskStep(
    @SerializedName("step_index") val stepIndex: Int = 0,
    @SerializedName("step_type") val stepType: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("is_completed") val isCompleted: Int = 0,
    @SerializedName("example_image") val exampleImage: String = "",
    @SerializedName("qr_image") val qrImage: String = "",
    @SerializedName("jump_url") val jumpUrl: String = "",
    @SerializedName("can_claim") val canClaim: Int = 0,
    @SerializedName("collect_fields") val collectFields: List<CpaCollectField> = emptyList()
)
