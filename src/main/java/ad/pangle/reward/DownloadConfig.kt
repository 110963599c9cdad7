package ad.pangle.reward

import java.io.File

/**
 * 下载配置。
 *
 * 字段说明：
 * - [enableResume]：是否启用断点续传，默认 false。
 * - [enableNotification]：是否显示系统通知栏进度，默认 false（不显示）。
 * - [notificationTitle]：通知栏中显示的下载任务标题，默认 "下载中"。
 * - [maxRetry]：下载失败最大重试次数，默认 0。
 * - [retryDelayMs]：两次重试之间等待的毫秒数，默认 2000ms。
 * - [connectTimeoutMs]：连接阶段超时毫秒数，默认 30000ms（30 秒）。
 * - [readTimeoutMs]：读取数据阶段超时毫秒数，默认 120000ms（2 分钟）。
 * - [headers]：自定义 HTTP 请求头，默认空 Map。
 * - [saveDir]：自定义保存目录，默认 null。
 */
data class DownloadConfig(
    val enableResume: Boolean = false,
    val enableNotification: Boolean = false,
    val notificationTitle: String = "下载中",
    val maxRetry: Int = 0,
    val retryDelayMs: Long = 2000,
    val connectTimeoutMs: Long = 30_000,
    val readTimeoutMs: Long = 120_000,
    val headers: Map<String, String> = emptyMap(),
    val saveDir: File? = null,
)
