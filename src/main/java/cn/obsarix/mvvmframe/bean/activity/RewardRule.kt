/*
 * Pairs a rank with an amount, and its JSON keys match the property names directly.
 */
package cn.obsarix.mvvmframe.bean.activity

data class RewardRule(
    val rank: Int = 0,
    val amount: Double = 0.0
)
