package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 信用分记录
 */
data class CreditScoreRecordBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    /** 分数变化量 */
    @SerializedName("score_change") val scoreChange: Int = 0,
    @SerializedName("description") val description: String = "",
    /** 变更前的分数 */
    @SerializedName("score_before") val scoreBefore: Int = 0,
    /** 变更后的分数 */
    @SerializedName("score_after") val scoreAfter: Int = 0,
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("operator") val operator: String = ""
)
