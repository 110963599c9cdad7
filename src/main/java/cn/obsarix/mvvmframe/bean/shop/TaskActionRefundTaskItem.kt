package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 单个任务退款项。
 *
 * @property title 标题。
 * @property content 内容。
 */
data class TaskActionRefundTaskItem(
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = ""
)
