package app.photopicker

import android.util.Base64
import android.webkit.MimeTypeMap
import cn.obsarix.mvvmframe.bean.upload.UploadCredentialParams
import cn.obsarix.mvvmframe.bean.upload.UploadCredentialResponse
import cn.obsarix.mvvmframe.bean.upload.UploadMainParams
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.config.ApiService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.RetrofitUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 文件上传工具类
 *
 * ## 两套上传流程
 *
 * 1. **OSS 直传**：调用凭证接口获取上传地址和 key，
 *    通过 PUT 将文件直接上传，返回凭证接口提供的 fileUrl。
 *
 * 2. **Base64 服务端上传**：将文件转为 Base64，调用
 *    uploadByBase64 接口上传到服务器；
 *    OSS 直传失败时自动 fallback 到此流程。
 */
object FileUploader {

    /** 成功状态码 */
    private val SUCCESS_CODES = listOf(200)

    // ========================= 依赖组装区 =========================

    /** 上传接口 API 服务（懒加载） */
    private val apiService: ApiService by lazy {
        // Throws on first access if retrofit is null. Inside runCatching this becomes a failed
        // Result.
        RetrofitUtil.getInstance().retrofit!!.create(ApiService::class.java)
    }

    /**
     * OSS 直传用的独立 HTTP 客户端（与 Retrofit 解耦）
     * - connectTimeout: 60 秒
     * - writeTimeout: 5 分钟（上传大文件需要更长时间）
     * - readTimeout: 60 秒
     */
    private val httpClient: OkHttpClient by lazy {
        // This client is separate from Retrofit's. Its 5-minute write timeout covers long PUTs of
        // large files.
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    // ========================= 上传主流程 =========================

    /**
     * 执行 OSS 直传（PUT 凭证中的上传地址），成功时返回凭证中的 fileUrl。
     * OSS 直传失败时，自动 fallback 到 Base64 服务端上传。
     */
    private suspend fun uploadToOssOrServer(
        credential: UploadCredentialResponse, file: File, scene: UploadScene, onProgress: ((Long, Long) -> Unit)?
    ): String {
        return try {
            val mediaType = getMimeType(file.name).toMediaType()
            val requestBody: RequestBody = file.asRequestBody(mediaType)

            // 包装进度监听
            val body: RequestBody = if (onProgress != null) {
                // The body is wrapped only when a callback is given, so uploads without one skip
                // the progress layer.
                ProgressRequestBody(requestBody, onProgress)
            } else {
                requestBody
            }

            val request = Request.Builder()
                .url(credential.uploadUrl)
                .put(body)
                .build()

            // This call blocks. The public entry points run it on Dispatchers.IO through
            // withContext.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw RuntimeException("OSS 上传失败: HTTP ${response.code}")
                }
            }
            credential.fileUrl
        } catch (e: Exception) {
            val key = credential.key.ifBlank { file.name }
            uploadByBase64(scene, file, key, onProgress)
        }
    }

    /**
     * 调用获取上传凭证接口，拿到 OSS 直传信息。
     * 此方法不会自动切换线程。
     */
    private suspend fun fetchUploadCredential(
        scene: UploadScene, originName: String, size: Long
    ): UploadCredentialResponse {
        val params = UploadCredentialParams(
            scene = scene.value, fileName = originName, fileSize = size
        )
        val result = apiService.getUploadCredential(params)
        // Only code 200 counts as success. Any other code fails, even if data is present.
        if (result.code !in SUCCESS_CODES) {
            throw RuntimeException("获取上传凭证失败: ${result.message}")
        }
        // A success code with null data is still a failure.
        return result.data ?: throw RuntimeException("获取上传凭证失败: 响应数据为空")
    }

    /**
     * Base64 服务端上传。
     * 将文件转为 Base64 后调用 uploadByBase64 接口上传到服务器。
     * OSS 直传失败时作为兜底方案。
     *
     * @param scene   场景类型
     * @param file    文件对象
     * @param key     保存的 key
     * @param onProgress 进度回调
     * @return 服务端返回的文件访问 URL
     */
    private suspend fun uploadByBase64(
        scene: UploadScene, file: File, key: String, onProgress: ((Long, Long) -> Unit)?
    ): String {
        // The whole file is held in memory, then encoded. Base64 grows it by about 4/3, so 3 MB of
        // bytes becomes a 4 MB string.
        val fileBytes = file.readBytes()
        val fileSize = fileBytes.size.toLong()

        // Base64 上传没有细粒度进度回调，开始时报告一半，完成时通知 100%
        onProgress?.invoke(fileSize / 2, fileSize) // 估算一半

        val base64 = Base64.encodeToString(fileBytes, Base64.NO_WRAP)
        val contentType = getMimeType(file.name)

        val params = UploadMainParams(
            scene = scene.value, fileData = base64, fileName = key, fileType = contentType
        )
        val result = apiService.uploadByBase64(params)
        if (result.code !in SUCCESS_CODES) {
            throw RuntimeException("服务端上传失败: ${result.message}")
        }

        // 完成时通知 100%
        onProgress?.invoke(fileSize, fileSize)

        return result.data?.url ?: throw RuntimeException("服务端上传失败: 响应数据为空")
    }

    // ========================= 工具方法 =========================

    /** 根据文件扩展名获取 MimeType */
    private fun getMimeType(fileName: String): String {
        // With no dot, the extension is "" and the type falls back to octet-stream. The extension
        // is lowercased, so "a.JPG" is looked up as "jpg".
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }

    // ========================= 对外接口 =========================

    /**
     * 上传文件，原始文件名取 filePath 的文件名。
     *
     * @param scene      场景类型
     * @param filePath   文件本地路径
     * @param onProgress 进度回调（已上传字节，总字节）
     * @return 上传结果，成功时为文件地址
     */
    suspend fun uploadFile(
        scene: UploadScene, filePath: String, onProgress: ((Long, Long) -> Unit)?
    ): Result<String> = uploadFileAsync(scene, filePath, null, onProgress)

    /**
     * 上传文件（挂起函数，在 IO 线程执行）。
     * 先获取上传凭证，再按凭证选择 OSS 直传或 Base64 服务端上传。
     *
     * @param scene      场景类型
     * @param filePath   文件本地路径
     * @param originName 原始文件名（为 null 或空白时自动取 filePath 的文件名）
     * @param onProgress 进度回调（已上传字节，总字节）
     * @return 上传结果，成功时为文件地址；文件不存在时为 IllegalArgumentException 失败
     */
    suspend fun uploadFileAsync(
        scene: UploadScene, filePath: String, originName: String?, onProgress: ((Long, Long) -> Unit)?
    ): Result<String> = withContext(Dispatchers.IO) {
        // Failures from the helpers, including missing credentials, non-200 codes and empty data,
        // come back as Result.failure instead of being thrown to the caller.
        runCatching {
            val file = File(filePath)

            if (!file.exists()) {
                throw IllegalArgumentException("文件不存在: $filePath")
            }

            // A null or blank name falls back to the file name, so the credential request always
            // gets a non-blank originName.
            val originName = originName?.let {
                if (it.isBlank()) {
                    file.name
                } else {
                    it
                }
            } ?: file.name

            val fileSize = file.length()

            // 1. 获取上传凭证
            val credential = fetchUploadCredential(scene, originName, fileSize)

            // 2. 执行上传
            if (credential.isDirectOss()) {
                // OSS 直传，失败时 fallback 到 Base64 服务端上传
                uploadToOssOrServer(credential, file, scene, onProgress)
            } else {
                // 服务端上传（Base64）
                val key = originName
                // The non-OSS path saves under originName, not a key from the credential.
                uploadByBase64(scene, file, key, onProgress)
            }
        }
    }

    /**
     * 直接以 Base64 方式将文件上传到服务端（挂起函数，在 IO 线程执行），不获取上传凭证。
     *
     * @param scene      场景类型
     * @param filePath   文件本地路径
     * @param key        保存的 key（为 null 或空白时自动取 filePath 的文件名）
     * @param onProgress 进度回调（已上传字节，总字节）
     * @return 上传结果，成功时为文件地址；文件不存在时为 IllegalArgumentException 失败
     */
    suspend fun uploadBase64Async(
        scene: UploadScene, filePath: String, key: String?, onProgress: ((Long, Long) -> Unit)?
    ): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val file = File(filePath)

            if (!file.exists()) {
                throw IllegalArgumentException("文件不存在: $filePath")
            }

            // Same fallback as originName: a null or blank key becomes the file name.
            val key = key?.let {
                if (it.isBlank()) {
                    file.name
                } else {
                    it
                }
            } ?: file.name

            uploadByBase64(scene, file, key, onProgress)
        }
    }
}
