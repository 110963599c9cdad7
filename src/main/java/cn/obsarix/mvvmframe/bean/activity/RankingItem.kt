/*
 * Gson model of one ranking row, holding rank, user id, nickname and actual amount.
 */
package cn.obsarix.mvvmframe.bean.activity

import com.google.gson.annotations.SerializedName

data class RankingItem(
    val rank: Int = 0,
    @SerializedName("user_id")
    val userId: Long = 0,
    val nickname: String = "",
    @SerializedName("actual_amount")
    val actualAmount: Double = 0.0
)
