package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * 任务详情
 */
data class CpaTaskDetailBean(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("task_name") val taskName: String = "",
    @SerializedName("task_icon") val taskIcon: String = "",
    @SerializedName("task_type") val taskType: Int = 1,
    @SerializedName("total_reward") val totalReward: String = "",
    @SerializedName("time_limit") val timeLimit: Long = 0,
    @SerializedName("task_status") val taskStatus: Int = 0,
    @SerializedName("merchant") val merchant: CpaMerchantInfo = CpaMerchantInfo(),
    @SerializedName("stats") val stats: CpaTaskStats = CpaTaskStats(),
    @SerializedName("phases") val phases: List<CpaTaskPhase> = emptyList(),
    @SerializedName("task_desc") val taskDesc: String = ""
)
