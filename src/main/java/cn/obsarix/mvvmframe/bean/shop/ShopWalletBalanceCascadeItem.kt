package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 钱包变动类型筛选级联中的顶级项：余额类型 + 余额流动类型列表
 */
data class ShopWalletBalanceCascadeItem(
    @SerializedName(value = "typeCode", alternate = ["type_code"]) val typeCode: Int = 0,
    @SerializedName(value = "typeName", alternate = ["type_name"]) val typeName: String = "",
    @SerializedName(
        value = "amountFlowTypeList",
        alternate = ["amount_flow_type_list"]
    ) val amountFlowTypeList: List<ShopWalletAmountFlowCascadeItem> = emptyList(),
)
