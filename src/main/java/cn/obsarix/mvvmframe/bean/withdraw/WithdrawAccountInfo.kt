package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * 提现账户信息。
 */
data class WithdrawAccountInfo(
    @SerializedName(value = "userId", alternate = ["user_id"])
    val userId: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName(value = "alipayAccount", alternate = ["alipay_account"])
    val alipayAccount: String = "",
    @SerializedName(value = "hasMobile", alternate = ["has_mobile"])
    val hasMobile: Boolean = false,
    @SerializedName(value = "isRealName", alternate = ["is_real_name"])
    val isRealName: Boolean = false,
    @SerializedName(value = "isAlipayAuthorized", alternate = ["is_alipay_authorized"])
    val isAlipayAuthorized: Boolean = false
)
