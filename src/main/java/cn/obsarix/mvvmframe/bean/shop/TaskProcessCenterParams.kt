package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/** 任务进度接口入参 */
data class TaskProcessCenterParams(
    @SerializedName("pageNum") val pageNum: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 10,
    @SerializedName("search") val search: String? = null
)
