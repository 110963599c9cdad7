package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 商店下架预览请求参数
 */
data class TaskItemOfflinePreviewParams(
    /** 任务 ID */
    @SerializedName("itemId")
    val itemId: Int
)
