package cn.obsarix.mvvmframe.config.factory

import android.content.Context
import ad.pangle.reward.AesCipher
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.status.BaseBean
import cn.obsarix.mvvmframe.config.status.ErrorCode
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson 转换器：开启 featureEnabled 时先解密密文响应；业务失败（code 非 200）而 data 类型不符时仍返回 code/msg。
 */
class CustomizeGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        return Converter<Any, RequestBody> { value -> gson.toJson(value, type).toRequestBody(JSON_TYPE) }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val token = TypeToken.get(type)
        val adapter = gson.getAdapter(token)
        return Converter<ResponseBody, Any> { body ->
            val raw = body.use { it.string() }.trim()
            // 密文为 Base64 文本，明文 JSON 直接解析
            val json = if (AppConfig.featureEnabled && !raw.startsWith("{") && !raw.startsWith("[")) {
                AesCipher.decrypt(raw)
            } else {
                raw
            }
            try {
                adapter.fromJson(json)
            } catch (e: JsonParseException) {
                val obj = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull()
                val code = obj?.get("code")?.takeIf { it.isJsonPrimitive }?.asInt
                if (obj == null || token.rawType != BaseBean::class.java || code == null || code == ErrorCode.SUCCESS) throw e
                BaseBean<Any>(code = code, msg = obj.get("msg")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty())
            }
        }
    }

    companion object {
        private val JSON_TYPE = "application/json; charset=UTF-8".toMediaType()

        /**
         * context 仅为调用方签名保留
         */
        fun create(context: Context): CustomizeGsonConverterFactory {
            return CustomizeGsonConverterFactory(GsonBuilder().disableHtmlEscaping().create())
        }
    }
}
