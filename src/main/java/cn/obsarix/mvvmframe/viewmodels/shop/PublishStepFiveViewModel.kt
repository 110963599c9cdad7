/*
 * Loads the submission preview for a published task and submits that task. Each request goes
 * through launchResultState with its own loading message and publishes to its own shared flow.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitPreviewParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitResponse
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import viewmodel.getApiService
import viewmodel.launchResultState

class PublishStepFiveViewModel : BaseViewModel() {

    /**
     * With replay of 1, a collector that starts late still gets the last preview, while submit
     * results are not replayed.
     */
    private val _submitPreview = MutableSharedFlow<ResultState<PublishTaskSubmitPreviewResponse>>(replay = 1)
    val submitPreview = _submitPreview.asSharedFlow()

    private val _submitResult = MutableSharedFlow<ResultState<PublishTaskSubmitResponse>>()
    val submitResult = _submitResult.asSharedFlow()

    fun loadSubmitPreview(taskId: Int) {
        // A taskId of zero or below, such as 0, returns silently: no loading indicator is shown
        // and submitPreview emits nothing.
        if (taskId <= 0) return
        launchResultState(
            block = { getApiService().getPublishTaskSubmitPreview(PublishTaskSubmitPreviewParams(taskId)) },
            resultState = _submitPreview,
            isShowLoading = true,
            loadingMessage = "加载中..."
        )
    }

    fun submitTask(taskId: Int) {
        // This uses the same guard as the preview. submitTask does not check whether a preview was
        // loaded first, so the two calls are independent.
        if (taskId <= 0) return
        launchResultState(
            block = { getApiService().submitPublishTask(PublishTaskSubmitParams(taskId)) },
            resultState = _submitResult,
            isShowLoading = true,
            loadingMessage = "提交中..."
        )
    }
}
