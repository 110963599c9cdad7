/*
 * Order creation result read from order_no and order_str, each empty when absent.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopRechargeOrderResponse(
    @SerializedName("order_no")
    val orderNo: String = "",
    @SerializedName("order_str")
    val orderStr: String = ""
)
