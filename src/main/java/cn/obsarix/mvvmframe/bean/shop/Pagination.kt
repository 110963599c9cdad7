/*
 * Gson model of list paging metadata, defaulting to page 1 with 20 items per page.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("total_count") val totalCount: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0,
)
