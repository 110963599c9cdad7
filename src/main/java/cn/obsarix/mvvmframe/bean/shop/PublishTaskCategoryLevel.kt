/*
 * Describes one category level read by Gson, including its minimum price and quantity; from
 * operRole on, each field also accepts an alternate key in the other naming style, and output uses
 * the value name.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskCategoryLevel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("categoryCode") val categoryCode: String = "",
    @SerializedName("categoryName") val categoryName: String = "",
    @SerializedName(value = "operRole", alternate = ["oper_role"]) val operRole: String = "",
    @SerializedName(value = "video_url", alternate = ["videoUrl"]) val videoUrl: String = "",
    @SerializedName(value = "operationType", alternate = ["operation_type"]) val operationType: Int = 0,
    @SerializedName(value = "merchantVideoCover", alternate = ["merchant_video_cover"]) val merchantVideoCover: String = "",
    @SerializedName(value = "minPrice", alternate = ["min_price"]) val minPrice: Double = 0.0,
    @SerializedName(value = "minQuantity", alternate = ["min_quantity"]) val minQuantity: Int = 0
)
