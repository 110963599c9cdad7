package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 邀请奖励阶梯项 */
data class InviteRewardStep(
    @SerializedName("step") val step: Int? = 0,
    @SerializedName("title") val title: String? = "",
    @SerializedName("desc") val desc: String? = ""
)
