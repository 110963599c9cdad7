/*
 * Supplies month-match page data as a state flow that starts Empty; loadPageData fills it with
 * sample page data.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope

import app.mock.MonthMatchSamples
import app.mock.RecommendTaskFactory

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.MonthMatchBean
import cn.obsarix.mvvmframe.config.status.ResultState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MonthMatchViewModel : BaseViewModel() {

    /**
     * Starting as Empty gives collectors a defined state before any load.
     */
    private val _pageData = MutableStateFlow<ResultState<MonthMatchBean.PageData>>(ResultState.Empty())
    val pageData = _pageData.asStateFlow()

    private fun emitMockPageData() {
        viewModelScope.launch {
            _pageData.emit(
                ResultState.onAppSuccess(MonthMatchSamples.instance.pageData(), 200, "success", "")
            )
        }
    }

    fun loadPageData() {
        // The return value is not used, and sample data is emitted whatever it returns.
        RecommendTaskFactory.passThrough(false)
        emitMockPageData()
    }
}
