/*
 * Carries the id of the notice to delete, sent under the key "id".
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

data class NoticeDeleteParams(
    @SerializedName("id")
    val id: Int
)
