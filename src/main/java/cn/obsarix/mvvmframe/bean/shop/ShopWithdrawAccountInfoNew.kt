/*
 * Withdrawal account details read from camelCase keys.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Missing strings become empty, and both Boolean flags default to false, so a response that lacks
 * them looks the same as an explicit false.
 */
data class ShopWithdrawAccountInfoNew(
    @SerializedName("userId") val userId: String = "",
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("alipayAccount") val alipayAccount: String = "",
    @SerializedName("isRealName") val isRealName: Boolean = false,
    @SerializedName("isAlipayAuthorized") val isAlipayAuthorized: Boolean = false
)
