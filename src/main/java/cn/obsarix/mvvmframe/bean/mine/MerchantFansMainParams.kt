/*
 * Gson-mapped query parameters for listing merchant fans; by default page 1 holds 20 entries,
 * filter "all", and the keyword is empty.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class MerchantFansMainParams(
    @SerializedName("filter") val filter: String = "all",
    @SerializedName("keyword") val keyword: String = "",
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20
)
