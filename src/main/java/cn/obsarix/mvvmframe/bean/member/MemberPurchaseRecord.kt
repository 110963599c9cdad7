package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 会员购买记录 item
 */
data class MemberPurchaseRecord(
    @SerializedName(value = "order_id", alternate = ["orderId"])
    val orderId: Int = 0,
    @SerializedName(value = "level_name", alternate = ["levelName"])
    val levelName: String = "",
    @SerializedName(value = "level_num", alternate = ["levelNum"])
    val levelNum: Int = 0,
    @SerializedName(value = "validity_days", alternate = ["validityDays"])
    val validityDays: Int = 0,
    @SerializedName(value = "pay_status", alternate = ["payStatus"])
    val payStatus: Int = 0,
    @SerializedName(value = "pay_status_text", alternate = ["payStatusText"])
    val payStatusText: String = "",
    @SerializedName(value = "create_time", alternate = ["createTime"])
    val createTime: String = "",
    @SerializedName(value = "pay_amount", alternate = ["payAmount"])
    val payAmount: String = "",
    @SerializedName(value = "order_no", alternate = ["orderNo"])
    val orderNo: String = "",
    @SerializedName(value = "out_order_no", alternate = ["outOrderNo"])
    val outOrderNo: String = "",
    @SerializedName(value = "pre_order_str", alternate = ["preOrderStr"])
    val preOrderStr: String = "",
)
