/*
 * Gson-mapped violation-list request that pairs optional category and appeal-status filters with a
 * default paging block.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ViolationListParams(
    @SerializedName("violation_category") val violationCategory: Int? = null,
    @SerializedName("appeal_status") val appealStatus: Int? = null,
    @SerializedName("pagination") val pagination: ViolationListPaginationParams = ViolationListPaginationParams()
)
