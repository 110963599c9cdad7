package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 任务统计数据类
 */
data class CpaTaskStats(
    @SerializedName("current_reward") val currentReward: String = "",
    @SerializedName("completed_count") val completedCount: Int = 0,
    @SerializedName("task_duration") val taskDuration: Int = 0,
    @SerializedName("review_duration") val reviewDuration: String = ""
)
