/*
 * Wraps the message text returned by a payment sync, empty if absent.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopRechargeSyncPayResponse(
    @SerializedName("message")
    val message: String = "",
)
