/*
 * Runs network calls for view models and turns each BaseBean reply into callbacks or ResultState
 * emissions. The API service and the fallback scope are each created lazily on first use and then
 * shared by all callers. On the viewModelScope path, loading is shown if requested, the block runs
 * on the IO dispatcher, and loading is dismissed before the reply code is checked against
 * ErrorCode.successCodes. Reply codes that are not success codes, and thrown errors other than
 * CustomException, become a CustomException that goes through ErrorCodeHandleHelper.
 */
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
 * Because scopeLazy is lazy, every call returns the same SupervisorJob scope, so one failing
 * request does not cancel the others in it.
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
    onSuccess: ((data: T?, code: Int, message: String, extParams: Any) -> Unit)? = null,
    onError: ((error: CustomException, extParams: Any) -> Unit)? = null,
    isShowLoading: Boolean = false,
    loadingMessage: String = "加载中",
    extParams: Any = ""
): Job = viewModelScope.launch {
    // runCatching catches everything thrown by the loading emit and the block, including coroutine
    // cancellation, which is why onFailure rethrows that first.
    runCatching {
        //显示加载框
        if (isShowLoading) loadingChange.showLoading.emit(loadingMessage)
        //请求体
        withContext(Dispatchers.IO) { block() }
    }.onSuccess {
        // Dismiss is emitted even when isShowLoading was false.
        loadingChange.dismissLoading.emit("")
        //请求成功
        if (ErrorCode.successCodes.contains(it.code)) {
            // extParams is passed back to the callback unchanged.
            onSuccess?.invoke(it.data, it.code, it.message, extParams)
        } else {
            //请求成功，但是返回码有问题
            val error = CustomException(it.code, it.message)
            ErrorCodeHandleHelper.handleSpecialErrorCode(error)
            onError?.invoke(error, extParams)
        }
    }.onFailure {
        // Rethrowing keeps a cancelled view model from dismissing loading or reporting an error.
        if (it is CancellationException) throw it
        loadingChange.dismissLoading.emit("")
        //网络请求失败
        if (it is CustomException) {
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
fun <T> BaseViewModel.launchResultState ( resultState: FlowCollector<ResultState<T>>,
                                      isShowLoading: Boolean = false,
                                      loadingMessage: String = "加载中",
                                      extParams: Any = "",
                                      useViewModelScope :Boolean = true,
                                      block: suspend () -> BaseBean<T>):Job {
    // Passing false uses the shared scope from getScope, which is not cancelled when the view
    // model is cleared. That path shows no loading and runs the block on Dispatchers.Default,
    // which is what a scope without a dispatcher uses.
    return if (useViewModelScope) {
        viewModelScope.launch {
            runCatching {
                //显示加载框
                if (isShowLoading) loadingChange.showLoading.emit(loadingMessage)
                //请求体
                withContext(Dispatchers.IO) { block() }
            }.onSuccess {
                loadingChange.dismissLoading.emit("")
                paresResult(resultState, it,extParams)
            }.onFailure {
                if (it is CancellationException) throw it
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

/**
 * 只关心数据与异常时的写法
 */
fun <T> BaseViewModel.launchRequest(
    block: suspend () -> BaseBean<T>,
    onSuccess: (data: T?) -> Unit,
    onError: (error: CustomException) -> Unit = {},
    isShowLoading: Boolean = false,
    loadingMessage: String = "加载中"
): Job = launchRequest(block, { data, _, _, _ -> onSuccess(data) }, { error, _ -> onError(error) }, isShowLoading, loadingMessage)

// 返回码为成功码时发出 Success，否则按业务异常发出 Error
@Suppress("UNCHECKED_CAST")
private suspend fun <T> paresResult(resultState: FlowCollector<ResultState<T>>, bean: BaseBean<T>, extParams: Any) {
    if (ErrorCode.successCodes.contains(bean.code)) {
        // The cast is unchecked, so a null data field passes through and Success can carry null.
        resultState.emit(ResultState.onAppSuccess(bean.data as T, bean.code, bean.message, extParams))
    } else {
        val error = CustomException(bean.code, bean.message)
        ErrorCodeHandleHelper.handleSpecialErrorCode(error)
        resultState.emit(ResultState.onAppError(error, extParams))
    }
}

// 已是 CustomException 的原样发出，其它异常转换并做特殊错误码处理
private suspend fun <T> paresException(resultState: FlowCollector<ResultState<T>>, throwable: Throwable, extParams: Any) {
    val error = throwable as? CustomException ?: CustomException(throwable).also { ErrorCodeHandleHelper.handleSpecialErrorCode(it) }
    resultState.emit(ResultState.onAppError(error, extParams))
}
