/*
 * Holds an invite code that Gson serializes under the JSON key invite_code.
 */
package cn.obsarix.mvvmframe.bean.mine

import com.google.gson.annotations.SerializedName

/**
 * inviteCode has no default, so each instance must be given one.
 */
data class InviteBindPreParams(
    @SerializedName("invite_code")
    val inviteCode: String
)
