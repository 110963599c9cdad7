package cn.obsarix.mvvmframe.bean.upload

import com.google.gson.annotations.SerializedName

/**
 * 获取上传凭证请求参数
 */
data class UploadCredentialParams(
    @SerializedName("scene")
    val scene: Int,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("fileSize")
    val fileSize: Long
)
