/*
 * Holds the server's reply to an upload credential request, with each field read from the JSON key
 * named in its annotation; callers pick the upload path through isDirectOss.
 */
package cn.obsarix.mvvmframe.bean.upload

import com.google.gson.annotations.SerializedName

/**
 * 获取上传凭证响应
 */
data class UploadCredentialResponse(
    @SerializedName("uploadMethod")
    val uploadMethod: String = "",
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("uploadUrl")
    val uploadUrl: String = "",
    @SerializedName("method")
    val method: String = "",
    @SerializedName("key")
    val key: String = "",
    @SerializedName("fileUrl")
    val fileUrl: String = "",
    @SerializedName("expiresIn")
    val expiresIn: Int = 0,
    @SerializedName("fallbackApi")
    val fallbackApi: String = "",
    @SerializedName("message")
    val message: String = ""
) {
    /**
     * 判断是否为直传OSS
     */
    fun isDirectOss(): Boolean {
        // Exact, case-sensitive match: "direct_oss" gives true; "server_upload", "" or
        // "DIRECT_OSS" give false.
        return uploadMethod == METHOD_DIRECT_OSS
    }
    
    /**
     * Only METHOD_DIRECT_OSS is checked in this class.
     */
    companion object {
        /** 直传OSS */
        const val METHOD_DIRECT_OSS = "direct_oss"
        /** 服务端中转上传 */
        const val METHOD_SERVER_UPLOAD = "server_upload"
    }
}
