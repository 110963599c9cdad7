/*
 * One entity of an ad item: a required entityId and an optional downloadUrl.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishAdItemEntity(
    @SerializedName("entityId")
    val entityId: Int,
    @SerializedName("downloadUrl")
    val downloadUrl: String? = null
)
