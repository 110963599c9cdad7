package util

import java.util.Locale

/**
 * 文件大小显示，如 512 B、1.5 KB、2.0 MB
 */
object FileSizeFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    fun format(size: Long): String {
        if (size < 1024) return "${size.coerceAtLeast(0)} B"
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }
}
