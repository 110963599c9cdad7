package cn.obsarix.mvvmframe.bean.upload

import com.google.gson.annotations.SerializedName

/**
 * 主服务上传文件请求参数
 */
data class UploadMainParams(
    @SerializedName("scene")
    val scene: Int,
    @SerializedName("fileData")
    val fileData: String,
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("fileType")
    val fileType: String? = null
)
