package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * 余额明细流向类型级联。
 */
data class UserBalanceAmountFlowTypeCascadeItem(
    @SerializedName("value")
    val value: Int = 0,
    @SerializedName("label")
    val label: String = "",
    @SerializedName("change_types")
    val changeTypes: List<UserBalanceChangeTypeCascadeItem> = emptyList(),
)
