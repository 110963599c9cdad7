/*
 * Picker settings, defaulting to nine selections, all media types and empty button text.
 */
package media3

data class MediaPickerConfig(
    val maxSelectCount: Int = 9,
    val filterType: MediaFilter = MediaFilter.ALL,
    val actionButtonText: String = "",
)
