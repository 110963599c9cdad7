package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 项目信息
 */
data class ProjectInfo(
    @SerializedName("entityId")
    val entityId: Int = 0,
    @SerializedName("entityName")
    val entityName: String = "",
    @SerializedName("entityType")
    val entityType: Int = 0,
    @SerializedName("entityTypeName")
    val entityTypeName: String = "",
    @SerializedName("platform")
    val platform: Int = 0,
    @SerializedName("platformName")
    val platformName: String = "",
    @SerializedName("deliveryStatus")
    val deliveryStatus: Int = 0,  // 1=可用
    @SerializedName("deliveryStatusName")
    val deliveryStatusName: String = "",
    @SerializedName("riskLevel")
    val riskLevel: Int = 0,
    @SerializedName("riskLevelName")
    val riskLevelName: String = "",
    @SerializedName(value = "iconUrl", alternate = ["icon_url"])
    val iconUrl: String = "",
    @SerializedName("targetIdentifier")
    val targetIdentifier: String = ""
) {
    // 是否可选择
    val isSelectable: Boolean get() = deliveryStatus == 1
}
