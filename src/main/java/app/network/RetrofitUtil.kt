/*
 * Keeps one process-wide Retrofit setup: callers take the singleton from getInstance, chain the
 * fluent setters, then call initialize with a base URL before getRetrofit. initialize fills the
 * OkHttp and Retrofit builders only while each is still null, so settings made after the first
 * call never reach them, yet every call builds a new Retrofit from the kept builder.
 */
package app.network

import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.CookieJar
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitUtil private constructor(// private constructor to prevent instantiation
) {

    /**
     * If this is empty at initialize, a Gson converter is added instead; otherwise only these are
     * added, in the order they were added.
     */
    private val converterFactories: MutableList<Converter.Factory> = ArrayList()
    private val callAdapterFactories: MutableList<CallAdapter.Factory> = ArrayList()
    private var eventListenerFactory: EventListener.Factory? = null
    private var cookieJar: CookieJar? = null


    internal var retrofit: Retrofit? = null
    private var okHttpBuilder: OkHttpClient.Builder? = null
    private var retrofitBuilder: Retrofit.Builder? = null

    private var loggingEnabled = true
    private var useProxy = true
    /**
     * Five minutes, used for the connect, write and read timeouts alike.
     */
    private var timeoutSeconds = 5 * 60L
    private val interceptors: MutableList<Interceptor> = ArrayList()
    private val networkInterceptors: MutableList<Interceptor> = ArrayList()


    fun addConverterFactory(converterFactory: Converter.Factory): RetrofitUtil {
        converterFactories.add(converterFactory)
        return this
    }


    fun setLoggingEnabled(loggingEnabled: Boolean): RetrofitUtil {
        this.loggingEnabled = loggingEnabled
        return this
    }

    /**
     * Throws IllegalArgumentException until initialize has set retrofit.
     */
    fun getRetrofit(): Retrofit {
        retrofit?.let {
            return it
        } ?: throw IllegalArgumentException("please init Retrofit first!")
    }

    fun initialize(baseUrl : String) {
        val logging = HttpLoggingInterceptor()
        // The logging interceptor is added in both cases; when disabled it stays in the chain at
        // level NONE.
        logging.level = if (loggingEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        if (okHttpBuilder == null) {
            okHttpBuilder = OkHttpClient.Builder()
            okHttpBuilder?.let {
                // NO_PROXY is set only when useProxy was set false before the first initialize;
                // otherwise OkHttp's default proxy selection applies.
                if (!useProxy) {
                    it.proxy(Proxy.NO_PROXY)
                }
            }
            eventListenerFactory?.let {
                okHttpBuilder?.eventListenerFactory(it)
            }
            cookieJar?.let {
                okHttpBuilder?.cookieJar(it)
            }
            okHttpBuilder?.let {
                it.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                        .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                        .addInterceptor(logging)
            }
            // These are added after the logging interceptor, so they run after it, in the order
            // they were registered.
            interceptors.forEach {
                okHttpBuilder?.addInterceptor(it)
            }
            networkInterceptors.forEach {
                okHttpBuilder?.addNetworkInterceptor(it)
            }
        }
        if (retrofitBuilder == null) {
            retrofitBuilder = Retrofit.Builder()
            okHttpBuilder?.let {
                // The OkHttp client is built once here, so later initialize calls reuse it.
                retrofitBuilder?.client(it.build())
            }
            // Only the first call's base URL is stored; later calls skip this block.
            retrofitBuilder?.baseUrl(baseUrl)
            if (converterFactories.size > 0) {
                converterFactories.forEach({ retrofitBuilder?.addConverterFactory(it) })
            } else {
                retrofitBuilder?.addConverterFactory(GsonConverterFactory.create())
            }
            if (callAdapterFactories.size > 0) {
                callAdapterFactories.forEach({
                    retrofitBuilder?.addCallAdapterFactory(
                            it
                    )
                })
            }
        }
        retrofit = retrofitBuilder?.build()

    }

    companion object {

        private var instance: RetrofitUtil? = null

        /**
         * Synchronized so that concurrent first calls create a single instance.
         */
        @Synchronized
        fun getInstance(): RetrofitUtil {
            if (instance == null) {
                instance = RetrofitUtil()
            }
            return instance as RetrofitUtil
        }
    }


    fun addInterceptor(interceptor: Interceptor): RetrofitUtil {
        interceptors.add(interceptor)
        return this
    }

    fun setUseProxy(useProxy: Boolean): RetrofitUtil {
        this.useProxy = useProxy
        return this
    }
}
