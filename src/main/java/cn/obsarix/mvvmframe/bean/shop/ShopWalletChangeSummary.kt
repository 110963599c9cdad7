/*
 * Wallet totals read from camelCase keys.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Each amount is a Double that falls back to 0.0 when its key is absent.
 */
data class ShopWalletChangeSummary(
    @SerializedName("totalIncome") val totalIncome: Double = 0.0,
    @SerializedName("totalExpenditure") val totalExpenditure: Double = 0.0,
    @SerializedName("currentBalance") val currentBalance: Double = 0.0
)
