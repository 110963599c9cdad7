package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 道具购买记录。
 */
data class PurchaseRecord(
    @SerializedName("purchase_id") val purchaseId: Int = 0,
    @SerializedName("prop_name") val propName: String = "",
    @SerializedName("package_quantity") val packageQuantity: Int = 0,
    @SerializedName("pay_status") val payStatus: Int = 0,
    @SerializedName("pay_status_text") val payStatusText: String = "",
    @SerializedName("create_time") val createTime: String = "",
    @SerializedName("payable_amount") val payableAmount: String = "",
    @SerializedName("order_no") val orderNo: String = ""
)
