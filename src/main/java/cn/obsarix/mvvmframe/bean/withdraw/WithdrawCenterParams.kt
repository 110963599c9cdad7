package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * 提现中心页参数。
 */
data class WithdrawCenterParams(
    @SerializedName("withdrawAmount")
    val withdrawAmount: Double? = null
)
