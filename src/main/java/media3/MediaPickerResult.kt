/*
 * Picker output: the chosen items, whether originals are sent, and the filter used.
 */
package media3

data class MediaPickerResult(
    val selected: List<MediaItem>,
    val sendOriginal: Boolean,
    val filterType: MediaFilter,
)
