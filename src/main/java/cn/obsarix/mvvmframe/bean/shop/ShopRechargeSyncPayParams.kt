/*
 * Carries an order number and an integer result code, which Gson writes under order_no and
 * sync_result.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ShopRechargeSyncPayParams(
    @SerializedName(value = "order_no", alternate = ["orderNo"])
    val orderNo: String,
    @SerializedName(value = "sync_result", alternate = ["syncResult"])
    val syncResult: Int,
)
