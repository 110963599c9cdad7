/*
 * Request body for fetching one page of notices in a group.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Only groupType must be given; with Gson's default settings a null isRead is left out of the
 * JSON.
 */
data class NoticeListParams(
        @SerializedName("group_type") val groupType: Int,
        @SerializedName("page") val page: Int = 1,
        @SerializedName("page_size") val pageSize: Int = 10,
        @SerializedName("is_read") val isRead: Int? = null
)
