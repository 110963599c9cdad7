/*
 * Maps a shop-setup reply through Gson: ids, process and step with a numeric status and its label,
 * nested step-one and step-two data, and message, next-action and reason text.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Nested step data defaults to empty objects when that block is missing from the JSON.
 */
data class InitShopBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("shop_code") val shopCode: String = "",
    @SerializedName("process") val process: String = "",
    @SerializedName("step") val step: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("status_label") val statusLabel: String = "",
    @SerializedName("step1_data") val step1Data: InitShopStep1Data = InitShopStep1Data(),
    @SerializedName("step2_data") val step2Data: InitShopStep2Data = InitShopStep2Data(),
    @SerializedName("message") val message: String = "",
    @SerializedName("next_action") val nextAction: String = "",
    @SerializedName("reason") val reason: String = ""
)
