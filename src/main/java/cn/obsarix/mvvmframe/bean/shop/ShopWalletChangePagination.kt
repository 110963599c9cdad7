/*
 * Paging metadata read from snake_case keys.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Without those keys it reads as page 1 of size 20 with no records.
 */
data class ShopWalletChangePagination(
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("total_count") val totalCount: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0
)
