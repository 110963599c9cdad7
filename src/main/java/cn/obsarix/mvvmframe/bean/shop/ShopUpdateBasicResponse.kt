package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 编辑店铺基本信息（一次多字段）响应
 */
data class ShopUpdateBasicResponse(
    @SerializedName("shop_id")
    val shopId: Int = 0,
    @SerializedName("shop_code")
    val shopCode: String = "",
    @SerializedName("audit_status")
    val auditStatus: Int = 0,
    @SerializedName("audit_status_label")
    val auditStatusLabel: String = "",
    @SerializedName("message")
    val message: String = ""
)
