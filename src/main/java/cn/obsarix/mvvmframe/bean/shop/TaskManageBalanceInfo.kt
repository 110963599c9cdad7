/*
 * Carries a balance and a recharge amount, each with a label string, as Gson reads them from JSON.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * When the JSON has no isBalanceSufficient key, the balance counts as sufficient.
 */
data class TaskManageBalanceInfo(
    @SerializedName("currentBalance") val currentBalance: Double = 0.0,
    @SerializedName("currentBalanceLabel") val currentBalanceLabel: String = "",
    @SerializedName("isBalanceSufficient") val isBalanceSufficient: Boolean = true,
    @SerializedName("rechargeAmount") val rechargeAmount: Double = 0.0,
    @SerializedName("rechargeAmountLabel") val rechargeAmountLabel: String = "",
)
