/*
 * Request parameters for a paged balance-history query, written under snake_case keys.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * Paging starts at page 1 with 20 rows; the filters default to null, and Gson's default settings
 * leave null fields out of the output.
 */
data class AccountBalanceListParams(
    @SerializedName("page_num") val pageNum: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("change_type") val changeType: Int? = null,
    @SerializedName("amount_flow_type") val amountFlowType: Int? = null,
    @SerializedName("amount_flow_to") val amountFlowTo: Int? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null
)
