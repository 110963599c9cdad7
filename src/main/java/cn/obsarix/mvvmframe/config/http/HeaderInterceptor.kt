/*
 * Adds fixed platform and channel headers to every outgoing OkHttp request and always sets a
 * Content-Type. It keeps the body's own media type without its parameters, or picks one from
 * AppConfig.featureEnabled when there is no body type. When that flag is off it also marks the
 * request as plaintext.
 */
package cn.obsarix.mvvmframe.config.http

import cn.obsarix.mvvmframe.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val originalContentType = original.body?.contentType()?.toString().orEmpty().trim()

        val request = original.newBuilder().apply {
            header("X-Platform", "android")
            header("X-Channel", "official")

            val contentType = if (originalContentType.isNotEmpty()) {
                // For a body typed "application/json; charset=utf-8" this keeps only
                // "application/json"; header() replaces any Content-Type already on the request.
                originalContentType.substringBefore(";").trim()
            } else if (AppConfig.featureEnabled) {
                "text/plain"
            } else {
                "application/json"
            }
            header("Content-Type", contentType)

            // X-Plaintext is added only while featureEnabled is false.
            if (!AppConfig.featureEnabled) {
                header("X-Plaintext", if (AppConfig.featureEnabled) "false" else "true")
            }
        }.build()

        return chain.proceed(request)
    }
}
