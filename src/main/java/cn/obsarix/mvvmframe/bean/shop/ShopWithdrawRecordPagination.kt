package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 分页信息（门店商家提现记录列表）
 */
data class ShopWithdrawRecordPagination(
    @SerializedName(value = "page", alternate = ["page_num"])
    val page: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20,
    @SerializedName(value = "total_count", alternate = ["total"])
    val totalCount: Int = 0,
    @SerializedName(value = "total_pages", alternate = ["total_page"])
    val totalPages: Int = 1
)
