/*
 * Gson-mapped item id and title, defaulting to 0 and an empty string.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishAdItemResponse(
    @SerializedName("itemId")
    val itemId: Int = 0,
    @SerializedName("itemTitle")
    val itemTitle: String = ""
)
