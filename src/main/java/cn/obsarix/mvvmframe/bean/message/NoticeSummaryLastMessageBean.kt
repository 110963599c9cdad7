package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 分组最新一条通知
 */
data class NoticeSummaryLastMessageBean(
        @SerializedName("notify_content") val notifyContent: String = ""
)
