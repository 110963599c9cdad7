package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 邀请统计
 */
data class InviteStatsBean(
    @SerializedName("title") val title: String? = "",
    @SerializedName("subtitle") val subtitle: String? = "",
    @SerializedName("reward_steps") val rewardSteps: List<List<InviteRewardStep>>? = listOf(),
    @SerializedName("reward_rule_desc_list") val rewardRuleDescList: List<String>? = listOf(),
    @SerializedName("invited_count") val invitedCount: Int? = 0,
    @SerializedName("pending_reward") val pendingReward: String? = "0.00",
    @SerializedName("total_reward") val totalReward: String? = "0.00",
    @SerializedName("total_invite_reward") val totalInviteReward: String? = "0.00",
    @SerializedName("invite_methods") val inviteMethods: List<InviteMethod>? = listOf(),
    @SerializedName("friend_count") val friendCount: String = "0位",
    @SerializedName("reward_amount") val rewardAmount: String = "¥0.00",
    @SerializedName("settled_rate") val settledRate: String = "100%",
    @SerializedName("invite_code") val inviteCode: String? = "",
    @SerializedName("invite_url", alternate = ["invite_link"]) val inviteUrl: String? = "",
    @SerializedName("invite_share_copy") val inviteShareCopy: InviteShareCopy? = null,
    @SerializedName("rule_desc") val ruleDesc: String? = "",
    @SerializedName("invite_rule") val inviteRule: String? = "",
)
