/*
 * Models a picked media entry as a sealed hierarchy with exactly two data-class cases, Image and
 * Video, sharing uri, MIME type, file name, size and dimensions; only Video adds a nullable
 * duration in milliseconds.
 */
package app.media

import android.net.Uri

/**
 * 媒体项基类
 */
sealed class MediaItem2 {
    abstract val uri: Uri
    abstract val mimeType: String
    abstract val fileName: String
    abstract val size: Long
    /**
     * Width and height are nullable in both cases, so callers must handle unknown dimensions.
     */
    abstract val width: Int?
    abstract val height: Int?

    /**
     * 图片项
     */
    data class Image(
        override val uri: Uri,
        override val mimeType: String,
        override val fileName: String,
        override val size: Long,
        override val width: Int?,
        override val height: Int?
    ) : MediaItem2()

    /**
     * 视频项
     */
    data class Video(
        override val uri: Uri,
        override val mimeType: String,
        override val fileName: String,
        override val size: Long,
        override val width: Int?,
        override val height: Int?,
        val durationMs: Long?
    ) : MediaItem2()
}
