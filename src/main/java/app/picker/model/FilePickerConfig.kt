/*
 * Holds the picker settings as a Serializable value, with getters that clamp the selection limit
 * and clean up the custom MIME types.
 */
package app.picker.model

import java.io.Serializable

data class FilePickerConfig(
    val maxSelectCount: Int = 9,
    val fileTypes: Set<FileType> = linkedSetOf(
        FileType.IMAGE,
        FileType.VIDEO,
        FileType.PDF,
        FileType.WORD,
        FileType.EXCEL,
        FileType.ZIP,
        FileType.TXT,
        FileType.OTHER
    ),
    val customMimeTypes: Set<String> = emptySet(),
    val actionButtonText: String = "发送"
) : Serializable {
    /**
     * A limit of 0 or less becomes 1.
     */
    val effectiveMaxSelectCount: Int
        get() = maxSelectCount.coerceAtLeast(1)

    /**
     * Trims and lowercases each entry, then drops blanks, so " Image/PNG " and "image/png" end up
     * as one entry.
     */
    val normalizedCustomMimeTypes: Set<String>
        get() = customMimeTypes
            .map { it.trim().lowercase() }
            .filterNot { it.isBlank() }
            .toSet()
}
