/*
 * Describes one activity as parsed by Gson, with snake_case keys mapped to camelCase properties.
 * Any missing key falls back to a zero or empty default.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

data class ActivityInfo(
    val id: Long = 0,
    val name: String = "",
    val description: String = "",
    @SerializedName("total_reward") val totalReward: Double = 0.0,
    @SerializedName("remain_seconds") val remainSeconds: Long = 0,
    @SerializedName("activity_type") val activityType: Int = 0,
    @SerializedName("jump_type") val jumpType: String = "",
    @SerializedName("jump_target") val jumpTarget: String = "",
)
