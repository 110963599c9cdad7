/*
 * Pairs an order number with an integer result; Gson writes snake_case keys and also reads
 * camelCase ones.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PropCenterSyncPayParams(
    @SerializedName(value = "order_no", alternate = ["orderNo"]) val orderNo: String,
    @SerializedName(value = "sync_result", alternate = ["syncResult"]) val syncResult: Int
)
