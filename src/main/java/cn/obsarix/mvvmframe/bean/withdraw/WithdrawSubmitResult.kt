/*
 * Holds the result of a withdrawal submission as parsed by Gson, accepting each key in either
 * camelCase or snake_case through its alternate name.
 */
package cn.obsarix.mvvmframe.bean.withdraw

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and Gson
 * leaves any key absent from the JSON at that default.
 */
data class WithdrawSubmitResult(
    @SerializedName(value = "withdrawId", alternate = ["withdraw_id"])
    val withdrawId: Long = 0,
    @SerializedName(value = "withdrawStatus", alternate = ["withdraw_status"])
    val withdrawStatus: Int = 0,
    @SerializedName(value = "withdrawStatusDesc", alternate = ["withdraw_status_desc"])
    val withdrawStatusDesc: String = "",
    // 缺省时默认为 1
    @SerializedName(value = "withdrawMethod", alternate = ["withdraw_method"])
    val withdrawMethod: Int = 1,
    @SerializedName(value = "withdrawMethodName", alternate = ["withdraw_method_name"])
    val withdrawMethodName: String = ""
)
