/*
 * Holds a shop's detail data as read by Gson, with one JSON key per field and a default for every
 * field.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * The follow and block flags stay as Int rather than Boolean, and score, task count and settle
 * speed stay as strings, so callers must interpret or format them.
 */
data class ShopDetailInfo(
    @SerializedName("shop_id")    val shopId: Int = 0,
    @SerializedName("shop_name")  val shopName: String = "",
    @SerializedName("shop_avatar") val shopAvatar: String = "",
    @SerializedName("score")      val score: String = "",
    @SerializedName("cert_icon")  val certIcon: String = "",
    @SerializedName("is_followed") val isFollowed: Int = 0,
    @SerializedName("is_blocked")  val isBlocked: Int = 0,
    @SerializedName("tags")       val tags: List<String> = emptyList(),
    @SerializedName("description") val description: String = "",
    @SerializedName("cert_type")  val certType: String = "",
    @SerializedName("credit_level") val creditLevel: String = "",
    @SerializedName("task_count") val taskCount: String = "",
    @SerializedName("settle_speed") val settleSpeed: String = "",
)
