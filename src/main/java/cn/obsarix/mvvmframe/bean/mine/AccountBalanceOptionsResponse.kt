package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/** 余额历史筛选项的响应体。 */
data class AccountBalanceOptionsResponse(
    @SerializedName("change_type") val changeType: List<AccountBalanceOptionItem> = emptyList(),
    @SerializedName("amount_flow_type") val amountFlowType: List<AccountBalanceOptionItem> = emptyList(),
    @SerializedName("amount_flow_to") val amountFlowTo: List<AccountBalanceOptionItem> = emptyList(),
    @SerializedName("amount_flow_type_change_cascade") val amountFlowTypeChangeCascade: List<UserBalanceAmountFlowTypeCascadeItem> = emptyList(),
)
