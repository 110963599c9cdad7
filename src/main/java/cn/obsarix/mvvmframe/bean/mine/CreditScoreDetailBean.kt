package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 信用分详情 Bean
 */
data class CreditScoreDetailBean(
    /** 当前信用分数 */
    @SerializedName("credit_score") val creditScore: Int = 0,
    /** 信用等级名称 */
    @SerializedName("credit_level") val creditLevel: String = "",
    /** 等级描述文案 */
    @SerializedName("level_desc") val levelDesc: String = "",
    /** 任务状态 */
    @SerializedName("task_status") val taskStatus: String = "",
    /** 提现状态 */
    @SerializedName("withdraw_status") val withdrawStatus: String = "",
    /** 账号状态 */
    @SerializedName("account_status") val accountStatus: String = ""
)
