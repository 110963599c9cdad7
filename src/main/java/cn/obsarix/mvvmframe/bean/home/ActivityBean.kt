package cn.obsarix.mvvmframe.bean.home

import com.google.gson.annotations.SerializedName

/**
 * 首页活动数据模型
 */
data class ActivityBean(
    val id: Int,
    val name: String,
    val description: String,
    @SerializedName("reward_amount")
    val rewardAmount: Double,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
    val status: Int,
    @SerializedName("jump_type")
    val jumpType: String = "",
    @SerializedName("jump_target")
    val jumpTarget: String = ""
)
