/*
 * Payment data nested inside a recharge-order response; the response's resolve methods check these
 * fields before the top-level ones.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class RechargePayParams(
    @SerializedName(value = "orderStr", alternate = ["order_str"]) val orderStr: String = "",
    @SerializedName(value = "wechatPrepay", alternate = ["wechat_prepay"]) val wechatPrepay: WechatPrepay? = null
)
