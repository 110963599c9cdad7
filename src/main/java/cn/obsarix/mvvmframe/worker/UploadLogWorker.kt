/*
 * A WorkManager CoroutineWorker that runs uploadLogs on the IO dispatcher and maps the outcome to
 * a Result. It returns success after a normal return and failure when any Exception is thrown,
 * logging each case through Logger.
 */
package cn.obsarix.mvvmframe.worker

import android.content.Context
import ad.pangle.reward.Logger
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.network.RetrofitUtil
import cn.obsarix.mvvmframe.config.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadLogWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * Built on first access, and the !! throws if RetrofitUtil has no retrofit.
     */
    private val apiService by lazy { RetrofitUtil.getInstance().retrofit?.create(ApiService::class.java)!! }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                uploadLogs()
                Logger.log("UploadLogWorker执行成功")
                Result.success()
            } catch (e: Exception) {
                Logger.log("UploadLogWorker执行失败：$e")
                Result.failure()
            }
        }
    }

    private suspend fun uploadLogs() {

    }
}
