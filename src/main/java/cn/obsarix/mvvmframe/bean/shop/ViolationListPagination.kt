package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 违规记录列表的分页信息
 */
data class ViolationListPagination(
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20,
    @SerializedName("total")
    val total: Int = 0
)
