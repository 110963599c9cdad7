/*
 * Step payload for saving: stepBasicParams is a free-form map that Gson writes out as a nested
 * JSON object.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskStepInfo(
    @SerializedName("stepId") val stepId: Int = 0,
    @SerializedName("stepType") val stepType: Int? = null,
    @SerializedName("stepDesc") val stepDesc: String? = null,
    @SerializedName("stepBasicParams") val stepBasicParams: Map<String, Any> = emptyMap()
)
