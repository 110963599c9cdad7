/*
 * One value-label pair, holding 0 and an empty label when keys are absent.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class AccountBalanceOptionItem(
    @SerializedName("value") val value: Int = 0,
    @SerializedName("label") val label: String = ""
)
