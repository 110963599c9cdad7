/*
 * Groups three reward amounts, each a Double that defaults to zero.
 */
package cn.obsarix.mvvmframe.bean.mine

data class ShopRewardStats(
    val totalReward: Double = 0.0, // 累计稿酬
    val earnedAmount: Double = 0.0, // 已到账金额
    val unearnedAmount: Double = 0.0, // 未到账金额
)
