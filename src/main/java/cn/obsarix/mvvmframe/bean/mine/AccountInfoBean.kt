package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 账户信息。
 */
data class AccountInfoBean(
    @SerializedName("balance")
    val balance: Double = 0.0,
    @SerializedName("coin_balance")
    val coinBalance: Double = 0.0
)
