/*
 * Holds one notice's title, content, publisher, publish time, jump fields and read flag as Gson
 * reads them.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so partial JSON still builds an object, and jumpType and isRead stay
 * raw ints that nothing here interprets.
 */
data class NoticeDetailBean(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("publisher")
    val publisher: String = "",
    @SerializedName("publish_time")
    val publishTime: String = "",
    @SerializedName("jump_type")
    val jumpType: Int = 0,
    @SerializedName("jump_target")
    val jumpTarget: String = "",
    @SerializedName("jump_params")
    val jumpParams: String = "",
    @SerializedName("is_read")
    val isRead: Int = 0
)
