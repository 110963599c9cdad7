/*
 * Drives the task-management screen: loading the paged task list, and for ads or tasks, bringing
 * them online, raising price or quantity, pausing, taking offline, and previewing, saving or using
 * prop strategies. Every public method takes the same path. It optionally checks IDs and emits a
 * 400 error, then either emits a canned success built by TaskManageMockData when
 * RecommendTaskFactory.passThrough(false) is true, or hands an API call to launchResultState. Each
 * action writes only to its own private MutableSharedFlow, which is exposed read-only. The list's
 * filter and page come from mutable fields that loadTaskList reads when the request is built, so
 * callers set them before calling.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.TaskActionPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAddPriceParams
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityParams
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskItemOfflineParams
import cn.obsarix.mvvmframe.bean.shop.TaskItemOfflinePreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskItemOnlineParams
import cn.obsarix.mvvmframe.bean.shop.TaskManageListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskManageParams
import cn.obsarix.mvvmframe.bean.shop.TaskOnlineResult
import cn.obsarix.mvvmframe.bean.shop.TaskPauseParams
import cn.obsarix.mvvmframe.bean.shop.TaskPausePreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveParams
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveResult
import cn.obsarix.mvvmframe.bean.shop.TaskPropUseResult
import cn.obsarix.mvvmframe.bean.shop.TaskSubmitActionResult
import cn.obsarix.mvvmframe.bean.shop.TaskTaskOnlineParams
import cn.obsarix.mvvmframe.bean.shop.UsePropParams
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ResultState
import app.mock.RecommendTaskFactory
import app.mock.TaskManageMockData
import viewmodel.getApiService
import viewmodel.launchResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 店铺运营模块 - 任务管理ViewModel
 *
 * 负责任务管理的所有业务逻辑，包括：
 * - 获取任务列表
 * - 广告上线
 * - 任务上线
 * - 加价（预览/提交）
 * - 加数量（预览/提交）
 * - 下线（预览/提交）
 * - 暂停（预览/提交）
 * - 道具策略（预览/保存）
 * - 道具使用
 */
class TaskManageViewModel : BaseViewModel() {

    // 任务列表
    private val _taskList = MutableSharedFlow<ResultState<TaskManageListResponse>>(replay = 1)
    /**
     * This is the only flow created with replay = 1, so a collector that subscribes after a load
     * still receives the most recent list result.
     */
    val taskList: SharedFlow<ResultState<TaskManageListResponse>> = _taskList.asSharedFlow()

    // 广告上线
    private val _onlineResult = MutableSharedFlow<ResultState<TaskOnlineResult>>()
    /**
     * Like every flow below it, this has no replay. A result emitted while nothing is collecting
     * is dropped, so screens must be collecting before they trigger the action. Only onlineItem
     * feeds this flow.
     */
    val onlineResult: SharedFlow<ResultState<TaskOnlineResult>> = _onlineResult.asSharedFlow()

    // 任务上线
    private val _taskOnlineResult = MutableSharedFlow<ResultState<TaskOnlineResult>>()
    /**
     * Shares the TaskOnlineResult type with onlineResult but is fed only by onlineTask, so the two
     * online actions can be told apart by which flow fires.
     */
    val taskOnlineResult: SharedFlow<ResultState<TaskOnlineResult>> = _taskOnlineResult.asSharedFlow()

    // 加价预览
    private val _addPricePreview = MutableSharedFlow<ResultState<TaskAddPricePreviewResponse>>()
    /**
     * Fed by previewAddPrice. Its loading call passes no isShowLoading, unlike the submit flows.
     */
    val addPricePreview: SharedFlow<ResultState<TaskAddPricePreviewResponse>> = _addPricePreview.asSharedFlow()

    // 加价提交
    private val _addPriceSubmit = MutableSharedFlow<ResultState<TaskSubmitActionResult>>()
    /**
     * Fed by submitAddPrice. In mock mode the payload depends only on taskId.
     */
    val addPriceSubmit: SharedFlow<ResultState<TaskSubmitActionResult>> = _addPriceSubmit.asSharedFlow()

    // 加数量预览
    private val _addQuantityPreview = MutableSharedFlow<ResultState<TaskAddQuantityPreviewResponse>>()
    /**
     * Fed by previewAddQuantity, which does no validation of taskId or addCount.
     */
    val addQuantityPreview: SharedFlow<ResultState<TaskAddQuantityPreviewResponse>> = _addQuantityPreview.asSharedFlow()

    // 加数量提交
    private val _addQuantitySubmit = MutableSharedFlow<ResultState<TaskSubmitActionResult>>()
    /**
     * Fed by submitAddQuantity. It uses the same mock builder as submitAddPrice, so mock payloads
     * for both submits look alike.
     */
    val addQuantitySubmit: SharedFlow<ResultState<TaskSubmitActionResult>> = _addQuantitySubmit.asSharedFlow()

    // 暂停结果
    private val _pauseResult = MutableSharedFlow<ResultState<Any?>>()
    /**
     * The payload is typed Any? because pauseTask's mock success carries a placeholder Any().
     * Collectors should act on the state and its text rather than the data.
     */
    val pauseResult: SharedFlow<ResultState<Any?>> = _pauseResult.asSharedFlow()

    // 暂停预览
    private val _pausePreview = MutableSharedFlow<ResultState<TaskActionPreviewResponse>>()
    /**
     * Receives either the validation error from previewPauseTask when no usable ID is given, or
     * the preview result.
     */
    val pausePreview: SharedFlow<ResultState<TaskActionPreviewResponse>> = _pausePreview.asSharedFlow()

    // 下线预览
    private val _offlinePreview = MutableSharedFlow<ResultState<TaskActionPreviewResponse>>()
    /**
     * Receives the 400 error from previewOfflineItem for a non-positive itemId, or the preview
     * result.
     */
    val offlinePreview: SharedFlow<ResultState<TaskActionPreviewResponse>> = _offlinePreview.asSharedFlow()

    // 下线结果
    private val _offlineResult = MutableSharedFlow<ResultState<Any?>>()
    /**
     * Receives the 400 error from offlineItem for a non-positive itemId, or the offline result
     * whose mock data is a placeholder Any().
     */
    val offlineResult: SharedFlow<ResultState<Any?>> = _offlineResult.asSharedFlow()

    // 道具策略预览
    private val _propStrategyPreview = MutableSharedFlow<ResultState<TaskPropStrategyPreviewResponse>>()
    /**
     * Fed by previewPropStrategy. propCode may be null and is passed through unchanged.
     */
    val propStrategyPreview: SharedFlow<ResultState<TaskPropStrategyPreviewResponse>> = _propStrategyPreview.asSharedFlow()

    // 道具策略保存
    private val _propStrategySave = MutableSharedFlow<ResultState<TaskPropStrategySaveResult>>()
    /**
     * Fed by savePropStrategy, which forwards the caller's params object as-is.
     */
    val propStrategySave: SharedFlow<ResultState<TaskPropStrategySaveResult>> = _propStrategySave.asSharedFlow()

    // 道具使用
    private val _usePropResult = MutableSharedFlow<ResultState<TaskPropUseResult>>()
    /**
     * Fed by useProp, with no checks on quantity or codes.
     */
    val usePropResult: SharedFlow<ResultState<TaskPropUseResult>> = _usePropResult.asSharedFlow()

    // 当前筛选状态
    var currentItemStatus: Int = 99

    // 当前搜索关键词
    var currentSearchKeyword: String = ""

    // 当前页码
    var currentPage: Int = 1

    // 每页条数
    val pageSize: Int = 10

    /**
     * 加载任务列表
     */
    fun loadTaskList(resetPage: Boolean = true) {
        // With the default true, any filter change restarts at page 1. Pass false to fetch
        // whatever currentPage the caller already set: with currentPage = 3, loadTaskList(false)
        // requests page 3 while loadTaskList() requests page 1. This method never advances the
        // page itself.
        if (resetPage) {
            currentPage = 1
        }
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // emit is a suspend call, so the mock result is sent from a coroutine. The status,
            // keyword and page arguments are read when that coroutine runs, not when this method
            // is called.
            viewModelScope.launch {
                _taskList.emit(
                    ResultState.onAppSuccess(
                        TaskManageMockData.queryTaskCards(currentItemStatus, currentSearchKeyword, currentPage, pageSize),
                        0,
                        "",
                        "",
                    ),
                )
            }
            // Returning here keeps mock mode from also issuing the network request below.
            return
        }
        // The block is a lambda, so TaskManageParams captures the current filter fields only when
        // launchResultState runs it.
        launchResultState(
            resultState = _taskList,
            block = {
                getApiService().getTaskManageList(
                    TaskManageParams(
                        pageNum = currentPage,
                        pageSize = pageSize,
                        itemStatus = currentItemStatus,
                        search = currentSearchKeyword
                    )
                )
            }
        )
    }

    /**
     * 下线广告
     * @param itemId 广告ID（必填）
     */
    fun offlineItem(itemId: Int) {
        // itemId 必填且需为正整数
        val normalizedItemId = itemId.takeIf { it > 0 }
        // takeIf turns 0 or a negative ID into null. For example, itemId = 0 emits a 400 error and
        // neither the mock nor the network path runs.
        if (normalizedItemId == null) {
            viewModelScope.launch {
                // The error goes through the same flow as success, so the screen handles both in
                // one collector.
                _offlineResult.emit(ResultState.onAppError(CustomException(400, "广告ID必填"), ""))
            }
            // Stops here so an invalid ID never reaches the mock or the API.
            return
        }
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The mock success pairs the placeholder Any() with code 200 and the offline
                // message.
                _offlineResult.emit(ResultState.onAppSuccess(Any(), 200, "广告已下线", ""))
            }
            return
        }
        // isShowLoading = true here, as on the other state-changing calls. Of the list and preview
        // calls, only the offline and pause previews also set it.
        launchResultState(
            resultState = _offlineResult,
            isShowLoading = true,
            block = {
                getApiService().offlineTaskItem(
                    TaskItemOfflineParams(itemId = normalizedItemId)
                )
            }
        )
    }

    /**
     * 任务上线
     */
    fun onlineTask(taskId: Int) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // onlineTask does no ID check: any taskId, including 0, goes to the mock builder or
            // the service unchanged.
            viewModelScope.launch {
                _taskOnlineResult.emit(
                    ResultState.onAppSuccess(TaskManageMockData.buildItemOnlineResult(taskId), 0, "", ""),
                )
            }
            return
        }
        // Only taskId is sent; scheduling fields exist only on the ad path in onlineItem.
        launchResultState(
            resultState = _taskOnlineResult,
            isShowLoading = true,
            block = {
                getApiService().onlineTaskMain(
                    TaskTaskOnlineParams(taskId = taskId)
                )
            }
        )
    }

    /**
     * 广告上线
     */
    fun onlineItem(itemId: Int, startDate: String, endDate: String, startHour: Int, endHour: Int) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // The mock result is built from itemId alone, so startDate, endDate and the hours do
            // not affect it.
            viewModelScope.launch {
                _onlineResult.emit(
                    ResultState.onAppSuccess(TaskManageMockData.buildTaskOnlineResult(itemId), 0, "", ""),
                )
            }
            return
        }
        // Dates and hours are forwarded unchanged; no range or ordering check between start and
        // end happens here.
        launchResultState(
            resultState = _onlineResult,
            isShowLoading = true,
            block = {
                getApiService().onlineTaskItem(
                    TaskItemOnlineParams(
                        itemId = itemId,
                        startDate = startDate,
                        endDate = endDate,
                        startHour = startHour,
                        endHour = endHour
                    )
                )
            }
        )
    }

    /**
     * 暂停任务/广告
     * @param itemId 广告ID（与 taskId 二选一，itemId 优先）
     * @param taskId 任务ID
     */
    fun pauseTask(itemId: Int? = null, taskId: Int? = null) {
        // Non-positive or null itemId becomes null so it counts as absent.
        val normalizedItemId = itemId?.takeIf { it > 0 }
        // taskId is kept only when positive and when no valid itemId exists, so at most one ID is
        // ever sent. For example, (5, 8) gives item 5 and no task; (0, 8) gives task 8; (-1, 0)
        // gives neither.
        val normalizedTaskId = taskId?.takeIf { it > 0 }.takeIf { normalizedItemId == null }

        // Both IDs are missing or invalid, so a 400 error is emitted instead of calling anything.
        if (normalizedItemId == null && normalizedTaskId == null) {
            viewModelScope.launch {
                _pauseResult.emit(ResultState.onAppError(CustomException(400, "广告ID或任务ID必填其一"), ""))
            }
            return
        }

        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The success text is chosen by whether the ad ID or the task ID survived
                // normalization.
                _pauseResult.emit(ResultState.onAppSuccess(Any(), 200, if (normalizedItemId != null) "广告已暂停" else "任务已暂停", ""))
            }
            return
        }
        // TaskPauseParams receives exactly one non-null ID because of the rule above.
        launchResultState(
            resultState = _pauseResult,
            isShowLoading = true,
            block = {
                getApiService().pauseTask(
                    TaskPauseParams(itemId = normalizedItemId, taskId = normalizedTaskId)
                )
            }
        )
    }

    /**
     * 预览加价
     */
    fun previewAddPrice(taskId: Int, newPrice: Double) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // No validation on this path; a zero or negative newPrice reaches the mock builder or
            // the service as given.
            viewModelScope.launch {
                _addPricePreview.emit(
                    ResultState.onAppSuccess(TaskManageMockData.buildAddPricePreview(taskId, newPrice), 0, "", ""),
                )
            }
            return
        }
        // The preview only fills addPricePreview; submitting still requires a separate
        // submitAddPrice call with the chosen price.
        launchResultState(
            resultState = _addPricePreview,
            block = {
                getApiService().previewTaskAddPrice(
                    TaskAddPricePreviewParams(
                        taskId = taskId,
                        newPrice = newPrice
                    )
                )
            }
        )
    }

    /**
     * 预览加数量
     */
    fun previewAddQuantity(taskId: Int, addCount: Int) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // addCount is not checked, so zero or negative counts go through unchanged.
            viewModelScope.launch {
                _addQuantityPreview.emit(
                    ResultState.onAppSuccess(TaskManageMockData.buildAddQuantityPreview(taskId, addCount), 0, "", ""),
                )
            }
            return
        }
        // The preview result comes back on addQuantityPreview; the actual change is made by
        // submitAddQuantity.
        launchResultState(
            resultState = _addQuantityPreview,
            block = {
                getApiService().previewTaskAddQuantity(
                    TaskAddQuantityPreviewParams(
                        taskId = taskId,
                        addCount = addCount
                    )
                )
            }
        )
    }

    /**
     * 预览下线广告
     */
    fun previewOfflineItem(itemId: Int) {
        // itemId 必填且需为正整数
        val normalizedItemId = itemId.takeIf { it > 0 }
        // Same positive-ID rule as offlineItem, but the error lands on offlinePreview instead.
        if (normalizedItemId == null) {
            viewModelScope.launch {
                _offlinePreview.emit(ResultState.onAppError(CustomException(400, "广告ID必填"), ""))
            }
            return
        }
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The mock preview reports code 200 with a query-success message, unlike the code
                // 0 used by most other mocks.
                _offlinePreview.emit(
                    ResultState.onAppSuccess(
                        TaskManageMockData.buildOfflinePreview(normalizedItemId),
                        200,
                        "查询成功",
                        "",
                    ),
                )
            }
            return
        }
        // The validated ID is sent, not the raw argument, though past the check they are equal.
        launchResultState(
            resultState = _offlinePreview,
            isShowLoading = true,
            block = {
                getApiService().previewOfflineTaskItem(
                    TaskItemOfflinePreviewParams(itemId = normalizedItemId)
                )
            }
        )
    }

    /**
     * 预览暂停任务/广告
     */
    fun previewPauseTask(itemId: Int? = null, taskId: Int? = null) {
        // Same normalization as pauseTask: a valid itemId wins, and taskId is used only when
        // itemId is absent or non-positive.
        val normalizedItemId = itemId?.takeIf { it > 0 }
        val normalizedTaskId = taskId?.takeIf { it > 0 }.takeIf { normalizedItemId == null }

        // Both IDs are unusable, so the error goes to pausePreview and no request is made.
        if (normalizedItemId == null && normalizedTaskId == null) {
            viewModelScope.launch {
                _pausePreview.emit(ResultState.onAppError(CustomException(400, "广告ID或任务ID必填其一"), ""))
            }
            return
        }
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // buildPausePreview gets one non-null and one null ID, matching what the real request
            // would carry.
            viewModelScope.launch {
                _pausePreview.emit(
                    ResultState.onAppSuccess(
                        TaskManageMockData.buildPausePreview(normalizedItemId, normalizedTaskId),
                        200,
                        "查询成功",
                        "",
                    ),
                )
            }
            return
        }
        // The pause preview, like the offline preview, shows a loading indicator even though it
        // changes nothing.
        launchResultState(
            resultState = _pausePreview,
            isShowLoading = true,
            block = {
                getApiService().previewPauseTask(
                    TaskPausePreviewParams(itemId = normalizedItemId, taskId = normalizedTaskId)
                )
            }
        )
    }

    /**
     * 预览道具策略
     */
    fun previewPropStrategy(itemId: Int, taskId: Int, propCode: String? = null) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // itemId and taskId are not validated here, unlike the pause and offline previews.
            viewModelScope.launch {
                _propStrategyPreview.emit(
                    ResultState.onAppSuccess(TaskManageMockData.buildPropStrategyPreview(itemId, taskId, propCode), 0, "", ""),
                )
            }
            return
        }
        // A null propCode is sent as null inside the params.
        launchResultState(
            resultState = _propStrategyPreview,
            block = {
                getApiService().previewTaskPropStrategy(
                    TaskPropStrategyPreviewParams(
                        itemId = itemId,
                        taskId = taskId,
                        propCode = propCode
                    )
                )
            }
        )
    }

    /**
     * 保存道具策略
     */
    fun savePropStrategy(params: TaskPropStrategySaveParams) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // The mock result is built from four fields of params: itemId, taskId, propCode and
            // status.
            viewModelScope.launch {
                _propStrategySave.emit(
                    ResultState.onAppSuccess(
                        TaskManageMockData.buildPropStrategySaveResult(params.itemId, params.taskId, params.propCode, params.status),
                        0,
                        "",
                        "",
                    ),
                )
            }
            return
        }
        // The params object is passed straight to the service without copying or checks.
        launchResultState(
            resultState = _propStrategySave,
            isShowLoading = true,
            block = {
                getApiService().saveTaskPropStrategy(params)
            }
        )
    }

    /**
     * 提交加价
     */
    fun submitAddPrice(taskId: Int, newPrice: Double) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // The mock uses only taskId; newPrice has no effect on the canned result.
            viewModelScope.launch {
                _addPriceSubmit.emit(
                    ResultState.onAppSuccess(TaskManageMockData.buildSubmitResult(taskId), 0, "", ""),
                )
            }
            return
        }
        // Sends the price given here, which need not match the one last previewed.
        launchResultState(
            resultState = _addPriceSubmit,
            isShowLoading = true,
            block = {
                getApiService().submitTaskAddPrice(
                    TaskAddPriceParams(
                        taskId = taskId,
                        newPrice = newPrice
                    )
                )
            }
        )
    }

    /**
     * 提交加数量
     */
    fun submitAddQuantity(taskId: Int, addCount: Int) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // Shares buildSubmitResult with submitAddPrice, so addCount does not affect the mock
            // result.
            viewModelScope.launch {
                _addQuantitySubmit.emit(
                    ResultState.onAppSuccess(TaskManageMockData.buildSubmitResult(taskId), 0, "", ""),
                )
            }
            return
        }
        // The count is sent unchanged to addTaskQuantity, whatever was previewed before.
        launchResultState(
            resultState = _addQuantitySubmit,
            isShowLoading = true,
            block = {
                getApiService().addTaskQuantity(
                    TaskAddQuantityParams(
                        taskId = taskId,
                        addCount = addCount
                    )
                )
            }
        )
    }

    /**
     * 使用道具
     */
    fun useProp(itemId: Int, taskId: Int, propCode: String, usageQuantity: Int) {
        // 走 Mock 数据
        if (RecommendTaskFactory.passThrough(false)) {
            // All four arguments go to the mock builder, so the mock result can reflect the
            // requested quantity.
            viewModelScope.launch {
                _usePropResult.emit(
                    ResultState.onAppSuccess(TaskManageMockData.buildPropUseResult(itemId, taskId, propCode, usageQuantity), 0, "", ""),
                )
            }
            return
        }
        // Sends itemId, taskId, propCode and usageQuantity as given; no quantity or code check
        // happens before the call.
        launchResultState(
            resultState = _usePropResult,
            isShowLoading = true,
            block = {
                getApiService().useProp(
                    UsePropParams(
                        itemId = itemId,
                        taskId = taskId,
                        propCode = propCode,
                        usageQuantity = usageQuantity
                    )
                )
            }
        )
    }
}
