/*
 * Paging metadata that accepts snake_case or camelCase keys. The defaults describe page 1 with 20
 * items per page and zero totals.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class FanPagination(
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName(value = "page_size", alternate = ["pageSize"])
    val pageSize: Int = 20,
    @SerializedName(value = "total_count", alternate = ["totalCount"])
    val totalCount: Int = 0,
    @SerializedName(value = "total_pages", alternate = ["totalPages"])
    val totalPages: Int = 0
)
