package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * 活动领奖请求参数
 */
data class ActivityReceiveRewardParams(
    @SerializedName("participation_id") val participationId: Long? = null,
    @SerializedName("activity_id") val activityId: Long? = null
)
