/*
 * Gson-mapped announcement record in which every field has a default, so a JSON object missing any
 * key still yields a complete instance holding zeros or empty strings.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Title and content also accept the keys notify_title and notify_content, so either naming fills
 * the same properties.
 */
data class TopAnnouncementItemBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("notify_id") val notifyId: Int = 0,
    @SerializedName(value = "title", alternate = ["notify_title"]) val title: String = "",
    @SerializedName(value = "content", alternate = ["notify_content"]) val content: String = "",
    @SerializedName("jump_type") val jumpType: Int = 0,
    @SerializedName("jump_target") val jumpTarget: String = "",
    @SerializedName("jump_params") val jumpParams: String = "",
    @SerializedName("is_read") val isRead: Int = 0,
    @SerializedName("publish_time") val publishTime: String = ""
)
