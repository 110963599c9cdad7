/*
 * Wraps each outgoing POST body in a JSON envelope with a "common" object of device and app fields
 * and a "business" object holding the caller's own parameters. intercept reads the old body
 * through parseRequestBody, which unwraps a body that is already an envelope rather than nesting
 * it, then adds buildCommonParams output. buildRequestBody then sends the envelope either
 * AES-encrypted as text/plain or as plain JSON, depending on AppConfig.featureEnabled. The
 * companion oaid is shared mutable state set from outside, and when non-empty it wins as the
 * device id.
 */
package cn.obsarix.mvvmframe.config.http

import android.content.Context
import ad.pangle.reward.AesCipher
import ad.pangle.reward.AppVersion
import ad.pangle.reward.DeviceIdCache
import ad.pangle.reward.DeviceInfo2
import ad.pangle.reward.NetworkChecker
import cn.obsarix.mvvmframe.config.AppConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.security.MessageDigest

class CommonParamsInterceptor(private val context: Context) : Interceptor {

    companion object {
        var oaid = ""
        var deviceImeiAll = ""
    }

    private val gson: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val originalRequest = chain.request()

            // 只允许拦截 POST 请求
            if (originalRequest.method != "POST") {
                // Non-POST requests skip the envelope entirely and carry no common fields.
                return chain.proceed(originalRequest)
            }

            // 解析业务参数
            val businessParams = parseRequestBody(originalRequest.body)

            // 生成公共参数
            val commonParams = buildCommonParams()

            // 组装最终请求体 JSON
            val finalJson = JsonObject().apply {
                add("common", gson.toJsonTree(commonParams))
                add("business", businessParams)
            }

            // 构造新的请求体
            val newBody = buildRequestBody(finalJson)
            val newRequest = originalRequest.newBuilder()
                .method(originalRequest.method, newBody)
                .build()

            return chain.proceed(newRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            // Logged and rethrown, so the call fails instead of going out without the envelope.
            throw e
        }
    }

    /**
     * 构造新的请求体，根据开关选择 JSON 或 加密文本
     */
    private fun buildRequestBody(finalJson: JsonObject): RequestBody {
        val jsonStr = gson.toJson(finalJson)
        // The is_plaintext field built in buildCommonParams reads the same flag, so it always
        // matches the encoding chosen here.
        return if (AppConfig.featureEnabled) {
            val encryptedStr = AesCipher.encrypt(jsonStr)
            encryptedStr.toRequestBody("text/plain".toMediaType())
        } else {
            jsonStr.toRequestBody("application/json".toMediaType())
        }
    }

    /**
     * 解析业务参数
     */
    private fun parseRequestBody(body: RequestBody?): JsonElement {
        if (body == null) return JsonObject()
        return try {
            val buffer = Buffer()
            body.writeTo(buffer)
            // If parsing throws, the catch below returns an empty object, and the original
            // parameters are dropped from the business part.
            val rawJson = buffer.readUtf8()
            if (rawJson.isNotEmpty()) {
                extractBusinessParams(JsonParser.parseString(rawJson))
            } else {
                JsonObject()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JsonObject()
        }
    }

    /**
     * 获取业务参数
     */
    private fun extractBusinessParams(original: JsonElement): JsonElement {
        // Arrays and primitives are passed through as the business value. For example,
        // {"common":{..},"business":{"a":1}} yields {"a":1}, while {"a":1} is kept whole.
        val obj = original as? JsonObject ?: return original
        return if (obj.has("common") && obj.has("business")) {
            obj.get("business") ?: JsonObject()
        } else {
            obj
        }
    }

    /**
     * 构建公共参数
     */
    private fun buildCommonParams(): Map<String, Any> {
        // Priority is oaid, then the cached IMEI, then the Android ID.
        val deviceIdentification = when {
            oaid.isNotEmpty() -> oaid
            DeviceIdCache.imei.isNotEmpty() -> DeviceIdCache.imei
            else -> DeviceInfo2.getAndroidId(context)
        }

        // Dashes are stripped, so "ab-cd-ef" becomes "abcdef". That value is both
        // device_identification and the id hashed into device_uuid.
        val formatDeviceId = deviceIdentification.replace("-", "")
        val mediaType = 1

        val brand = DeviceInfo2.manufacturer // 品牌
        val screenWidth = DeviceInfo2.getScreenWidth(context) // 屏幕宽度
        val screenHeight = DeviceInfo2.getScreenHeight(context) // 屏幕高度
        val model = DeviceInfo2.model // 设备型号
        val businessType = 1
        val uuid = formatDeviceId

        return mutableMapOf<String, Any>().apply {
            put("is_plaintext", if (AppConfig.featureEnabled) "false" else "true")
            put("device_uuid", generateDeviceUuid(brand, screenWidth, screenHeight, model, businessType, uuid))
            // The same fixed string is sent under both channel_code and media_channel_code.
            put("channel_code", "62766965")
            put("device_identification", formatDeviceId)
            put("media_type", mediaType)
            put("media_version_str", AppVersion.getVersionName(context))
            put("media_version_num", AppVersion.getVersionCode(context))
            put("iswifi", if (NetworkChecker.isWifiConnected(context)) 1 else 0)
            put("battery_status", 1)
            put("battery_level", DeviceInfo2.getBatteryPercent(context))
            put("media_channel_code", "62766965")
            put("media_id", 0)
        }
    }

    /**
     * 计算32位小写 MD5
     */
    private fun md5(input: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(input.toByteArray(Charsets.UTF_8))
            // Each of the 16 digest bytes becomes two lowercase hex digits (Formatter treats a
            // negative byte as unsigned, so -1 gives "ff"), giving 32 characters.
            bytes.joinToString("") { "%02x".format(it) }

        } catch (e: Exception) {
            // On failure the empty string becomes device_uuid.
            e.printStackTrace()
            ""
        }
    }

    private fun generateDeviceUuid(
        brand: String,
        width: Int,
        height: Int,
        model: String,
        type: Int,
        deviceId: String,
    ): String {
        // Fields are joined with no separators: brand "X", 1080, 2400, model "M", type 1 and id
        // "abc" give "X10802400M1abc".
        val combined = "$brand${width}${height}${model}${type}${deviceId}"
        val md5Str = md5(combined)
        return md5Str
    }
}
