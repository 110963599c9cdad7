package app.cpa

/**
 * One image upload slot; url is the slot's sample image and may be blank. Indices start at 0.
 */
data class ImageSlot(
    val index: Int,
    val url: String,
    val required: Boolean,
)
