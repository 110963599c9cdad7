/*
 * Key, hint and value triple mapped by Gson, each defaulting to an empty string.
 */
package cn.obsarix.mvvmframe.bean.cpa

import com.google.gson.annotations.SerializedName

data class CpaCollectField(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("hint")
    val hint: String = "",
    @SerializedName("value")
    val value: String = ""
)
