/*
 * Result of an appeal submission read by Gson; absent keys leave appealId at 0 and appealNo null.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ViolationAppealSubmitResponse(
    @SerializedName("appeal_id")
    val appealId: Int = 0,
    @SerializedName("appeal_no")
    val appealNo: String? = null
)
