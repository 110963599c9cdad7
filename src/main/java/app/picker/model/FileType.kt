package app.picker.model

/**
 * 文件选择器可筛选的文件类别
 */
enum class FileType {
    IMAGE,
    VIDEO,
    PDF,
    WORD,
    EXCEL,
    ZIP,
    TXT,
    OTHER
}
