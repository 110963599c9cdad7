/*
 * Gson-mapped violation-list reply that holds one page of entries, its paging data, and the option
 * lists that fill the type and appeal-status filters.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ViolationListResponse(
    @SerializedName("list") val list: List<ViolationBean> = emptyList(),
    @SerializedName("pagination") val pagination: ViolationListPagination = ViolationListPagination(),
    @SerializedName(
        value = "violation_type_options",
        alternate = ["violationTypeOptions"]
    ) val violationTypeOptions: List<ViolationFilterOption> = emptyList(),
    @SerializedName(
        value = "appeal_status_options",
        alternate = ["appealStatusOptions"]
    ) val appealStatusOptions: List<ViolationFilterOption> = emptyList()
)
