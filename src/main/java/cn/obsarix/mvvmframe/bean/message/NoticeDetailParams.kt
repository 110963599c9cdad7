/*
 * Carries the id of the notice whose detail is requested, under "id".
 */
package cn.obsarix.mvvmframe.bean.message

import com.google.gson.annotations.SerializedName

data class NoticeDetailParams(
    @SerializedName("id")
    val id: Int
)
