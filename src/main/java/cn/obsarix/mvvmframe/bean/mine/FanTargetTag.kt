/*
 * Holds one tag pair, a dimension name and a value name, read by Gson from camelCase or snake_case
 * keys.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class FanTargetTag(
    @SerializedName(value = "dimensionName", alternate = ["dimension_name"])
    val dimensionName: String = "",
    @SerializedName(value = "valueName", alternate = ["value_name"])
    val valueName: String = ""
)
