package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 余额汇总（金额为字符串）。 */
data class AccountBalanceSummary(
    @SerializedName("total_income") val totalIncome: String = "0.00",
    @SerializedName("total_expenditure") val totalExpenditure: String = "0.00",
    @SerializedName("total_change") val totalChange: String = "0.00",
)
