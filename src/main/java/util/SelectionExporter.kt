package util

import android.content.Context
import app.picker.model.LocalFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 把选中的文件复制到应用缓存目录，供上传等按路径读取
 */
object SelectionExporter {
    /**
     * 返回各文件的本地路径；任一文件读取失败时返回空列表
     */
    suspend fun exportSelection(context: Context, items: List<LocalFileItem>): List<String> =
        withContext(Dispatchers.IO) {
            val dir = File(context.cacheDir, "file_picker").apply { mkdirs() }
            try {
                items.mapIndexed { index, item ->
                    val uri = item.uri ?: return@withContext emptyList()
                    val name = item.name.ifBlank { "file" }.replace('/', '_')
                    val target = File(dir, "${System.currentTimeMillis()}_${index}_$name")
                    val input = context.contentResolver.openInputStream(uri) ?: return@withContext emptyList()
                    input.use { source -> target.outputStream().use { source.copyTo(it) } }
                    target.absolutePath
                }
            } catch (e: Exception) {
                emptyList()
            }
        }
}
