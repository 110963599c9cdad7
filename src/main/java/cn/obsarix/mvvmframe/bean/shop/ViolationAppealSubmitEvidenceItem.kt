/*
 * One piece of appeal evidence, written by Gson as one element of the evidence list in
 * ViolationAppealSubmitParams.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class ViolationAppealSubmitEvidenceItem(
    @SerializedName("url")
    val url: String,
    @SerializedName("file_type")
    val fileType: String,
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("file_size")
    val fileSize: Long? = null
)
