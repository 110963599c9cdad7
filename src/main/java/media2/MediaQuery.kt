/*
 * Loads images and videos from the shared external media store, newest first, and groups them into
 * albums by bucket. loadMedia runs one content-resolver query on Dispatchers.IO, using the WHERE
 * clause chosen by selectionFor, and maps each cursor row to a media item with its content URI.
 * groupByAlbum is a separate, non-suspending step over an already loaded list. It returns an
 * all-media album followed by one album per bucket. Covers are the first item of each group, so
 * they follow the order of the list passed in.
 */
package media2

import android.content.Context
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media3.MediaAlbum
import media3.MediaFilter
import media3.MediaItem as MediaItem2

/**
 * Keeps only the Context needed for the content resolver; nothing is cached between loadMedia
 * calls.
 */
class MediaQuery(private val context: Context) {

    suspend fun loadMedia(filter: MediaFilter): List<MediaItem2> = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        // Use MediaStore.Files to query both images and videos in one shot
        val collection = MediaStore.Files.getContentUri("external")

        // getColumnIndexOrThrow below throws IllegalArgumentException if any projected column is
        // missing from the returned cursor.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
        )

        val selection = selectionFor(filter)
        // Newest rows come first. When groupByAlbum receives this list unchanged, each album's
        // cover is therefore its newest item.
        val sortOrder = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"

        val items = mutableListOf<MediaItem2>()

        // A null cursor skips the block and yields an empty list; use closes the cursor even if
        // row mapping throws.
        resolver.query(collection, projection, selection, null, sortOrder)?.use { cursor ->
            val idCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val mimeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
            val durationCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
            val widthCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)
            val heightCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)
            val sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            val bucketIdCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_ID)
            val bucketNameCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idCol)
                // A null MIME type becomes "", which matches neither prefix, so the row is skipped
                // below even if the selection let it through.
                val mimeType = cursor.getString(mimeCol) ?: ""
                val isVideo = mimeType.startsWith("video/")
                val isImage = mimeType.startsWith("image/")

                if (!isVideo && !isImage) continue

                val uri = android.content.ContentUris.withAppendedId(collection, id)
                // Zero or negative durations become null rather than 0.
                val duration = cursor.getLong(durationCol).let { if (it > 0) it else null }
                val width = cursor.getInt(widthCol)
                val height = cursor.getInt(heightCol)
                val size = cursor.getLong(sizeCol)
                val bucketId = cursor.getString(bucketIdCol) ?: ""
                val bucketNameRaw = cursor.getString(bucketNameCol) ?: ""
                // Because blank names are replaced here, groupByAlbum's "未命名相册" fallback never
                // applies to items coming from loadMedia.
                val bucketName = if (bucketNameRaw.isNotBlank()) bucketNameRaw else "最近项目"

                items += MediaItem2(
                    id = id,
                    uri = uri,
                    mimeType = mimeType,
                    duration = duration,
                    width = width,
                    height = height,
                    size = size,
                    bucketId = bucketId,
                    bucketName = bucketName
                )
            }
        }

        items
    }

    /**
     * Returns a literal WHERE clause with no placeholders, matching the null selection arguments
     * passed to query; the when has no else branch.
     */
    private fun selectionFor(filter: MediaFilter): String {
        return when (filter) {
            MediaFilter.IMAGE_ONLY -> {
                "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE 'image/%'"
            }
            MediaFilter.VIDEO_ONLY -> {
                "${MediaStore.Files.FileColumns.MIME_TYPE} LIKE 'video/%'"
            }
            MediaFilter.ALL -> {
                "(${MediaStore.Files.FileColumns.MIME_TYPE} LIKE 'image/%' OR ${MediaStore.Files.FileColumns.MIME_TYPE} LIKE 'video/%')"
            }
        }
    }

    /**
     * The first entry always covers every item, even for an empty list (null cover, count 0). One
     * entry per distinct bucketId follows in first-seen order, because groupBy keeps insertion
     * order. Example: items in buckets A, B, A give [album_all 3, A 2, B 1].
     */
    fun groupByAlbum(items: List<MediaItem2>): List<MediaAlbum> {
        val grouped = items.groupBy { it.bucketId }
        return buildList {
            add(
                MediaAlbum(
                    bucketId = "album_all",
                    bucketName = "所有媒体",
                    cover = items.firstOrNull(),
                    count = items.size
                )
            )
            grouped.forEach { (bucketId, bucketItems) ->
                val albumName = bucketItems.firstOrNull()?.bucketName ?: ""
                add(
                    MediaAlbum(
                        bucketId = bucketId,
                        bucketName = albumName.ifBlank { "未命名相册" },
                        cover = bucketItems.firstOrNull(),
                        count = bucketItems.size
                    )
                )
            }
        }
    }

    companion object
}
