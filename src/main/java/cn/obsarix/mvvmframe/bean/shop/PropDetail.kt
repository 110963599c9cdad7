/*
 * Describes one prop as six strings that Gson maps from snake_case keys only, with no camelCase
 * fallback, leaving empty text for any missing key.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PropDetail(
    @SerializedName("prop_id") val propId: String = "",
    @SerializedName("prop_code") val propCode: String = "",
    @SerializedName("prop_name") val propName: String = "",
    @SerializedName("single_effect") val singleEffect: String = "",
    @SerializedName("combo_effect") val comboEffect: String = "",
    @SerializedName("default_price") val defaultPrice: String = "",
)
