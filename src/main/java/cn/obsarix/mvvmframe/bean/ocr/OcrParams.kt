/*
 * Gson request body that pairs an integer type with a url.
 */
package cn.obsarix.mvvmframe.bean.ocr

import com.google.gson.annotations.SerializedName

data class OcrParams(
    @SerializedName("type")
    val type: Int,
    @SerializedName("url")
    val url: String
)
