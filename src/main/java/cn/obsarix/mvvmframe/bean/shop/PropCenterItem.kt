/*
 * Maps one Gson-parsed entry, reading snake_case or camelCase keys; since every parameter has a
 * default, missing keys leave empty text or 0.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PropCenterItem(
    @SerializedName(value = "prop_code", alternate = ["propCode"]) val propCode: String = "",
    @SerializedName(value = "prop_name", alternate = ["propName"]) val propName: String = "",
    @SerializedName(value = "remain_num", alternate = ["remainNum"]) val remainNum: Int = 0
)
