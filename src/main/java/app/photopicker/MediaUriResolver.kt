package app.photopicker

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * 把内容 Uri 复制成本地临时文件，或复制后直接上传
 */
object MediaUriResolver {

    /**
     * 返回临时文件路径；读取失败时为 null
     */
    suspend fun copyToTempFile(context: Context, uri: Uri): String? = withContext(Dispatchers.IO) {
        runCatching {
            val extension = MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
            val dir = File(context.cacheDir, "picked_media").apply { mkdirs() }
            val target = File(dir, "${UUID.randomUUID()}.$extension")
            context.contentResolver.openInputStream(uri)?.use { input ->
                runCatching { target.outputStream().use { output -> input.copyTo(output) } }
                    .onFailure { target.delete() }.getOrThrow()
            } ?: return@runCatching null
            target.absolutePath
        }.getOrNull()
    }

    /**
     * 成功时返回文件地址
     */
    suspend fun uploadFromUri(context: Context, scene: UploadScene, uri: Uri): Result<String> {
        val path = copyToTempFile(context, uri)
            ?: return Result.failure(IllegalArgumentException("无法读取文件"))
        return FileUploader.uploadFile(scene, path, null).also { File(path).delete() }
    }
}
