package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 编辑店铺基本信息（一次多字段）请求参数
 */
data class ShopUpdateBasicParams(
    @SerializedName("shop_id")
    val shopId: Int,
    @SerializedName("shop_name")
    val shopName: String? = null,
    @SerializedName("shop_logo")
    val shopLogo: String? = null,
    @SerializedName("shop_desc")
    val shopDesc: String? = null
)
