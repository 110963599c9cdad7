/*
 * Gson model holding a single withdraw amount.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Defaults to null, which Gson omits unless serializeNulls is enabled.
 */
data class ShopWithdrawMainParams(
    @SerializedName(value = "withdrawAmount", alternate = ["withdraw_amount"])
    val withdrawAmount: Double? = null
)
