/*
 * Downloads a URL into a file with OkHttp, with retries, optional resume through an HTTP Range
 * header, a progress callback and an optional progress notification. createTask checks the
 * arguments and wraps them in a DownloadTask. downloadWithRetry moves the work to the IO
 * dispatcher and calls downloadFile until it succeeds, is cancelled, or runs out of retries.
 * downloadFile sends the request, picks append or overwrite from the response code, and streams
 * the body to disk. Every call shares one lazily built client, and the caller's AtomicBoolean is
 * checked on each buffer to stop the transfer.
 */
package ad.pangle.reward

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import cn.obsarix.mvvmframe.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

object DownloadHelper {

    private const val CHANNEL_ID = "download_channel"

    /**
     * Built on first use with a 30 s connect timeout, a 120 s read timeout and redirects followed,
     * then shared by every download.
     */
    private val clientLazy = lazy {
        OkHttpClient.Builder()
            .connectTimeout(30_000, TimeUnit.MILLISECONDS)
            .readTimeout(120_000, TimeUnit.MILLISECONDS)
            .followRedirects(true)
            .build()
    }

    private val client: OkHttpClient
        get() = clientLazy.value

    /**
     * Gives back the shared client only when both timeouts equal those defaults. For example,
     * connectTimeoutMs 10_000 derives a new client through newBuilder, which shares the base
     * client's connection pool and dispatcher.
     */
    private fun buildClient(config: DownloadConfig): OkHttpClient {
        if (config.connectTimeoutMs == 30_000L && config.readTimeoutMs == 120_000L) return client
        return client.newBuilder()
            .connectTimeout(config.connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(config.readTimeoutMs, TimeUnit.MILLISECONDS)
            .build()
    }

    private suspend fun downloadFile(
        context: Context,
        url: String,
        file: File,
        config: DownloadConfig,
        cancelled: AtomicBoolean,
        onProgress: ((Long, Long, Int) -> Unit)?
    ): File {
        Log.d("DownloadHelper", "开始下载: $url")

        // With resume on, the bytes already on disk become the offset. A 4096-byte file sends
        // "Range: bytes=4096-".
        var downloaded = 0L
        if (config.enableResume && file.exists()) {
            downloaded = file.length()
            Log.d("DownloadHelper", "断点续传，已下载: ${formatSize(downloaded)}")
        }

        // Makes the 416 fallback happen at most once. After the reset, downloaded is 0, so no
        // Range header is sent again.
        var resetResume = false
        while (true) {
            val httpClient = buildClient(config)
            val request = Request.Builder()
                .url(url)
                .apply { config.headers.forEach { (k, v) -> addHeader(k, v) } }
                .apply { if (downloaded > 0) header("Range", "bytes=$downloaded-") }
                .build()

            // use closes the response on every path. return@use leaves only this lambda, so the
            // while loop sends a fresh request without Range.
            httpClient.newCall(request).execute().use { response ->
                // Range not satisfiable: drop the partial file once and retry as a full download
                if (response.code == 416 && downloaded > 0 && !resetResume) {
                    Log.w("DownloadHelper", "断点续传返回 416，清理断点文件后回退全量下载")
                    runCatching { if (file.exists()) file.delete() }
                    downloaded = 0L
                    resetResume = true
                    return@use
                }

                if (!response.isSuccessful && response.code != 206) {
                    Log.e("DownloadHelper", "下载失败: HTTP ${response.code}")
                    throw RuntimeException("下载失败: HTTP ${response.code}")
                }

                val body = response.body ?: throw RuntimeException("下载响应为空")
                // This is -1 when the server sends no length, which makes percent -1 and skips
                // progress logs and notifications.
                val contentLength = body.contentLength()
                val isResume = response.code == 206
                // A 200 reply to a ranged request carries the whole body. The counter restarts,
                // and append stays false, so the file is overwritten.
                if (downloaded > 0 && !isResume) {
                    Log.w("DownloadHelper", "服务端不支持 Range，回退为全量下载")
                    downloaded = 0L
                }
                // Example: 4096 bytes on disk and a 206 with length 6144 give a total of 10240.
                val totalSize = if (isResume) downloaded + contentLength else contentLength

                Log.d("DownloadHelper", "文件大小: ${formatSize(totalSize)}${if (isResume) " (续传)" else ""}")

                var notificationId = 0
                var notificationManager: NotificationManager? = null
                if (config.enableNotification) {
                    createNotificationChannel(context)
                    // The id comes from the URL hash, so two downloads of the same URL update the
                    // same notification.
                    notificationId = url.hashCode()
                    notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                }

                // Appends only when the server really resumed. Otherwise FileOutputStream
                // truncates the file and writes it again from the start.
                val append = isResume && config.enableResume
                var lastPercent = -1
                var lastNotifiedPercent = -1

                try {
                body.byteStream().use { input ->
                    openOutputStream(file, append).use { output ->
                        val buffer = ByteArray(8192)
                        var bytesRead: Int
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            // Checked before the chunk is written, so the last read chunk is
                            // dropped. downloadWithRetry sees the flag set and rethrows without
                            // retrying.
                            if (cancelled.get()) {
                                throw RuntimeException("下载已取消")
                            }
                            coroutineContext.ensureActive()
                            output.write(buffer, 0, bytesRead)
                            downloaded += bytesRead
                            // Example: 5120 of 10240 bytes gives 50.
                            val percent = if (totalSize > 0) ((downloaded * 100) / totalSize).toInt() else -1
                            onProgress?.invoke(downloaded, totalSize, percent)
                            // Logs once per 10-point step. Integer division gives -1 / 10 == 0, so
                            // 0..9 % never log and the first log comes at 10 %.
                            if (percent >= 0 && percent / 10 > lastPercent / 10) {
                                lastPercent = percent
                                Log.d(
                                    "DownloadHelper",
                                    "下载进度: $percent% (${formatSize(downloaded)}/${formatSize(totalSize)})"
                                )
                            }
                            // The same idea in 5-point steps, so the first notification shows at 5
                            // %.
                            if (notificationManager != null && percent >= 0 && percent / 5 > lastNotifiedPercent / 5) {
                                lastNotifiedPercent = percent
                                showProgressNotification(
                                    context,
                                    notificationManager,
                                    notificationId,
                                    config.notificationTitle,
                                    percent
                                )
                            }
                        }
                    }
                }
                } finally {
                    // Runs whether the stream ends normally or throws.
                    notificationManager?.cancel(notificationId)
                }
                // Reached after both streams are closed and the notification is cancelled. The
                // return leaves downloadFile and ends the loop.
                Log.d("DownloadHelper", "下载完成: ${file.absolutePath} (${formatSize(downloaded)})")
                return file
            }
        }
    }

    /**
     * require throws IllegalArgumentException before any task is built. The application context is
     * stored rather than the caller's.
     */
    fun createTask(
        context: Context,
        url: String,
        fileName: String,
        config: DownloadConfig,
        onProgress: ((Long, Long, Int) -> Unit)?
    ): DownloadTask {
        require(!url.isBlank()) { "URL 不能为空" }
        require(!fileName.isBlank()) { "文件名不能为空" }
        // Keeps the name a single path segment joined under the save directory.
        require(!fileName.contains("/") && !fileName.contains("\\")) {
            "文件名不能包含路径分隔符"
        }
        require(config.maxRetry >= 0) { "maxRetry 不能为负数" }
        require(config.retryDelayMs >= 0) { "retryDelayMs 不能为负数" }
        require(config.connectTimeoutMs > 0) { "connectTimeoutMs 必须大于 0" }
        require(config.readTimeoutMs > 0) { "readTimeoutMs 必须大于 0" }
        return DownloadTask(context.applicationContext, url, fileName, config, onProgress)
    }

    /**
     * Channels exist only on API 26 and later. The lookup skips creation once the channel is
     * registered.
     */
    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW)
                manager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Makes at most maxRetry + 1 attempts. With maxRetry 2, the third failure raises retryCount to
     * 3, which is more than 2, so that exception is rethrown.
     */
    suspend fun downloadWithRetry(
        context: Context,
        url: String,
        fileName: String,
        config: DownloadConfig,
        cancelled: AtomicBoolean,
        onProgress: ((Long, Long, Int) -> Unit)?
    ): File {
        return withContext(Dispatchers.IO) {
            // With no saveDir set, the file goes into the app cache directory.
            val dir = config.saveDir ?: context.cacheDir
            val file = File(dir, fileName)
            var retryCount = 0
            // Assigned exactly once, just before the break, which lets the compiler accept it as a
            // val.
            val failure: Exception

            while (true) {
                try {
                    if (retryCount > 0) {
                        Log.d("DownloadHelper", "第 ${retryCount + 1} 次尝试下载")
                    }
                    return@withContext downloadFile(context, url, file, config, cancelled, onProgress)
                } catch (e: Exception) {
                    // A failure caused by the caller setting the flag is passed straight up and
                    // never retried.
                    if (cancelled.get()) throw e
                    retryCount++
                    if (retryCount > config.maxRetry) {
                        failure = e
                        break
                    }
                    // Without resume support a partial file would corrupt the next attempt
                    if (!config.enableResume && file.exists()) {
                        file.delete()
                    }
                    Log.w(
                        "DownloadHelper",
                        "下载失败，${config.retryDelayMs}ms 后重试 ($retryCount/${config.maxRetry}): ${e.message}"
                    )
                    // Suspends rather than blocks. A delay of 0 retries at once.
                    delay(config.retryDelayMs)
                }
            }
            Log.e("DownloadHelper", "下载失败，已重试 ${config.maxRetry} 次", failure)
            throw failure
        }
    }

    /**
     * Negative sizes, such as an unknown length, print as the unknown label. 1536 gives "1.5KB".
     * String.format uses the default locale, so the decimal mark can be a comma.
     */
    private fun formatSize(bytes: Long): String {
        if (bytes < 0) return "未知"
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> "${String.format("%.1f", bytes / 1024f)}KB"
            else -> "${String.format("%.1f", bytes / (1024f * 1024))}MB"
        }
    }

    private fun openOutputStream(file: File, append: Boolean): OutputStream {
        // Creates missing parent directories. The result is ignored, so a failure shows up when
        // the stream opens.
        file.parentFile?.mkdirs()
        return if (append) {
            // Appends after the bytes already on disk
            val raf = RandomAccessFile(file, "rw")
            // Starts writing at the current end. A 4096-byte file gets the next chunk at offset
            // 4096.
            raf.seek(file.length())
            // Wraps RandomAccessFile as an OutputStream, so the copy loop and use work the same
            // for both modes.
            object : OutputStream() {
                override fun write(b: Int) = raf.write(b)
                override fun write(b: ByteArray, off: Int, len: Int) = raf.write(b, off, len)
                override fun close() = raf.close()
            }
        } else {
            FileOutputStream(file)
        }
    }

    private fun showProgressNotification(
        context: Context,
        notificationManager: NotificationManager,
        notificationId: Int,
        title: String,
        percent: Int
    ) {
        // An ongoing, silent notification with a determinate bar out of 100. Notifying again with
        // the same id replaces the earlier one.
        val notification = androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_notification)
            .setContentTitle(title)
            .setContentText("$percent%")
            .setProgress(100, percent, false)
            .setOngoing(true)
            .setSilent(true)
            .build()
        notificationManager.notify(notificationId, notification)
    }
}
