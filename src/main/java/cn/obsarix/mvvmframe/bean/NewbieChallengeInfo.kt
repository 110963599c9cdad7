/*
 * Holds the newbie challenge state read from JSON through Gson's snake_case names, gives every
 * field a default, and derives progress figures from earned and target.
 */
package cn.obsarix.mvvmframe.bean

import com.google.gson.annotations.SerializedName

data class NewbieChallengeInfo(
    @SerializedName("status") val status: String = "not_joined",
    @SerializedName("earned") val earned: Double = 0.0,
    @SerializedName("target") val target: Double = 100.0,
    @SerializedName("remaining_days") val remainingDays: Int = 0,
    @SerializedName("remaining_hours") val remainingHours: Int = 0,
    @SerializedName("reward_amount") val rewardAmount: Double = 18.8,
    @SerializedName("marquee_list") val marqueeList: List<String> = listOf(),
    @SerializedName("task_list") val taskList: List<NewbieTaskItem> = listOf()
) {
    /**
     * The ratio is clamped to 0..1, so earned 50 of target 100 gives 0.5 and earned 150 gives 1.0.
     */
    val progressPercent: Float
        get() = (earned / target).coerceIn(0.0, 1.0).toFloat()

    /**
     * This is never negative: earned 120 against target 100 gives 0.0.
     */
    val remaining: Double
        get() = (target - earned).coerceAtLeast(0.0)
}
