package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * 提交提现请求
 */
data class WithdrawSubmitParams(
    @SerializedName("withdrawAmount")
    val withdrawAmount: Double,
    @SerializedName("withdrawMethod")
    val withdrawMethod: Int = 1,
)
