package cn.obsarix.mvvmframe.bean.upload

import com.google.gson.annotations.SerializedName

/**
 * 主服务上传文件响应
 */
data class UploadMainResponse(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("size")
    val size: Long = 0
)
