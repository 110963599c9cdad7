/*
 * Base view model holding the loading-event flows that BaseLibraryFragment collects, plus a helper
 * that turns a map into a JSON request body.
 */
package cn.obsarix.comlib

import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

abstract class BaseViewModel : ViewModel() {
    // 懒加载的UI事件通道
    val loadingChange: LoadingChange by lazy { LoadingChange() }

    /**
     * 将Map转为JSON请求体，map为空时使用空Map
     */
    fun getRequestBody(map: MutableMap<String, Any>? = null): RequestBody {
        // HTML escaping is off so characters such as < and = stay as they are in the JSON; a null
        // map is sent as {}.
        return GsonBuilder().disableHtmlEscaping().create()
            .toJson(map ?: mutableMapOf<String, Any>()).toRequestBody("application/json; charset=utf-8".toMediaType())
    }






    inner class LoadingChange {
        // 加载动画事件
        val showLoading by lazy { MutableSharedFlow<String>() }
        val dismissLoading by lazy { MutableSharedFlow<String>() }

    }

}
