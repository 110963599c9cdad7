package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 弹窗信息。
 */
data class CpaPopup(
    @SerializedName("popupType") val popupType: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("amount") val amount: String = "",
    @SerializedName("buttons") val buttons: List<CpaPopupButton> = emptyList(),
    @SerializedName("recordId") val recordId: Int = 0,
    @SerializedName("recordRewardAmount") val recordRewardAmount: String = "",
    @SerializedName("recordRewardUnit") val recordRewardUnit: Int = 0,
    @SerializedName("recordRewardUnitLabel") val recordRewardUnitLabel: String = "",
    @SerializedName("taskName") val taskName: String = "",
)
