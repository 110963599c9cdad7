/*
 * Exposes three shared flows of ResultState that a screen collects: recharge main data, created
 * recharge orders, and payment-sync responses. Each public method first checks
 * RecommendTaskFactory.passThrough(false). When that is true, it emits a ShopWalletMockFactory
 * result on viewModelScope and returns. Otherwise it passes the matching flow and an API call to
 * launchResultState.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.RecommendTaskFactory
import app.mock.ShopWalletMockFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.RechargeOrderParams
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeCreateOrderResponse
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeMainBean
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeSyncPayParams
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeSyncPayResponse
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

/**
 * 商城钱包充值：主数据、创建订单与支付结果上报。
 */
class ShopRechargeViewModel : BaseViewModel() {

    /**
     * replay = 1 keeps the latest main-data state, so a collector that subscribes after
     * loadShopInfo still receives it. extraBufferCapacity = 1 gives one more buffer slot for
     * emissions.
     */
    private val _shopInfo = MutableSharedFlow<ResultState<ShopRechargeMainBean>>(replay = 1, extraBufferCapacity = 1)
    val shopInfo: SharedFlow<ResultState<ShopRechargeMainBean>> = _shopInfo.asSharedFlow()

    /**
     * These flows use MutableSharedFlow defaults with no replay and no buffer, so a value emitted
     * while nobody collects is lost. Observers must be collecting before createRechargeOrder or
     * syncRechargePay runs.
     */
    private val _createOrder = MutableSharedFlow<ResultState<ShopRechargeCreateOrderResponse>>()
    val createOrder: SharedFlow<ResultState<ShopRechargeCreateOrderResponse>> = _createOrder.asSharedFlow()

    private val _syncPayResult = MutableSharedFlow<ResultState<ShopRechargeSyncPayResponse>>()
    val syncPayResult: SharedFlow<ResultState<ShopRechargeSyncPayResponse>> = _syncPayResult.asSharedFlow()

    fun createRechargeOrder(
        rechargeType: Int,
        amount: String,
        remark: String,
        payType: Int = 1,
    ) {
        // 模拟数据开关打开时直接发送本地数据，不请求接口
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _createOrder.emit(
                    ResultState.onAppSuccess(ShopWalletMockFactory.INSTANCE.createMockRechargeOrder(), 0, "", "")
                )
            }
            // Returning here keeps the mock branch from also starting the network request.
            return
        }
        launchResultState(_createOrder, isShowLoading = true) {
            // amount becomes rechargeAmount, payType (default 1) becomes payChannel, and remark
            // becomes rechargeNote.
            getApiService().createRechargeOrder(
                RechargeOrderParams(
                    rechargeType = rechargeType,
                    rechargeAmount = amount,
                    payChannel = payType,
                    rechargeNote = remark,
                ),
            )
        }
    }

    fun loadShopInfo() {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _shopInfo.emit(
                    ResultState.onAppSuccess(ShopWalletMockFactory.INSTANCE.buildRechargeMainData(), 0, "", "")
                )
            }
            return
        }
        launchResultState(_shopInfo) {
            getApiService().getShopRechargeMain(EmptyBusinessParams())
        }
    }

    /** 充值支付结果上报：仅处理 "RC" 开头的订单号且 syncResult 为 1 或 2 的情况。 */
    fun syncRechargePay(orderNo: String, syncResult: Int) {
        // && binds tighter than ||, so the method exits when either check fails. For example,
        // ("AB01", 1) and ("RC01", 3) both return without emitting, leaving syncPayResult silent.
        if (!orderNo.startsWith("RC") || syncResult != 1 && syncResult != 2) {
            return
        }
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The mock response is built from the given syncResult, which the check above
                // limits to 1 or 2.
                _syncPayResult.emit(
                    ResultState.onAppSuccess(ShopWalletMockFactory.INSTANCE.buildSyncPayResponse(syncResult), 0, "", ""),
                )
            }
            return
        }
        launchResultState(_syncPayResult) {
            getApiService().syncShopRechargePay(
                ShopRechargeSyncPayParams(orderNo = orderNo, syncResult = syncResult),
            )
        }
    }
}
