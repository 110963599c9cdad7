/*
 * Pairs a first-level and a second-level category, both nullable, so either may be absent from the
 * JSON.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskBusinessCategory(
    @SerializedName("firstLevel") val firstLevel: PublishTaskCategoryLevel? = null,
    @SerializedName("secondLevel") val secondLevel: PublishTaskCategoryLevel? = null
)
