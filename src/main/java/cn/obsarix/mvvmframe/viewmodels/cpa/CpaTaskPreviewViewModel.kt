/*
 * Loads the preview of a CPA task by item id, turns the raw JSON reply into a detail response and
 * publishes it as a ResultState, while a second flow holds the one task chosen from such a
 * response. selectTask picks a starting task from a parsed response, and switchTask replaces that
 * choice with any task it is given.
 */
package cn.obsarix.mvvmframe.viewmodels.cpa

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailParams
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskItem
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ad.pangle.reward.TaskJsonNormalizer
import viewmodel.getApiService
import viewmodel.launchRequest

/**
 * 广告任务试玩viewModel
 */
class CpaTaskPreviewViewModel : BaseViewModel() {

    /**
     * Starts as Empty, so observers see no result before the first load; each later success or
     * error overwrites it.
     */
    private val _previewResponse = MutableStateFlow<ResultState<CpaTaskDetailResponse?>>(ResultState.Empty())
    val previewResponse:StateFlow<ResultState<CpaTaskDetailResponse?>> = _previewResponse.asStateFlow()

    /**
     * Stays null until selectTask or switchTask sets it; selectTask also sets null when taskList
     * is empty.
     */
    private val _currentTask = MutableStateFlow<CpaTaskItem?>(null)
    val currentTask:StateFlow<CpaTaskItem?> = _currentTask.asStateFlow()

    fun loadTaskPreview(itemId: Int) {
        // A non-positive id returns at once, with no request and no change to either flow.
        if (itemId <= 0) return
        // The loading indicator with its message is shown while the request runs.
        launchRequest(
            block = {
                getApiService().getCpaTaskPreviewRaw(CpaTaskDetailParams(itemId))
            },
            onSuccess = { jsonObject, code, message, _ ->
                val response = TaskJsonNormalizer.parseDetail(jsonObject)
                _previewResponse.value = ResultState.onAppSuccess(response, code, message, "")
            },
            onError = { error, _ ->
                _previewResponse.value =  ResultState.onAppError(error, "")
            },
            isShowLoading = true,
            loadingMessage = "加载中...",
        )
    }

    fun selectTask(response: CpaTaskDetailResponse) {
        val nowTaskId = response.adItem.nowTaskId
        // Prefers the task whose taskId equals adItem.nowTaskId; when none matches, the first
        // task of taskList is taken instead.
        _currentTask.value =  response.taskList.firstOrNull { it.taskId == nowTaskId } ?: response.taskList.firstOrNull()
    }

    /**
     * Sets the task as given, without checking that it belongs to the loaded response.
     */
    fun switchTask(task: CpaTaskItem) {
        _currentTask.value = task
    }
}
