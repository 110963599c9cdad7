package viewmodel

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.config.ApiService
import cn.obsarix.mvvmframe.config.status.BaseBean
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ErrorCode
import cn.obsarix.mvvmframe.config.status.ErrorCodeHandleHelper
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 初始化 Retrofit
val apiServiceLazy = lazy(ApiServiceProvider)

// 初始化 scope
val scopeLazy = lazy(ScopeProvider)

/**
 * The scope is created on first call and reused afterwards.
 */
fun getScope() = scopeLazy.value

/**
 * 添加一个用于获取apiService的方法
 */
fun BaseViewModel.getApiService(): ApiService = apiServiceLazy.value

/**
 * 可处理业务异常
 *
 * @param block 请求体
 * @param onSuccess 成功回调
 * @param onError   失败回调
 * @param isShowLoading  是否显示加载框
 * @param loadingMessage 加载框提示内容，isShowLoading为true生效
 */
fun <T> BaseViewModel.launchRequest(
    block: suspend () -> BaseBean<T>,
    onSuccess: ((data: T?, code: Int, message: String?, extParams: Any) -> Unit)? = null,
    onError: ((error: CustomException, extParams: Any) -> Unit)? = null,
    isShowLoading: Boolean = false,
    loadingMessage: String = "加载中",
    extParams: Any = ""
): Job = viewModelScope.launch {
    // showLoading is emitted inside runCatching, so a failure there also reaches onFailure.
    runCatching {
        //显示加载框
        if (isShowLoading) loadingChange.showLoading.emit(loadingMessage)
        //请求体
        withContext(Dispatchers.IO) { block() }
    }.onSuccess {
        // dismissLoading is emitted even when isShowLoading was false.
        loadingChange.dismissLoading.emit("")
        //请求成功
        if (ErrorCode.successCodes.contains(it.code)) {
            // Only codes in successCodes count as success. Any other code becomes a
            // CustomException.
            onSuccess?.invoke(it.data, it.code, it.message, extParams)
        } else {
            //请求成功，但是返回码有问题
            val error = CustomException(it.code, it.message)
            ErrorCodeHandleHelper.handleSpecialErrorCode(error)
            onError?.invoke(error, extParams)
        }
    }.onFailure {
        loadingChange.dismissLoading.emit("")
        //网络请求失败
        if (it is CustomException) {
            // An existing CustomException is passed on without handleSpecialErrorCode. Other
            // throwables are wrapped and handled first.
            onError?.invoke(it, extParams)
        } else {
            val error = CustomException(it)
            ErrorCodeHandleHelper.handleSpecialErrorCode(error)
            onError?.invoke(error, extParams)
        }
    }
}

/**
 * 可处理业务异常
 *
 * @param block 请求体
 * @param resultState 请求结果
 * @param isShowLoading  是否显示加载框
 * @param loadingMessage 加载框提示内容，isShowLoading为true生效
 */
fun BaseViewModel.launchResultState ( block: suspend () -> BaseBean,
                                      resultState: MutableSharedFlow<Any>,
                                      isShowLoading: Boolean = false,
                                      loadingMessage: String = "加载中",
                                      extParams: Any = "",
                                      useViewModelScope :Boolean = true):Job {
    // When false, the request runs in the shared process-wide scope. It is not cancelled with the
    // ViewModel and shows no loading dialog.
    return if (useViewModelScope) {
        viewModelScope.launch {
            runCatching {
                //显示加载框
                if (isShowLoading) loadingChange.showLoading.emit(loadingMessage)
                //请求体
                block()
            }.onSuccess {
                loadingChange.dismissLoading.emit("")
                paresResult(resultState, it,extParams)
            }.onFailure {
                loadingChange.dismissLoading.emit("")
                paresException(resultState, it,extParams)
            }
        }
    } else {
        getScope().launch {
            runCatching {
                //请求体
                block()
            }.onSuccess {
                paresResult(resultState, it,extParams)
            }.onFailure {
                paresException(resultState, it,extParams)
            }
        }
    }
}
