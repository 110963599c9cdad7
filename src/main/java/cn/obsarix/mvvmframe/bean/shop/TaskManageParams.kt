package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务管理列表请求参数
 */
data class TaskManageParams(
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 10,
    @SerializedName("itemStatus")
    val itemStatus: Int = 99,
    @SerializedName("search")
    val search: String = ""
)
