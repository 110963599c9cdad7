package app.picker.model

/**
 * 文件列表行类型：分组标题或文件
 */
enum class ItemType {
    HEADER,
    FILE
}
