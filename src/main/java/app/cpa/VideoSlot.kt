package app.cpa

/**
 * One configured video slot; only slots with isUpload take a user upload. Indices start at 1.
 */
data class VideoSlot(
    val index: Int,
    val videoUrl: String,
    val isUpload: Boolean,
    val isRequired: Boolean,
    val videoType: String,
)
