package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 下单返回的 `payParams`；微信 / 支付宝按通道取用。
 */
data class PropCenterBuyPayParams(
    @SerializedName("orderStr") val orderStr: String = "",
    @SerializedName("appId") val appId: String = "",
    @SerializedName("partnerId") val partnerId: String = "",
    @SerializedName("prepayId") val prepayId: String = "",
    @SerializedName("timeStamp") val timeStamp: String = "",
    @SerializedName("nonceStr") val nonceStr: String = "",
    @SerializedName("package") val packageValue: String = "",
    @SerializedName("signType") val signType: String = "",
    @SerializedName("paySign") val paySign: String = "",
)
