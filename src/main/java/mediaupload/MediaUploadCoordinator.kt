package mediaupload

import media3.MediaItem

/**
 * 依次上传多个媒体，汇总成功与失败
 */
class MediaUploadCoordinator(private val uploader: MediaUploader) {

    class Uploaded(val mediaItem: MediaItem, val url: String)

    class BatchResult(val uploaded: List<Uploaded>, val failed: List<MediaItem>)

    suspend fun upload(items: List<MediaItem>): BatchResult {
        val uploaded = mutableListOf<Uploaded>()
        val failed = mutableListOf<MediaItem>()
        items.forEach { item ->
            uploader.upload(item)
                .onSuccess { url -> uploaded += Uploaded(item, url) }
                .onFailure { failed += item }
        }
        return BatchResult(uploaded, failed)
    }
}
