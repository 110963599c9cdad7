/*
 * Gson-mapped pair of user tag strings; each is an empty string when its key is absent.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class UserTagsBean(
    @SerializedName("maintag")
    val maintag: String = "",
    @SerializedName("subtab")
    val subtab: String = ""
)
