package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 会员级别中的限时活动对象。
 */
data class MemberCenterActivityBean(
    @SerializedName(value = "activityId", alternate = ["activity_id"])
    val activityId: Int = 0,
    @SerializedName(value = "activityPrice", alternate = ["activity_price"])
    val activityPrice: Double = 0.0,
    @SerializedName(value = "activityTag", alternate = ["activity_tag"])
    val activityTag: String = "",
    @SerializedName(value = "activityRemainSeconds", alternate = ["activity_remain_seconds"])
    val activityRemainSeconds: Int = 0
)
