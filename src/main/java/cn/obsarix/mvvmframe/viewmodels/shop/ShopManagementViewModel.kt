/*
 * Loads a merchant's shop details and submits changes to the basic shop info, exposing each
 * outcome as a ResultState shared flow. Both operations first check
 * RecommendTaskFactory.passThrough(false). When it is true, they emit mock results from
 * viewModelScope and return; otherwise they pass the API call and the target flow to
 * launchResultState. The details flow replays its latest value, but the submit flow does not.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.MockShopData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.ShopManagementBean
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateBasicParams
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateBasicResponse
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

class ShopManagementViewModel : BaseViewModel() {

    /**
     * replay = 1 lets a screen that starts collecting later still get the loaded details.
     */
    private val _managementData = MutableSharedFlow<ResultState<ShopManagementBean>>(replay = 1)
    val managementData = _managementData.asSharedFlow()

    /**
     * This flow has no replay or buffer, so a result emitted while nothing is collecting is
     * dropped. A submission outcome reaches only the collectors that are already active.
     */
    private val _submitResult = MutableSharedFlow<ResultState<ShopUpdateBasicResponse>>()
    val submitResult = _submitResult.asSharedFlow()

    fun loadManagementData() {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val state = ResultState.onAppSuccess(MockShopData.buildShopManagementData(), 0, "", "")
                _managementData.emit(state)
            }
            return
        }
        launchResultState(_managementData) {
            getApiService().getMerchantShopDetail(EmptyBusinessParams())
        }
    }

    fun submitUpdate(params: ShopUpdateBasicParams) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The mock response echoes the submitted shopId with audit status 0, which matches
                // the pending-review label and message.
                val response = ShopUpdateBasicResponse(
                    shopId = params.shopId,
                    shopCode = "",
                    auditStatus = 0,
                    auditStatusLabel = "待审核",
                    message = "修改申请已提交，请等待后台审核通过后生效"
                )
                _submitResult.emit(
                    ResultState.onAppSuccess(response, 0, "", "")
                )
            }
            return
        }
        launchResultState(_submitResult, true) { getApiService().updateMerchantShopBasic(params) }
    }
}
