/*
 * Groups the message home payload: chat sessions, notification categories and the latest
 * announcement, read from snake_case keys.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * The lists default to empty, so a missing key gives an empty list instead of null.
 */
data class MessageHomeData(
    @SerializedName("chat_sessions")
    val chatSessions: List<ChatSessionBean> = emptyList(),
    @SerializedName("notify_categories")
    val notifyCategories: List<SystemNotifyCategoryBean> = emptyList(),
    @SerializedName("latest_announcement")
    val latestAnnouncement: String = ""
)
