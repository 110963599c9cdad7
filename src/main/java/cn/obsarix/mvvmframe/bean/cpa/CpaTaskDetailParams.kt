package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 任务详情请求参数
 */
data class CpaTaskDetailParams(
    @SerializedName("itemId") val itemId: Int
)
