/*
 * Gson-mapped ad item fields, naming its second category by both id and code, plus its entities.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Only itemId and entitys may be omitted; both default to null.
 */
data class PublishAdItemParams(
    @SerializedName("itemId")
    val itemId: Int? = null,
    @SerializedName("secondCategoryId")
    val secondCategoryId: Int,
    @SerializedName("secondCategoryCode")
    val secondCategoryCode: String,
    @SerializedName("itemName")
    val itemName: String,
    @SerializedName("entitys")
    val entitys: List<PublishAdItemEntity>? = null
)
