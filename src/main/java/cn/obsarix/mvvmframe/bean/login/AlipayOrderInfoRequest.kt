package cn.obsarix.mvvmframe.bean.login

import com.google.gson.annotations.SerializedName

/**
 * 支付宝订单信息请求
 */
data class AlipayOrderInfoRequest(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("order_type")
    val orderType: String? = null
)
