package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util.showToast
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ErrorCode
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 在主线程收集 flow，生命周期不低于 state 时才分发
 */
fun <T> LifecycleOwner.observe(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: (T) -> Unit
): Job = lifecycleScope.launch {
    repeatOnLifecycle(state) { flow.collect { block(it) } }
}

/**
 * 成功时回调数据，返回自身以便链式调用
 */
fun <T> ResultState<T>.onSuccess(block: (data: T) -> Unit): ResultState<T> {
    if (this is ResultState.Success) block(data)
    return this
}

/**
 * 失败时回调异常，返回自身以便链式调用
 */
fun <T> ResultState<T>.onError(block: (error: CustomException) -> Unit): ResultState<T> {
    if (this is ResultState.Error) block(error)
    return this
}

/**
 * 成功回调数据；失败交给 onError，未给出时提示错误信息（无需提示的错误码除外）
 */
fun <T> LifecycleOwner.handleResult(
    result: ResultState<T>,
    onError: ((error: CustomException) -> Unit)? = null,
    onSuccess: (data: T) -> Unit = {}
) {
    result.onSuccess(onSuccess).onError { error ->
        if (onError != null) onError(error)
        else if (!ErrorCode.noToastCodes.contains(error.code)) showToast(error.msg)
    }
}
