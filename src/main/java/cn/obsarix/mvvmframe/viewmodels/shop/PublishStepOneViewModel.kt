/*
 * Runs the first publishing step: a project search built from a task selection plus keyword, and
 * creation of an ad item. Each action checks RecommendTaskFactory.passThrough(false) and either
 * calls ProjectSearchService directly, wrapping its result as a success with code 0 and empty
 * strings, or calls the API service through launchResultState. Results reach observers through two
 * shared flows.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.ProjectSearchBean
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemParams
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSelection
import cn.obsarix.mvvmframe.bean.shop.toProjectSearchParams
import cn.obsarix.mvvmframe.config.status.ResultState
import app.mock.ProjectSearchService
import app.mock.RecommendTaskFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

class PublishStepOneViewModel : BaseViewModel() {

    /**
     * Replay of one lets a collector that subscribes later still receive the latest search result.
     */
    private val _searchResult = MutableSharedFlow<ResultState<ProjectSearchBean>>(replay = 1)
    val searchResult = _searchResult.asSharedFlow()

    /**
     * With no replay, a creation result emitted while nothing collects is dropped and not
     * delivered to later collectors.
     */
    private val _createResult = MutableSharedFlow<ResultState<PublishAdItemResponse>>()
    val createResult = _createResult.asSharedFlow()

    fun searchProjects(selection: PublishTaskSelection, keyword: String) {
        // Params are built once so both branches send the same search request.
        val params = selection.toProjectSearchParams(keyword)
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _searchResult.emit(ResultState.onAppSuccess(ProjectSearchService.searchProjects(params), 0, "", ""))
            }
        } else {
            launchResultState(_searchResult) { getApiService().searchProjects(params) }
        }
    }

    fun createItem(params: PublishAdItemParams) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _createResult.emit(ResultState.onAppSuccess(ProjectSearchService.resolveItemId(params), 0, "", ""))
            }
        } else {
            launchResultState(_createResult, true, "创建广告中...") {
                getApiService().createPublishAdItem(params)
            }
        }
    }
}
