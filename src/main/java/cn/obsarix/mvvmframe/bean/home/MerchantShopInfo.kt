/*
 * Shop avatar, name and deposit flag, read by Gson from snake_case JSON keys.
 */
package cn.obsarix.mvvmframe.bean.home

import com.google.gson.annotations.SerializedName

data class MerchantShopInfo(
    @SerializedName("shop_avatar")
    val shopAvatar: String,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("is_deposit")
    val isDeposit: Int
)
