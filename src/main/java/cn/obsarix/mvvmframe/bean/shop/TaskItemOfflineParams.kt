package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 商店下架任务请求参数
 */
data class TaskItemOfflineParams(
    /** 任务 ID */
    @SerializedName("itemId")
    val itemId: Int
)
