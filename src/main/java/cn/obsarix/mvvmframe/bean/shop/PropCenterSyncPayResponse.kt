/*
 * Holds one message text from Gson, empty when the key is missing.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PropCenterSyncPayResponse(
    @SerializedName("message") val message: String = ""
)
