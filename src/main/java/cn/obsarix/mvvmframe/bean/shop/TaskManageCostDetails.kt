package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 费用明细
 */
data class TaskManageCostDetails(
    @SerializedName("managedRewardAmount")
    val managedRewardAmount: Double = 0.0,
    @SerializedName("managedRewardAmountLabel")
    val managedRewardAmountLabel: String = "",
    @SerializedName("techFeeRate")
    val techFeeRate: Double = 0.0,
    @SerializedName("techFeeRatePercent")
    val techFeeRatePercent: Int = 0,
    @SerializedName("techFeeAmount")
    val techFeeAmount: Double = 0.0,
    @SerializedName("techFeeAmountLabel")
    val techFeeAmountLabel: String = "",
    @SerializedName("totalAmount")
    val totalAmount: Double = 0.0,
    @SerializedName("totalAmountLabel")
    val totalAmountLabel: String = ""
)
