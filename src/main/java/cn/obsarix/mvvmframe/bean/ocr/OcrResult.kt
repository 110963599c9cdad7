/*
 * Gson-mapped OCR output whose Kotlin property names differ from its JSON keys.
 */
package cn.obsarix.mvvmframe.bean.ocr

import com.google.gson.annotations.SerializedName

data class OcrResult(
    @SerializedName("OCRname")
    val name: String = "",  // 姓名
    @SerializedName("OCRcode")
    val code: String = ""   // 号码
)
