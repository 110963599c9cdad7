/*
 * Carries one page of notices together with its pagination data.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to empty values when built in Kotlin without arguments.
 */
data class NoticeListResponse(
        @SerializedName("notice_list") val noticeList: List<NoticeItemBean> = emptyList(),
        @SerializedName("pagination") val pagination: NoticePaginationBean = NoticePaginationBean()
)
