package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 分页块；兼容 `page_size` / `totalPages` 等别名。 */
data class AccountBalancePagination(
    @SerializedName(value = "currentPage", alternate = ["current_page", "page_num", "page"])
    val currentPage: Int = 1,
    @SerializedName(value = "pageSize", alternate = ["page_size"])
    val pageSize: Int = 20,
    @SerializedName(value = "totalCount", alternate = ["total_count", "total"])
    val totalCount: Int = 0,
    @SerializedName(value = "totalPages", alternate = ["total_pages", "total_page", "totalPage"])
    val totalPages: Int = 1,
)
