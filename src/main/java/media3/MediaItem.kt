/*
 * Describes one media entry with its Uri, type, dimensions, size and bucket; isVideo checks for a
 * video/ MIME prefix.
 */
package media3

import android.net.Uri

data class MediaItem(
    val id: Long,
    val uri: Uri,
    val mimeType: String,
    val duration: Long?,
    val width: Int,
    val height: Int,
    val size: Long,
    val bucketId: String,
    val bucketName: String,
) {
    val isVideo: Boolean get() = mimeType.startsWith("video/")
}
