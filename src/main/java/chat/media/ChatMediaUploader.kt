/*
 * Uploads a picked chat image or video. uploadMedia picks a file extension, builds a storage key,
 * copies the item's content URI into a cache temp file, passes that path to FileUploader, and
 * combines the returned URL with the item's metadata into UploadedMedia. The temp file is deleted
 * whether or not the upload succeeds, and failures are logged and returned as a failed Result
 * rather than thrown.
 */
package chat.media

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import app.media.MediaItem2 as MediaItem
import app.photopicker.FileUploader
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.UploadedMedia

class ChatMediaUploader(private val appContext: Context) {

    companion object {
        /**
         * Holds only the application context, so no Activity is kept alive; each call builds a new
         * uploader.
         */
        fun getInstance(context: Context): ChatMediaUploader {
            return ChatMediaUploader(context.applicationContext)
        }
    }

    suspend fun uploadMedia(
        mediaItem: MediaItem,
        onProgress: ((uploaded: Long, total: Long) -> Unit)? = null,
    ): Result<UploadedMedia> = withContext(Dispatchers.IO) {
        runCatching {
            val extension = resolveExtension(mediaItem)
            val objectKey = buildObjectKey(mediaItem, extension)
            val tempFile = copyToTempFile(mediaItem, extension)
            try {
                val url = FileUploader.uploadFileAsync(
                    scene = UploadScene.CHAT_ROOM,
                    filePath = tempFile.absolutePath,
                    originName = objectKey,
                    onProgress = onProgress,
                ).getOrThrow()

                // A blank name falls back to the key's last segment, the random hex name plus
                // extension, such as <32 hex chars>.mp4.
                val finalFileName = mediaItem.fileName.ifBlank { objectKey.substringAfterLast('/') }
                val finalDurationMs = (mediaItem as? MediaItem.Video)?.durationMs
                // A size of zero or less counts as unknown, so the copied file's byte length is
                // used instead.
                val finalSize = mediaItem.size.takeIf { it > 0 } ?: tempFile.length()

                UploadedMedia(
                    url = url,
                    mime = mediaItem.mimeType,
                    fileName = finalFileName,
                    width = mediaItem.width,
                    height = mediaItem.height,
                    durationMs = finalDurationMs,
                    size = finalSize,
                )
            } finally {
                runCatching { tempFile.delete() }
            }
        }.onFailure { throwable ->
            Log.e("ChatMediaUploader", "upload failed: media=$mediaItem", throwable)
        }
    }

    internal fun buildObjectKey(mediaItem: MediaItem, extension: String): String {
        // Keys are grouped by device-local year and month, giving for example
        // chat/image/yyyy/MM/<32 hex chars>.jpg; any item that is not a Video is filed under
        // image.
        val monthPath = SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(Date())
        val random = UUID.randomUUID().toString().replace("-", "")
        val type = if (mediaItem is MediaItem.Video) "video" else "image"
        return "chat/$type/$monthPath/$random.$extension"
    }

    internal fun copyToTempFile(mediaItem: MediaItem, extension: String): File {
        val dir = File(appContext.cacheDir, "chat_media_temp").apply {
            if (!exists()) {
                mkdirs()
            }
        }
        val tempName = "${UUID.randomUUID().toString().replace("-", "")}.$extension"
        val targetFile = File(dir, tempName)

        try {
            // A null stream from the resolver becomes an error, and any failure deletes the partly
            // written file before rethrowing, so no stray temp files stay in the cache.
            appContext.contentResolver.openInputStream(mediaItem.uri)?.use { input ->
                targetFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: error("无法读取媒体文件")
        } catch (e: Throwable) {
            targetFile.delete()
            throw e
        }

        return targetFile
    }

    private fun resolveExtension(mediaItem: MediaItem): String {
        // Lookup order is file-name suffix, then MIME mapping, then a type default; "Photo.JPG"
        // gives "jpg", while a name without a dot gives "" and falls through.
        val fromFileName = mediaItem.fileName.substringAfterLast('.', "")
            .trim()
            .lowercase()
        if (fromFileName.isNotBlank()) {
            return fromFileName
        }

        val fromMime = MimeTypeMap.getSingleton().getExtensionFromMimeType(mediaItem.mimeType)
        if (!fromMime.isNullOrBlank()) {
            return fromMime.lowercase()
        }

        return if (mediaItem is MediaItem.Video) "mp4" else "jpg"
    }
}
