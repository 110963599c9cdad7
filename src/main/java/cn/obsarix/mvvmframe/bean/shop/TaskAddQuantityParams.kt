package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 任务加量入参。
 *
 * @property taskId 任务 ID。
 * @property addCount 新增数量。
 */
data class TaskAddQuantityParams(
    @SerializedName("taskId") val taskId: Int,
    @SerializedName("addCount") val addCount: Int
)
