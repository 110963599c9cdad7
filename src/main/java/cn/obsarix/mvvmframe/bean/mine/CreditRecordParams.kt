/*
 * Paging parameters for credit records, serialized by Gson; the defaults request the first page of
 * 20.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

data class CreditRecordParams(
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20
)
