/*
 * Bundles the notice tabs with the top announcements.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * These keys are camelCase, unlike the snake_case keys of the other notice beans.
 */
data class NoticeMainResponse(
        @SerializedName("tabList") val tabList: List<NoticeTabBean> = emptyList(),
        @SerializedName("announcementList") val announcementList: List<TopAnnouncementItemBean> = emptyList()
)
