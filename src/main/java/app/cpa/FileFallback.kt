package app.cpa

/**
 * A file already submitted for a step, used when no new upload replaces it.
 */
data class FileFallback(
    val displayName: String,
    val fileUrl: String,
)
