package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

/** CPA 分阶段详情。 */
data class CpaTaskPhase(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("reward") val reward: String = "",
    @SerializedName("steps") val steps: List<CpaTaskStep> = emptyList(),
    @SerializedName("is_unlocked") val isUnlocked: Int = 1
)
