/*
 * Drives the member purchase flow: loading the member center, creating an order and syncing its
 * payment result. Each action branches on the pass-through check. When the check is true, it
 * builds mock results in viewModelScope; otherwise it calls the API service through
 * launchResultState into the matching flow. The member center is a StateFlow that keeps its latest
 * value for late subscribers. Order and sync results go to SharedFlows without replay, so a
 * collector that is not active when a value is emitted misses it.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import app.mock.MemberPlanMockData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.member.MemberBuyOrderParams
import cn.obsarix.mvvmframe.bean.member.MemberBuyOrderResponse
import cn.obsarix.mvvmframe.bean.member.MemberCenterActivityBean
import cn.obsarix.mvvmframe.bean.member.MemberCenterLevelBean
import cn.obsarix.mvvmframe.bean.member.MemberCenterMainBean
import cn.obsarix.mvvmframe.bean.member.MemberSyncPayParams
import cn.obsarix.mvvmframe.bean.member.MemberSyncPayResponse
import cn.obsarix.mvvmframe.bean.shop.ShopRechargePayTypeBean
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

class OpenMemberViewModel : BaseViewModel() {
    private val _memberCenterMain = MutableStateFlow<ResultState<MemberCenterMainBean>>(ResultState.Empty())
    val memberCenterMain: StateFlow<ResultState<MemberCenterMainBean>> = _memberCenterMain.asStateFlow()

    private val _openResult = MutableSharedFlow<ResultState<MemberBuyOrderResponse>>()
    val openResult: SharedFlow<ResultState<MemberBuyOrderResponse>> = _openResult.asSharedFlow()

    private val _syncPayResult = MutableSharedFlow<ResultState<MemberSyncPayResponse>>()
    val syncPayResult: SharedFlow<ResultState<MemberSyncPayResponse>> = _syncPayResult.asSharedFlow()

    fun loadPlans() {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                val mockPlans = MemberPlanMockData.INSTANCE.buildPlans()
                // Each mock plan becomes a level bean. The fifth argument joins price and period,
                // so price "30" with period "/month" gives "30/month". The sixth value comes from
                // levelNum: 1 maps to 30, 2 to 90, 4 to 365, and any other level, such as 3, to 0.
                val mappedPlans = mockPlans.map { plan ->
                    MemberCenterLevelBean(
                        plan.levelNum,
                        plan.name,
                        plan.slogan,
                        plan.amount,
                        "${plan.price}${plan.period}",
                        when (plan.levelNum) {
                            1 -> 30
                            2 -> 90
                            4 -> 365
                            else -> 0
                        },
                        "",
                        false,
                        MemberCenterActivityBean()
                    )
                }
                // The mock member center defaults to level 2 and offers three pay types with ids 1
                // to 3. Its success state carries code 0 and empty messages.
                _memberCenterMain.emit(
                    ResultState.onAppSuccess(
                        MemberCenterMainBean(
                            memberList = mappedPlans,
                            defaultLevelNum = 2,
                            payTypeList = listOf(
                                ShopRechargePayTypeBean(1, "支付宝", "仅支付宝账户充值", true, true),
                                ShopRechargePayTypeBean(2, "微信支付", "仅微信账户充值", false, true),
                                ShopRechargePayTypeBean(3, "店铺余额", "使用店铺余额支付（需余额充足）", false, true)
                            )
                        ),
                        0,
                        "",
                        ""
                    )
                )
            }
        } else {
            launchResultState(_memberCenterMain) { getApiService().getMemberCenterMain(EmptyBusinessParams()) }
        }
    }

    fun openMember(planLevelNum: Int, payAmount: String, payType: Int) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // The mock order skips the argument checks below. A payAmount of "12.5" yields
                // 12.5, while an unparsable one yields 0.0. A payType of 3 gives payStatus 2, and
                // any other payType gives 1.
                _openResult.emit(
                    ResultState.onAppSuccess(
                        MemberBuyOrderResponse(
                            orderId = 1L,
                            orderNo = "MO_MOCK_001",
                            payAmount = payAmount.toDoubleOrNull() ?: 0.0,
                            payStatus = if (payType == 3) 2 else 1
                        ),
                        0,
                        "",
                        ""
                    )
                )
            }
            return
        }
        // On the real path, invalid input returns without emitting, so the collector of openResult
        // receives no state at all. Examples are a planLevelNum of 0, a payType of 0 or a blank
        // amount.
        if (planLevelNum <= 0 || payType <= 0 || payAmount.isBlank()) return
        launchResultState(_openResult, true) {
            getApiService().createMemberOrder(
                MemberBuyOrderParams(planLevelNum, payAmount, payType)
            )
        }
    }

    fun syncMemberPay(orderNo: String, syncResult: Int) {
        // Order numbers must start with MO, which the mock number MO_MOCK_001 satisfies. Only sync
        // results 1 and 2 go through; any other input is dropped without emitting.
        if (!orderNo.startsWith("MO")) return
        if (syncResult != 1 && syncResult != 2) return
        launchResultState(_syncPayResult) {
            getApiService().syncMemberBuyPay(MemberSyncPayParams(orderNo, syncResult))
        }
    }
}
