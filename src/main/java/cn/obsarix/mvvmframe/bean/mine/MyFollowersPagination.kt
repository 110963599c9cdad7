package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * @des 我的粉丝分页信息
 */
data class MyFollowersPagination(
    @SerializedName(value = "page", alternate = ["currentPage", "page_num"]) val page: Int = 1,
    @SerializedName(value = "page_size", alternate = ["pageSize"]) val pageSize: Int = 20,
    @SerializedName(value = "total_count", alternate = ["totalCount", "total"]) val totalCount: Int = 0,
    @SerializedName(value = "total_pages", alternate = ["totalPages", "total_page"]) val totalPages: Int = 0
)
