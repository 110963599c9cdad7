/*
 * Gson model of one banner in the bannerlist of MineIndexBean: title, image, jump type and target,
 * and a sort order.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class MineBannerBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("jump_type") val jumpType: String = "",
    @SerializedName("jump_target") val jumpTarget: String = "",
    @SerializedName("sort_order") val sortOrder: Int = 0
)
