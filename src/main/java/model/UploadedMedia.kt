package model

/**
 * 已上传的聊天媒体：地址与元信息
 */
data class UploadedMedia(
    val url: String,
    val mime: String,
    val fileName: String,
    val width: Int?,
    val height: Int?,
    val durationMs: Long?,
    val size: Long,
)
