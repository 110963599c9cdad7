/*
 * Backs the third publish step: it loads a task's step flow and the step type config through
 * launchResultState into replaying shared flows, and writes edited steps back to the server. A
 * sync deletes removed steps first, then saves each current step in list order, then sends the
 * collected step ids as the full ordering. The first response that ensureSuccess rejects aborts
 * the sync, and the outcome goes out once on syncResult.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepConfigParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepConfigResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepDeleteParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepInfo
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSaveParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSaveResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSortAllParams
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ErrorCode
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

class PublishStepThreeViewModel : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes after the load finishes still receives the
     * latest flow result.
     */
    private val _flowData = MutableSharedFlow<ResultState<PublishTaskFlowResponse>>(replay = 1)
    val flowData: SharedFlow<ResultState<PublishTaskFlowResponse>> = _flowData.asSharedFlow()

    /**
     * Without replay, a sync result reaches only collectors active when it is emitted; later
     * collectors never see it.
     */
    private val _syncResult =
        MutableSharedFlow<ResultState<List<PublishTaskStepSaveResponse>>>()
    val syncResult: SharedFlow<ResultState<List<PublishTaskStepSaveResponse>>> =
        _syncResult.asSharedFlow()

    private val _stepTypeConfig =
        MutableSharedFlow<ResultState<PublishTaskStepConfigResponse>>(replay = 1)
    val stepTypeConfig: SharedFlow<ResultState<PublishTaskStepConfigResponse>> =
        _stepTypeConfig.asSharedFlow()

    // Throws unless both the HTTP status and the business code indicate success.
    private fun ensureSuccess(code: Int, status: Int, message: String) {
        // Both checks must pass, so status 200 with a code outside successCodes still throws.
        val success = status in 200..299 && code in ErrorCode.successCodes
        if (!success) {
            // The business code wins unless it is 0; for example, code 0 with status 500 raises
            // code 500.
            throw CustomException(if (code != 0) code else status, message)
        }
    }

    fun loadFlow(taskId: Int = 0, itemId: Int = 0) {
        // When neither id is positive, nothing is requested and nothing is emitted.
        if (taskId <= 0 && itemId <= 0) {
            return
        }
        launchResultState(
            resultState = _flowData
        ) {
            // Non-positive ids become null so only the positive one is sent; taskId 5 with itemId
            // 0 sends taskId 5 and itemId null.
            val params = PublishTaskFlowParams(
                taskId = taskId.takeIf { it > 0 },
                itemId = itemId.takeIf { it > 0 }
            )
            getApiService().getPublishTaskFlow(params)
        }
    }

    fun loadStepTypeConfig() {
        launchResultState(
            resultState = _stepTypeConfig
        ) {
            val params = PublishTaskStepConfigParams()
            getApiService().getPublishTaskStepConfig(params)
        }
    }

    fun syncSteps(
        taskId: Int,
        currentSteps: List<PublishTaskStepInfo>,
        removedStepIds: List<Int>
    ) {
        viewModelScope.launch {
            try {
                loadingChange.showLoading.emit("保存中...")
                // distinct prevents deleting the same id twice; deletions run one at a time and
                // stop at the first failure.
                removedStepIds.distinct().forEach {
                    val response = getApiService().deletePublishTaskStep(
                        PublishTaskStepDeleteParams(it)
                    )
                    ensureSuccess(response.code, response.status, response.message)
                }
                val orderedStepIds = mutableListOf<Int>()
                val savedSteps = currentSteps.map { stepInfo ->
                    val response = getApiService().savePublishTaskStep(
                        PublishTaskStepSaveParams(
                            taskId = taskId,
                            stepInfo = stepInfo
                        )
                    )
                    ensureSuccess(response.code, response.status, response.message)
                    // A missing body falls back to a default response, whose stepId enters the
                    // ordering only if it passes the positive filter below.
                    val stepResp = response.data ?: PublishTaskStepSaveResponse()
                    orderedStepIds.add(stepResp.stepId)
                    stepResp
                }
                // The order follows currentSteps; saved ids [3, 0, 7] give [3, 7].
                val stepIds = orderedStepIds.filter { it > 0 }
                // The sort call is skipped when no saved step returned a positive id.
                if (stepIds.isNotEmpty()) {
                    val sortResp = getApiService().sortPublishTaskSteps(
                        PublishTaskStepSortAllParams(
                            taskId = taskId,
                            stepIds = stepIds
                        )
                    )
                    ensureSuccess(sortResp.code, sortResp.status, sortResp.message)
                }
                // The loading indicator is dismissed before the result is emitted, on both the
                // success and the failure path.
                loadingChange.dismissLoading.emit("")
                _syncResult.emit(ResultState.onAppSuccess(savedSteps, 200, "success", ""))
            } catch (e: Throwable) {
                loadingChange.dismissLoading.emit("")
                // Other throwables are wrapped so collectors always receive a CustomException.
                val exception = e as? CustomException ?: CustomException(e)
                _syncResult.emit(ResultState.onAppError(exception, ""))
            }
        }
    }
}
