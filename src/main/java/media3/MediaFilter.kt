package media3

/**
 * 媒体选择范围
 */
enum class MediaFilter {
    ALL,
    IMAGE_ONLY,
    VIDEO_ONLY
}
