/*
 * One page of task process records with the total count and paging position.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys leave an empty list, total 0, page 1, size 10.
 */
data class TaskProcessListResponse(
    @SerializedName("list") val list: List<TaskProcessRecord> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("pageNum") val pageNum: Int = 1
)
