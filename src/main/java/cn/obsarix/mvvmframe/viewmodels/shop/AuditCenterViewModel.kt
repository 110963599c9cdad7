/*
 * Loads a paged audit list, optionally filtered by a keyword, and publishes its result states
 * through a shared flow. Callers set currentSearchKeyword and then call loadAuditList, which
 * resets the page to 1 on a refresh. When RecommendTaskFactory.passThrough(false) is true, mock
 * data is emitted directly; otherwise the API request goes through launchResultState.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.RecommendTaskFactory
import app.mock.TaskProcessCenterMockData
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterParams
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterResponse
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

class AuditCenterViewModel : BaseViewModel() {
    
    /**
     * A replay of 1 lets a collector that subscribes later still receive the latest state.
     */
    private val _auditList = MutableSharedFlow<ResultState<TaskProcessCenterResponse>>(1)
    val auditList: SharedFlow<ResultState<TaskProcessCenterResponse>> = _auditList.asSharedFlow()
    
    /**
     * Nothing here advances the page, so a non-refresh load reuses whatever page a caller set.
     */
    var currentPage = 1
    var currentSearchKeyword = ""
    private val pageSize = 10
    
    fun loadAuditList(isRefresh: Boolean = true) {
        if (isRefresh) currentPage = 1
        
        // A blank keyword means no search filter
        val search: String? = currentSearchKeyword.trim().toString().takeUnless { it.isBlank() }
        
        // The mock path turns a null keyword into an empty string, and the return skips the
        // network request.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _auditList.emit(
                    ResultState.onAppSuccess(
                        TaskProcessCenterMockData.searchProcessCenter(search ?: ""),
                        0,
                        "",
                        ""
                    )
                )
            }
            return
        }
        
        launchResultState(_auditList) {
            val params = TaskProcessCenterParams(
                currentPage,
                pageSize,
                search
            )
            getApiService().getAuditCenterList(params)
        }
    }
}
