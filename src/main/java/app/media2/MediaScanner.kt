/*
 * Reads the external MediaStore files table on the IO dispatcher and turns matching rows into
 * LocalFileItem entries for one picker tab. queryAlbums and queryFiles only choose the tab.
 * queryMediaStore builds a SQL filter that keeps either image and video rows or everything else,
 * then walks the cursor through null-tolerant column readers. Each row is checked again: the file
 * tab drops anything whose media type or MIME still looks like image or video, and every row must
 * pass the config's type or custom-MIME filter. Timestamps become milliseconds, and any failure
 * gives an empty list.
 */
package app.media2

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import app.picker.model.FilePickerConfig
import app.picker.model.FileType
import app.picker.model.ItemType
import app.picker.model.LocalFileItem
import app.picker.model.PickerTab as RowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class MediaScanner(private val context: Context) {

    /**
     * A missing column (index -1 from getColumnIndex) or a SQL NULL reads as 0, so absent data
     * never stops the scan.
     */
    private fun Cursor.readColumnInt(index: Int): Int {
        return if (index < 0 || isNull(index)) 0 else getInt(index)
    }

    private fun Cursor.readColumnLong(index: Int): Long {
        return if (index < 0 || isNull(index)) 0L else getLong(index)
    }

    /**
     * Text follows the same rule: a missing column or NULL becomes the empty string, which callers
     * then replace or turn into null.
     */
    private fun Cursor.readColumnString(index: Int): String {
        return if (index < 0 || isNull(index)) "" else getString(index).orEmpty()
    }

    private fun Int.isMediaType(): Boolean {
        return this == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ||
            this == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
    }

    private fun String?.isMediaMime(): Boolean {
        return orEmpty().lowercase(Locale.getDefault()).let { mime ->
            mime.startsWith("image/") || mime.startsWith("video/")
        }
    }

    /**
     * Prefers the modification time, then the date added, then the current clock in seconds.
     * Values above 10^12 are treated as milliseconds already; smaller ones are seconds and get
     * scaled, so 1_700_000_000 becomes 1_700_000_000_000.
     */
    private fun pickTimestamp(modified: Long, added: Long): Long {
        val raw = when {
            modified > 0L -> modified
            added > 0L -> added
            else -> System.currentTimeMillis() / 1000L
        }
        return if (raw > 1_000_000_000_000L) raw else raw * 1000L
    }

    /**
     * The media type column and the MIME prefix are checked first. Other files fall back to the
     * extension and MIME substrings, tested in this order. A name without a dot has an empty
     * extension, so it relies on the MIME alone. For example, report.csv with no MIME maps to
     * EXCEL, and notes.md maps to TXT.
     */
    private fun classifyFile(name: String, mime: String?, mediaType: Int): FileType {
        return when {
            mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ||
                mime.orEmpty().startsWith("image/") -> FileType.IMAGE
            mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ||
                mime.orEmpty().startsWith("video/") -> FileType.VIDEO
            else -> {
                val ext = name.lowercase(Locale.getDefault()).substringAfterLast('.', "")
                val mimeLower = mime.orEmpty().lowercase(Locale.getDefault())
                when {
                    ext == "pdf" || mimeLower.contains("pdf") -> FileType.PDF
                    ext in setOf("doc", "docx", "wps") || mimeLower.contains("msword") || mimeLower.contains("wordprocessingml") -> FileType.WORD
                    ext in setOf("xls", "xlsx", "csv") || mimeLower.contains("ms-excel") || mimeLower.contains("spreadsheetml") -> FileType.EXCEL
                    ext in setOf("zip", "rar", "7z", "tar", "gz") || mimeLower.contains("zip") || mimeLower.contains("rar") || mimeLower.contains("7z") || mimeLower.contains("tar") || mimeLower.contains("gzip") -> FileType.ZIP
                    ext in setOf("txt", "log", "md", "json", "xml") || mimeLower == "text/plain" -> FileType.TXT
                    else -> FileType.OTHER
                }
            }
        }
    }

    private fun isAllowedByFilter(
        config: FilePickerConfig,
        name: String,
        mime: String?,
        mediaType: Int
    ): Boolean {
        // A file whose classified type is enabled in the config passes without looking at custom
        // MIME types.
        val fileType = classifyFile(name, mime, mediaType)
        if (fileType in config.fileTypes) {
            return true
        }

        val mimeLower = mime.orEmpty().trim().lowercase(Locale.getDefault())
        // With no MIME there is nothing to match custom tokens against, so such a file can pass
        // only through its classified type.
        if (mimeLower.isBlank()) {
            return false
        }

        val custom = config.normalizedCustomMimeTypes
        if (custom.isEmpty()) {
            return false
        }

        return custom.any { token ->
            if (token.endsWith("/*")) {
                mimeLower.startsWith(token.substringBefore("/*") + "/")
            } else {
                mimeLower == token
            }
        }
    }

    suspend fun queryAlbums(config: FilePickerConfig): List<LocalFileItem> {
        return queryMediaStore(RowType.PHONE_ALBUM, config)
    }

    suspend fun queryFiles(config: FilePickerConfig): List<LocalFileItem> {
        return queryMediaStore(RowType.PHONE_FILE, config)
    }

    private suspend fun queryMediaStore(
        rowType: RowType,
        config: FilePickerConfig
    ): List<LocalFileItem> = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val collection = MediaStore.Files.getContentUri("external")

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE
        )

        // 基础 SQL 过滤，快速跳过不相关的类型
        val selection = when (rowType) {
            // Album rows are images or videos, and file rows are everything else. Both forms bind
            // the two media-type arguments below in the same order.
            RowType.PHONE_ALBUM -> "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?)"
            RowType.PHONE_FILE -> "${MediaStore.Files.FileColumns.MEDIA_TYPE}!=? AND ${MediaStore.Files.FileColumns.MEDIA_TYPE}!=?"
        }

        val selectionArgs = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        )

        val results = mutableListOf<LocalFileItem>()
        // Any failure while querying yields an empty list.
        try {
            // Rows come newest first by modification time, then by date added, and the results
            // keep that order. A null cursor leaves the list empty.
            resolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC, ${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                val idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val mimeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                val modifiedIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val addedIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
                val mediaTypeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)

                while (cursor.moveToNext()) {
                    val id = cursor.readColumnLong(idIndex)
                    // A row without a positive id cannot form a content URI, so it is skipped. If
                    // the _ID column is missing, every row reads 0 and the result is empty.
                    if (id <= 0L) {
                        continue
                    }

                    val name = cursor.readColumnString(nameIndex).ifBlank { "未命名文件" }
                    val size = cursor.readColumnLong(sizeIndex).coerceAtLeast(0L)
                    // A blank MIME becomes null, which the filters treat as empty.
                    val mimeType = cursor.readColumnString(mimeIndex).ifBlank { null }
                    val mediaType = cursor.readColumnInt(mediaTypeIndex)
                    val modifiedRaw = pickTimestamp(
                        cursor.readColumnLong(modifiedIndex),
                        cursor.readColumnLong(addedIndex)
                    )

                    // Builds a URI for each row under the same external collection, and its string
                    // form also serves as the stable id.
                    val contentUri = ContentUris.withAppendedId(collection, id)

                    // 二次精细过滤：排除系统库中分类错误的媒体文件
                    if (rowType == RowType.PHONE_FILE) {
                        // The SQL already excludes image and video media types, but a row can
                        // carry another media type with an image/ or video/ MIME. Such rows are
                        // dropped so the file tab never shows them.
                        if (mediaType.isMediaType() || mimeType.isMediaMime()) {
                            continue
                        }
                    }
                    // This check applies to both tabs, so albums are also limited to the
                    // configured types.
                    if (!isAllowedByFilter(config, name, mimeType, mediaType)) {
                        continue
                    }

                    results += LocalFileItem(
                        stableId = contentUri.toString(),
                        rowType = ItemType.FILE,
                        uri = contentUri,
                        name = name,
                        size = size,
                        modifiedTimeMillis = modifiedRaw,
                        mimeType = mimeType,
                        tab = rowType
                    )
                }
            }
            results
        } catch (e: Throwable) {
            // A list that was partly filled when the failure happened is discarded.
            emptyList<LocalFileItem>()
        }
    }
}
