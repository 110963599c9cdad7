/*
 * Summarises a notice group by type, name, unread count and last_message entry.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * lastMessage is nullable and defaults to null, so callers must handle a group without one.
 */
data class NoticeSummaryGroupBean(
        @SerializedName("group_type") val groupType: Int = 0,
        @SerializedName("group_name") val groupName: String = "",
        @SerializedName("unread_count") val unreadCount: Int = 0,
        @SerializedName("last_message") val lastMessage: NoticeSummaryLastMessageBean? = null
)
