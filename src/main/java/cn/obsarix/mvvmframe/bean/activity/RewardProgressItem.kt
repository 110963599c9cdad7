/*
 * Gson model of one reward's progress, with current and target values, the reward amount, nested
 * RewardRule entries and a progress percent.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * A missing reward_rules key gives an empty list instead of null.
 */
data class RewardProgressItem(
    val type: String = "",
    val name: String = "",
    @SerializedName("reward_desc")
    val rewardDesc: String = "",
    val current: Double = 0.0,
    val target: Double = 0.0,
    @SerializedName("target_unit")
    val targetUnit: String = "",
    @SerializedName("reward_amount")
    val rewardAmount: Double = 0.0,
    @SerializedName("reward_rules")
    val rewardRules: List<RewardRule> = emptyList(),
    val status: String = "",
    @SerializedName("progress_percent")
    val progressPercent: Float = 0f
)
