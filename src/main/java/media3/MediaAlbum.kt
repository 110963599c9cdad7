/*
 * Describes one media bucket with its optional cover item and item count.
 */
package media3

data class MediaAlbum(
    val bucketId: String,
    val bucketName: String,
    val cover: MediaItem?,
    val count: Int,
)
