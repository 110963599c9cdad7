/*
 * Runs the prop center screen. Loading the catalogue, creating a purchase order and reporting a
 * payment outcome each publish a ResultState on their own shared flow for the screen to collect.
 * Each action first checks RecommendTaskFactory.passThrough(false). When that is true, the action
 * emits a success result built by MockShopData from viewModelScope and returns. Otherwise it hands
 * the API call and the matching flow to launchResultState.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.MockShopData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.PropCenterBean
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyOrderParams
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyOrderResponse
import cn.obsarix.mvvmframe.bean.shop.PropCenterSyncPayParams
import cn.obsarix.mvvmframe.bean.shop.PropCenterSyncPayResponse
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

class PropCenterViewModel : BaseViewModel() {
    /**
     * switchTab only stores this value, and nothing else in this class reads it, so it just keeps
     * the selected tab alive as long as the view model.
     */
    var currentTabIndex = 0

    /**
     * With replay of 1, a collector that subscribes after loading has finished, such as a
     * recreated view, still gets the latest catalogue result.
     */
    private val _propCenter = MutableSharedFlow<ResultState<PropCenterBean>>(replay = 1)
    val propCenter = _propCenter.asSharedFlow()

    /**
     * This flow has no replay and no buffer, so an order result emitted while no collector is
     * active is dropped rather than delivered later.
     */
    private val _createOrder = MutableSharedFlow<ResultState<PropCenterBuyOrderResponse>>()
    val createOrder = _createOrder.asSharedFlow()

    private val _syncPayResult = MutableSharedFlow<ResultState<PropCenterSyncPayResponse>>()
    val syncPayResult = _syncPayResult.asSharedFlow()

    fun loadPropCenter() {
        // Serve locally built data instead of calling the API
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _propCenter.emit(
                    ResultState.onAppSuccess(MockShopData.buildPropCenterData(), 0, "", "")
                )
            }
            return
        }
        launchResultState(block = { getApiService().getPropCenter(EmptyBusinessParams()) }, resultState = _propCenter)
    }

    fun switchTab(tabIndex: Int) {
        currentTabIndex = tabIndex
    }

    fun createOrder(packageId: Int, payAmount: String, payType: Int) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _createOrder.emit(
                    ResultState.onAppSuccess(MockShopData.createBuyOrderResponse(payType, packageId, payAmount), 0, "", "")
                )
            }
            return
        }
        // Of the three requests here, only order creation passes isShowLoading = true.
        launchResultState(isShowLoading = true,
            block = { getApiService().buyProp(PropCenterBuyOrderParams(packageId, payAmount, payType)) },
            resultState = _createOrder)
    }

    fun syncPropPay(orderNo: String, syncResult: Int) {
        // Only "TO" orders with a sync result of 1 or 2 are synced
        if (!orderNo.startsWith("TO") || (syncResult != 1 && syncResult != 2)) return
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _syncPayResult.emit(
                    ResultState.onAppSuccess(MockShopData.buildSyncPayResponse(syncResult), 0, "", "")
                )
            }
            return
        }
        launchResultState(
            block = { getApiService().syncPropCenterPay(PropCenterSyncPayParams(orderNo, syncResult)) },
            resultState = _syncPayResult)
    }
}
