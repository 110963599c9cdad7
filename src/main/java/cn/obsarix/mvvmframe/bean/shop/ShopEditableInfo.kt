package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 店铺可编辑基础信息
 */
data class ShopEditableInfo(
    @SerializedName("shop_logo") val shopLogo: String = "",
    @SerializedName("shop_name") val shopName: String = "",
    @SerializedName("shop_type") val shopType: String = "",
    @SerializedName("shop_desc", alternate = ["shop_intro"]) val shopDesc: String = ""
)
