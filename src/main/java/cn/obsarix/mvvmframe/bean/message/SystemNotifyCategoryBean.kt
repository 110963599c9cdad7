package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

/**
 * 系统通知分类
 */
data class SystemNotifyCategoryBean(
    @SerializedName("category_id")
    val categoryId: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("summary")
    val summary: String = "",
    @SerializedName("unread_count")
    val unreadCount: Int = 0,
    @SerializedName("time")
    val time: Long = 0L
)
