package mediaupload

import android.content.Context
import app.media.MediaItem2
import chat.media.ChatMediaUploader
import media3.MediaItem

/**
 * 上传一个选中的媒体，成功时返回文件地址
 */
class MediaUploader(context: Context) {

    private val uploader = ChatMediaUploader.getInstance(context)

    suspend fun upload(item: MediaItem): Result<String> {
        // 空文件名由上传器按对象键生成
        val fileName = ""
        val media = if (item.isVideo) {
            MediaItem2.Video(item.uri, item.mimeType, fileName, item.size, item.width, item.height, item.duration)
        } else {
            MediaItem2.Image(item.uri, item.mimeType, fileName, item.size, item.width, item.height)
        }
        return uploader.uploadMedia(media).map { it.url }
    }
}
