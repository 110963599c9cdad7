/*
 * Runs one file download inside a caller's coroutine scope. start launches runDownload, which
 * passes the shared cancelled flag and the progress callback to DownloadHelper.downloadWithRetry.
 * cancel sets that flag before it cancels the job, so a failure caused by cancelling is not sent
 * to onError.
 */
package ad.pangle.reward

import android.content.Context
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadTask(
    private val context: Context,
    private val url: String,
    private val fileName: String,
    private val config: DownloadConfig,
    private val downloader: ((Long, Long, Int) -> Unit)?,
) {
    private var job: Job? = null
    private val cancelled = AtomicBoolean(false)

    suspend fun runDownload(): File {
        return DownloadHelper.downloadWithRetry(
            context = context,
            url = url,
            fileName = fileName,
            config = config,
            cancelled = cancelled,
            onProgress = downloader,
        )
    }

    fun start(
        scope: CoroutineScope,
        onError: ((Exception) -> Unit)?,
        onSuccess: ((File) -> Unit)?,
    ) {
        // A task can be started only once. A second call throws IllegalStateException, even after
        // cancel.
        check(job == null) { "DownloadTask 已启动，不可重复调用 start()" }
        job = scope.launch {
            try {
                val file = runDownload()
                onSuccess?.invoke(file)
            } catch (e: Exception) {
                // An exception thrown by onSuccess is also caught here and passed to onError.
                if (!cancelled.get()) onError?.invoke(e)
            }
        }
    }

    fun cancel() {
        cancelled.set(true)
        job?.cancel()
    }
}
