package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 余额明细变更类型级联。
 */
data class UserBalanceChangeTypeCascadeItem(
    @SerializedName("value")
    val value: Int = 0,
    @SerializedName("label")
    val label: String = "",
    @SerializedName("amount_flow_to")
    val amountFlowTo: List<AccountBalanceOptionItem> = emptyList(),
)
