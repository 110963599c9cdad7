package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * 活动领奖响应
 */
data class ActivityReceiveRewardResponse(
    @SerializedName("total_amount") val totalAmount: String = "",
    @SerializedName("participation_id") val participationId: Long = 0L
)
