package app.picker.model

/**
 * 文件选择器标签页：手机相册或手机文件
 */
enum class PickerTab {
    PHONE_ALBUM,
    PHONE_FILE
}
