/*
 * Immutable data class bundling four integer fields and a string code; every field has a default
 * value.
 */
package cn.obsarix.mvvmframe.viewmodels

data class ChatRoomIdentity(
    val currentUserId: Int = 0,
    val merchantId: Int = 0,
    val userId: Int = 0,
    val currentUserType: Int = 0,
    val userCode: String = ""
)
