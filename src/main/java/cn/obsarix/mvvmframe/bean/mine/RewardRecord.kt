/*
 * Maps one reward record from snake_case JSON keys to Kotlin properties through Gson annotations.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class RewardRecord(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("task_name") val taskName: String = "",
    @SerializedName("reward_amount") val rewardAmount: String = "",
    @SerializedName("status") val status: Int = 0
)
