/*
 * Gson model of one participation: targets, the actual amount, day counts, a status code and popup
 * flags, with snake_case keys mapped through SerializedName.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * status needs no SerializedName because its JSON key already matches the property name; any
 * missing key falls back to its default.
 */
data class Participation(
    @SerializedName("participation_id")
    val participationId: Long = 0,
    @SerializedName("target_days")
    val targetDays: Int = 0,
    @SerializedName("target_amount")
    val targetAmount: Double = 0.0,
    @SerializedName("actual_amount")
    val actualAmount: Double = 0.0,
    @SerializedName("completed_days")
    val completedDays: Int = 0,
    @SerializedName("consecutive_days")
    val consecutiveDays: Int = 0,
    val status: Int = 0,
    @SerializedName("show_claim_reward_popup")
    val showClaimRewardPopup: Boolean = false,
    @SerializedName("show_failure_popup")
    val showFailurePopup: Boolean = false,
    @SerializedName("claimable_reward_amount")
    val claimableRewardAmount: Double = 0.0
)
