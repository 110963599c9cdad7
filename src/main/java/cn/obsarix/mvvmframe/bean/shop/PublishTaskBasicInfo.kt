/*
 * Carries a task's name, quantity and unit price from JSON via Gson, with the price given both as
 * a number and as a display label.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskBasicInfo(
    @SerializedName("taskName") val taskName: String = "",
    @SerializedName("taskQuantity") val taskQuantity: Int = 0,
    @SerializedName("taskUnitPrice") val taskUnitPrice: Double = 0.0,
    @SerializedName("taskUnitPriceLabel") val taskUnitPriceLabel: String = ""
)
