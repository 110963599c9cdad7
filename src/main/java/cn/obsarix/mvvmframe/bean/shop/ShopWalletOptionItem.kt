/*
 * A code and name pair for one option.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * Keys may be camelCase or snake_case, and absent ones give 0 or an empty name.
 */
data class ShopWalletOptionItem(
    @SerializedName(value = "typeCode", alternate = ["type_code"]) val typeCode: Int = 0,
    @SerializedName(value = "typeName", alternate = ["type_name"]) val typeName: String = ""
)
