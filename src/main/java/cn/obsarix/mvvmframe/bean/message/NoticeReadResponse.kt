/*
 * Response wrapping a single result flag that defaults to false.
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

data class NoticeReadResponse(
        @SerializedName("result") val result: Boolean = false
)
