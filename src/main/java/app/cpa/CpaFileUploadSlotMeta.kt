/*
 * Describes one file upload slot by index, display name and whether it is required.
 */
package app.cpa

data class CpaFileUploadSlotMeta(
    val index: Int,
    val displayName: String,
    val required: Boolean,
)
