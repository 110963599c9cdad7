/*
 * Fetches the shop initialization state for the shop entry flow and publishes it as a ResultState.
 * When RecommendTaskFactory.passThrough(false) is true, checkShopStatus emits locally built mock
 * data; otherwise it hands the initShop request and the target flow to launchResultState.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.MockShopData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.InitShopBean
import cn.obsarix.mvvmframe.bean.shop.InitShopParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

/**
 * 入店流程 ViewModel：负责调用商家初始化接口
 */
class ShopEntryViewModel : BaseViewModel() {

    /**
     * replay = 1 keeps the latest state, so a screen that starts collecting after the call still
     * receives it.
     */
    private val _initShop = MutableSharedFlow<ResultState<InitShopBean>>(replay = 1)
    val initShop = _initShop.asSharedFlow()

    fun checkShopStatus(reAuthenticate: Boolean = false) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val state = ResultState.onAppSuccess(MockShopData.buildInitShopData(), 0, "", "")
                _initShop.emit(state)
            }
            return
        }
        launchResultState(_initShop, true) {
            // Only a true reAuthenticate sets the flag in the params; otherwise default params are
            // sent.
            getApiService().initShop(if (reAuthenticate) InitShopParams(reAuthenticate = true) else InitShopParams())
        }
    }
}
