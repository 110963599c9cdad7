/*
 * Gson model of income and withdrawable amounts as Doubles, each 0.0 when the server omits it.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class MyAssetsBean(
    @SerializedName("today_income") val todayIncome: Double = 0.0,
    @SerializedName("total_income") val totalIncome: Double = 0.0,
    @SerializedName("withdrawable_amount") val withdrawableAmount: Double = 0.0
)
