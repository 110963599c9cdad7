package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * 活动主页面响应
 */
data class ActivityMainResponse(
    @SerializedName("activity_info")
    val activityInfo: ActivityInfo = ActivityInfo(),

    @SerializedName("activity_rules")
    val activityRules: List<ActivityRule> = emptyList(),

    val participation: Participation? = null,

    @SerializedName("reward_progress")
    val rewardProgress: List<RewardProgressItem> = emptyList(),

    @SerializedName("daily_checkin")
    val dailyCheckin: DailyCheckin? = null,

    val ranking: List<RankingItem> = emptyList(),

    @SerializedName("task_recommend")
    val taskRecommend: List<TaskRecommendItem> = emptyList()
)
