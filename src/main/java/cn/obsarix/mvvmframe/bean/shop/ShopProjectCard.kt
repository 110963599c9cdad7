package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 项目卡片
 */
data class ShopProjectCard(
    @SerializedName("project_id") val projectId: Int = 0,
    @SerializedName("app_icon") val appIcon: String = "",
    @SerializedName("app_name") val appName: String = "",
    @SerializedName("project_name") val projectName: String = "",
    @SerializedName("project_status") val projectStatus: String = "",
    @SerializedName("total_reward") val totalReward: String = "",
    @SerializedName("earned_reward") val earnedReward: String = "",
    @SerializedName("subtasks") val subtasks: List<ShopSubtask> = emptyList()
)
