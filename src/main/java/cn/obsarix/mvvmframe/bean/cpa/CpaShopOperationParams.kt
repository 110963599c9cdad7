package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 店铺操作入参
 */
data class CpaShopOperationParams(
    @SerializedName("shop_id") val shopId: Int,
    @SerializedName("action") val action: String,
)
