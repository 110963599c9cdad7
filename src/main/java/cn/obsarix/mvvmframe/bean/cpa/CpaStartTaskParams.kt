package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 开始任务入参
 */
data class CpaStartTaskParams(
    @SerializedName("itemId") val itemId: Int,
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("isInstalled") val isInstalled: Boolean? = null,
)
