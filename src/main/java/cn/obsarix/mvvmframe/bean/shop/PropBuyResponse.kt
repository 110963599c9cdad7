package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 道具购买响应
 */
data class PropBuyResponse(
    @SerializedName("package_id")
    val packageId: Int = 0,
    @SerializedName("package_name")
    val packageName: String = "",
    @SerializedName("order_no")
    val orderNo: String = "",
    @SerializedName("pay_status")
    val payStatus: Int = 0,
    @SerializedName("pay_status_text")
    val payStatusText: String = "",
    @SerializedName("pre_order_str")
    val preOrderStr: String = "",
    @SerializedName("order_str")
    val orderStr: String = "",
    @SerializedName("wechat_prepay")
    val wechatPrepay: WechatPrepay? = null
)
