/*
 * Gson-mapped query parameters for a followers list, sorted "new" by default, page 1 of 20.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class MyFollowersListParams(
    @SerializedName("sort") val sort: String = "new",
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20
)
