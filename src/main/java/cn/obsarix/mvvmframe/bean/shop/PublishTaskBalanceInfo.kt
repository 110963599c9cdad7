/*
 * Holds the publish-task balance check read by Gson: each field maps from the JSON key in its
 * annotation, and a missing key keeps its default.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskBalanceInfo(
    @SerializedName("currentBalance") val currentBalance: Double = 0.0,
    @SerializedName("currentBalanceLabel") val currentBalanceLabel: String = "",
    @SerializedName("isBalanceSufficient") val isBalanceSufficient: Boolean = false,
    @SerializedName("rechargeAmount") val rechargeAmount: Double = 0.0,
    @SerializedName("rechargeAmountLabel") val rechargeAmountLabel: String = ""
)
