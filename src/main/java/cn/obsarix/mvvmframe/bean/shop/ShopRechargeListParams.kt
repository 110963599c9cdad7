/*
 * Paging request serialized as page and page_size, defaulting to page 1 of 20.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopRechargeListParams(
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20
)
