package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 钱包变动级联中的二级项：余额流动类型 + 变动类型列表
 */
data class ShopWalletAmountFlowCascadeItem(
    @SerializedName(value = "typeCode", alternate = ["type_code"]) val typeCode: Int = 0,
    @SerializedName(value = "typeName", alternate = ["type_name"]) val typeName: String = "",
    @SerializedName(
        value = "changeTypeList",
        alternate = ["change_type_list"]
    ) val changeTypeList: List<ShopWalletOptionItem> = emptyList(),
)
