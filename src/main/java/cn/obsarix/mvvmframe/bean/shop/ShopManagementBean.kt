package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 店铺管理页数据
 */
data class ShopManagementBean(
    @SerializedName("shop_id") val shopId: Int = 0,
    @SerializedName("shop_code") val shopCode: String = "",
    @SerializedName("basic_info") val basicInfo: ShopEditableInfo = ShopEditableInfo(),
    @SerializedName("auth_info") val authInfo: ShopAuthInfo = ShopAuthInfo(),
    @SerializedName("contact_info") val contactInfo: ShopContactInfo = ShopContactInfo()
)
