/*
 * Request body for creating a prop package order; Gson writes each field under its snake_case key.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class CreatePropOrderParams(
    @SerializedName("package_id")
    val packageId: Int,

    @SerializedName("pay_amount")
    val payAmount: String,

    @SerializedName("pay_type")
    val payType: Int,

    @SerializedName("order_no")
    val orderNo: String
)
