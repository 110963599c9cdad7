package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/** 任务进度接口响应 */
data class TaskProcessCenterResponse(
    @SerializedName("list") val list: List<TaskProcessCenterCard> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("pageNum") val pageNum: Int = 1
)
