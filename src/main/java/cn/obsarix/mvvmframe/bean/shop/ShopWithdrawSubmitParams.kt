package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 提交提现申请参数。
 */
data class ShopWithdrawSubmitParams(
    @SerializedName(value = "withdrawAmount", alternate = ["withdraw_amount"])
    val withdrawAmount: Double
)
