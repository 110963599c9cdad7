/*
 * Loads task categories into a replaying SharedFlow. They come from TaskCategoryMockFactory when
 * RecommendTaskFactory.passThrough(flag = false) is true, and from getTaskCategories otherwise.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.RecommendTaskFactory
import app.mock.TaskCategoryMockFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.TaskCategoryBean
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

class TaskCategoryViewModel : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes after loading, such as a recreated screen,
     * still receives the last result.
     */
    private val _categoryData = MutableSharedFlow<ResultState<TaskCategoryBean>>(replay = 1)
    val categoryData = _categoryData.asSharedFlow()

    fun loadCategories() {
        val shouldUseMock = RecommendTaskFactory.passThrough(flag = false)
        if (shouldUseMock) {
            viewModelScope.launch {
                _categoryData.emit(ResultState.onAppSuccess(TaskCategoryMockFactory.INSTANCE.buildTaskCategories(), 0, "", ""))
            }
            return
        }

        // Categories take no inputs, so an EmptyBusinessParams body is sent.
        launchResultState(_categoryData) { getApiService().getTaskCategories(EmptyBusinessParams()) }
    }
}
