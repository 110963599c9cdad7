/*
 * Describes one notice as Gson maps it from JSON, binding each property to a snake_case key
 * through @SerializedName.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be built with no arguments; is_read and
 * jump_type stay plain integers.
 */
data class NoticeItemBean(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("notify_id") val notifyId: Int = 0,
        @SerializedName("title") val title: String = "",
        @SerializedName("content") val content: String = "",
        @SerializedName("publisher") val publisher: String = "",
        @SerializedName("publish_time") val publishTime: String = "",
        @SerializedName("jump_type") val jumpType: Int = 0,
        @SerializedName("jump_target") val jumpTarget: String = "",
        @SerializedName("jump_params") val jumpParams: String = "",
        @SerializedName("is_read") val isRead: Int = 0
)
