/*
 * Gson model of one announcement, mapping snake_case keys to camelCase properties; each field has
 * a default, so a missing key yields 0 or empty.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * All fields are vals, so changing the read state means copy() with a new isRead.
 */
data class AnnouncementBean(
    @SerializedName("id")         val id: Int = 0,
    @SerializedName("title")      val title: String = "",
    @SerializedName("content")    val content: String = "",
    @SerializedName("publisher")  val publisher: String = "",
    @SerializedName("publish_time") val publishTime: String = "",
    @SerializedName("jump_type")  val jumpType: Int = 0,
    @SerializedName("jump_target") val jumpTarget: String = "",
    @SerializedName("jump_params") val jumpParams: String = "",
    @SerializedName("is_read")    val isRead: Int = 0
)
