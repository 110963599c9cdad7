package util

import android.content.ClipboardManager
import android.content.Context

/**
 * 剪贴板读取
 */
object ClipboardReader {
    /**
     * 剪贴板第一条的文字，没有内容时为 null
     */
    fun readClipboardText(context: Context): String? {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
        val clip = manager.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        return clip.getItemAt(0).coerceToText(context)?.toString()
    }
}
