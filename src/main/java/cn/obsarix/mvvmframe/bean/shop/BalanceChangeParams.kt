package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 余额变动记录请求参数
 */
data class BalanceChangeParams(
    @SerializedName("balance_type")
    val balanceType: Int? = null, // 余额类型

    @SerializedName("change_type")
    val changeType: Int? = null, // 变更类型

    @SerializedName("amount_flow_type")
    val amountFlowType: Int? = null, // 流水方向

    @SerializedName("start_date")
    val startDate: String? = null, // 开始日期

    @SerializedName("end_date")
    val endDate: String? = null, // 结束日期

    @SerializedName("page")
    val page: Int = 1,

    @SerializedName("page_size")
    val pageSize: Int = 20
)
