package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 商户提现金额详情
 *
 */
data class ShopWithdrawAmountDetailNew(
    @SerializedName("withdrawAmount")
    val withdrawAmount:String ="0.00",
    @SerializedName("feeAmount")
    val feeAmount:String ="0.00",//手续费
    @SerializedName("actualAmount")
    val actualAmount:String ="0.00"//实际到账
)
