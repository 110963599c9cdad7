package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 通知摘要：各分组未读数与最新一条
 */
data class NoticeSummaryResponse(
        @SerializedName("group_details") val groupDetails: List<NoticeSummaryGroupBean> = emptyList()
)
