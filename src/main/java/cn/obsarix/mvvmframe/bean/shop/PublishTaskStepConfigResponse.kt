/*
 * Gson model of the step configuration reply: membership level, validity end and remaining days,
 * plus the step type options that can be chosen.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PublishTaskStepConfigResponse(
    @SerializedName("shopMemberLevel") val shopMemberLevel: Int = 0,
    @SerializedName("effectiveShopMemberLevel") val effectiveShopMemberLevel: Int = 0,
    @SerializedName("memberValidEnd") val memberValidEnd: String? = null,
    @SerializedName("memberRemainingDays") val memberRemainingDays: Int = 0,
    @SerializedName("stepTypes") val stepTypes: List<PublishTaskStepTypeOption> = emptyList()
)
