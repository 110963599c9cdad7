/*
 * Describes one picker list row: either a file with its uri, size, type, time, tab and selection
 * flag, or a header row that carries only a title.
 */
package app.picker.model

import android.net.Uri

data class LocalFileItem(
    val stableId: String,
    val rowType: ItemType,
    val headerTitle: String = "",
    val uri: Uri? = null,
    val name: String = "",
    val size: Long = 0L,
    val mimeType: String? = null,
    val modifiedTimeMillis: Long = 0L,
    val tab: PickerTab = PickerTab.PHONE_FILE,
    val isSelected: Boolean = false
) {
    /**
     * Empty when uri is null, as for header rows.
     */
    val uriString: String
        get() = uri?.toString().orEmpty()

    companion object {
        // The id is built from the title, e.g. "header_A", so two headers with the same title
        // share an id.
        fun createHeader(title: String): LocalFileItem {
            return LocalFileItem(
                stableId = "header_$title",
                rowType = ItemType.HEADER,
                headerTitle = title,
                uri = null,
                name = "",
                size = 0L,
                mimeType = null,
                modifiedTimeMillis = 0L,
                tab = PickerTab.PHONE_FILE,
                isSelected = false
            )
        }
    }
}
