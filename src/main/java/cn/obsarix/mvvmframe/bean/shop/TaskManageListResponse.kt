package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务管理列表响应
 */
data class TaskManageListResponse(
    @SerializedName("statusCondition")
    val statusCondition: List<TaskManageStatusCondition> = emptyList(),
    @SerializedName("list")
    val list: List<TaskManageCardBean> = emptyList(),
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("pageSize")
    val pageSize: Int = 10,
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("search")
    val search: String = ""
)
