/*
 * Full step record as returned by the server; type-specific settings stay an untyped Gson
 * JsonObject tree for callers to read by key.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * isRequired is nullable so an absent flag differs from 0.
 */
data class PublishTaskStepDetail(
    @SerializedName("stepId") val stepId: Int = 0,
    @SerializedName("taskId") val taskId: Int = 0,
    @SerializedName("stepType") val stepType: Int = 0,
    @SerializedName("stepSort") val stepSort: Int = 0,
    @SerializedName("stepName") val stepName: String = "",
    @SerializedName("isRequired") val isRequired: Int? = null,
    @SerializedName("stepDesc") val stepDesc: String = "",
    @SerializedName("stepBasicParams") val stepBasicParams: JsonObject = JsonObject()
)
