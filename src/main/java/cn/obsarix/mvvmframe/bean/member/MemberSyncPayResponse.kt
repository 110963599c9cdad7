/*
 * Holds the message text from a Gson-parsed pay sync reply.
 */
package cn.obsarix.mvvmframe.bean.member

import com.google.gson.annotations.SerializedName

data class MemberSyncPayResponse(
    @SerializedName("message")
    val message: String = ""
)
