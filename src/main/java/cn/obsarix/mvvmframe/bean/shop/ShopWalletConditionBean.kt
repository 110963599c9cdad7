/*
 * Option lists for filtering wallet change records.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Each field accepts a camelCase key or its snake_case alternate and is empty when neither key is
 * present; the last list holds ShopWalletBalanceCascadeItem entries rather than flat options.
 */
data class ShopWalletConditionBean(
    @SerializedName(value = "balanceTypeList", alternate = ["balance_type_list"])
    val balanceTypeList: List<ShopWalletOptionItem> = emptyList(),
    @SerializedName(value = "changeTypeList", alternate = ["change_type_list"])
    val changeTypeList: List<ShopWalletOptionItem> = emptyList(),
    @SerializedName(value = "amountFlowTypeList", alternate = ["amount_flow_type_list"])
    val amountFlowTypeList: List<ShopWalletOptionItem> = emptyList(),
    @SerializedName(value = "balanceAmountFlowChangeCascade", alternate = ["balance_amount_flow_change_cascade"])
    val balanceAmountFlowChangeCascade: List<ShopWalletBalanceCascadeItem> = emptyList()
)
