/*
 * Loads the publish-task config, the category list and the task flow, and saves the task, each
 * through launchResultState into its own flow that the screen collects. Config goes into a
 * StateFlow that starts as Empty and keeps its latest value. Flow, save and category results go to
 * SharedFlows with no replay, so only collectors already subscribed see each result. The methods
 * share no other state and can be called in any order.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.PublishTaskConfigResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSaveParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSaveResponse
import cn.obsarix.mvvmframe.bean.shop.TaskCategoryBean
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import viewmodel.getApiService
import viewmodel.launchResultState

/**
 * 发布任务第2步：配置、保存
 */
class PublishStepTwoViewModel : BaseViewModel() {
    private val _configData = MutableStateFlow<ResultState<PublishTaskConfigResponse>>(ResultState.Empty())
    val configData: StateFlow<ResultState<PublishTaskConfigResponse>> = _configData.asStateFlow()
    /**
     * With no replay, a flow result emitted while nothing collects is lost, so collection must
     * start before loadFlow is called.
     */
    private val _flowData = MutableSharedFlow<ResultState<PublishTaskFlowResponse>>()
    val flowData: SharedFlow<ResultState<PublishTaskFlowResponse>> = _flowData.asSharedFlow()
    private val _saveResult = MutableSharedFlow<ResultState<PublishTaskSaveResponse>>()
    val saveResult: SharedFlow<ResultState<PublishTaskSaveResponse>> = _saveResult.asSharedFlow()
    private val _categoryData = MutableSharedFlow<ResultState<TaskCategoryBean>>()
    val categoryData: SharedFlow<ResultState<TaskCategoryBean>> = _categoryData.asSharedFlow()

    fun loadCategories(showLoading: Boolean = false) {
        launchResultState(_categoryData, isShowLoading = showLoading) {
            getApiService().getTaskCategories(EmptyBusinessParams())
        }
    }

    fun loadConfig() {
        launchResultState(_configData) {
            getApiService().getPublishTaskConfig(EmptyBusinessParams())
        }
    }

    fun loadFlow(taskId: Int = 0, itemId: Int = 0, showLoading: Boolean = false) {
        // When neither id is positive there is nothing to look up, so no request is made and
        // flowData emits nothing.
        if (taskId <= 0 && itemId <= 0) {
            return
        }
        launchResultState(_flowData, isShowLoading = showLoading) {
            getApiService().getPublishTaskFlow(
                PublishTaskFlowParams(
                    taskId = taskId.takeIf { it > 0 },
                    itemId = itemId.takeIf { it > 0 }
                )
            )
        }
    }

    fun saveTask(params: PublishTaskSaveParams) {
        // Saving always asks for the loading indicator with its message, unlike loadCategories and
        // loadFlow, where it stays off unless requested.
        launchResultState(_saveResult, isShowLoading = true, loadingMessage = "保存中...") {
            getApiService().savePublishTask(params)
        }
    }
}
