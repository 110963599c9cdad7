/*
 * Paging data for notice lists, read from either naming style.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Each field parses from its camelCase key or its snake_case alternate, while Gson writes out only
 * the camelCase name.
 */
data class NoticePaginationBean(
        @SerializedName(value = "currentPage", alternate = ["current_page"]) val currentPage: Int = 1,
        @SerializedName(value = "pageSize", alternate = ["page_size"]) val pageSize: Int = 10,
        @SerializedName(value = "totalCount", alternate = ["total_count"]) val totalCount: Int = 0,
        @SerializedName(value = "totalPages", alternate = ["total_pages"]) val totalPages: Int = 1
)
