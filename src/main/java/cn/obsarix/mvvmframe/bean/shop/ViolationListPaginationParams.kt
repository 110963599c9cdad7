/*
 * Gson-mapped paging request that defaults to page one with twenty entries.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ViolationListPaginationParams(
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 20
)
