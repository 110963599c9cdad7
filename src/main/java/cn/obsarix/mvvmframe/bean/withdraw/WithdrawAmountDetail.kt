package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * 提现金额明细。
 */
data class WithdrawAmountDetail(
    @SerializedName(value = "withdrawAmount", alternate = ["withdraw_amount"])
    val withdrawAmount: String = "0.00",
    @SerializedName(value = "feeAmount", alternate = ["fee_amount"])
    val feeAmount: String = "0.00",
    @SerializedName(value = "actualAmount", alternate = ["actual_amount"])
    val actualAmount: String = "0.00"
)
