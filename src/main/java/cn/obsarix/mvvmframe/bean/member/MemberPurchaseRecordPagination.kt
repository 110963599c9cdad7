package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

/**
 * 消费记录分页信息
 */
data class MemberPurchaseRecordPagination(
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20,
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("total_pages")
    val totalPages: Int = 0
)
