package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 道具套餐购买下单请求体。
 */
data class PropCenterBuyOrderParams(
    @SerializedName("package_id") val packageId: Int,
    @SerializedName("pay_amount") val payAmount: String,
    @SerializedName("pay_type") val payType: Int,
)
