package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/**
 * CPA 广告列表项
 */
data class CpaAdItem(
    @SerializedName("projectName")
    val projectName: String = "",

    @SerializedName("businessCategoryName")
    val businessCategoryName: String = "",

    @SerializedName("totalReward")
    val totalReward: String = "",

    @SerializedName("nowTaskId")
    val nowTaskId: Int = 0,

    @SerializedName(alternate = ["user_task_rule"], value = "userTaskRule")
    val userTaskRule: String = "",

    @SerializedName("remainTimeSeconds")
    val remainTimeSeconds: Int = 0,

    /**
     * 广告类型 ID。
     */
    @SerializedName("adTypeId")
    val adTypeId: Int = 0,

    /**
     * 广告类型信息。
     */
    @SerializedName("adType")
    val adType: CpaAdType? = null,

    /**
     * 关联应用信息。
     */
    @SerializedName("relatedApp")
    val relatedApp: CpaRelatedApp? = null
)
