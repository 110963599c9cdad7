/*
 * Backs the merchant withdrawal screen: main page data goes into a StateFlow and submission
 * outcomes go out through a SharedFlow. Each public call first checks
 * RecommendTaskFactory.passThrough(flag = false). When that returns true, locally built data is
 * emitted in viewModelScope and the network is skipped; otherwise launchResultState runs the
 * matching getApiService() request against the same flow. The local main data recomputes the fee
 * and net amount from the requested amount, so calling loadMainInfo again with a new amount
 * refreshes those figures.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAccountInfoNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAmountDetailNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAmountInfoNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAreaNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawAuthButtonNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawMainNewBean
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawMainParams
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawMethodNew
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawSubmitParams
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawSubmitResult
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

/**
 * 商家提现申请 ViewModel
 */
class ShopWithdrawViewModel : BaseViewModel() {

    /**
     * Holds the latest main page state, starting as Empty. New collectors get the current value at
     * once, and an emission equal to the current value is skipped.
     */
    private val _mainInfo = MutableStateFlow<ResultState<ShopWithdrawMainNewBean>>(ResultState.Empty())
    val mainInfo = _mainInfo.asStateFlow()

    /**
     * Has no replay or buffer, so a result emitted while nobody collects is dropped. The screen
     * must already be collecting when submitWithdraw runs.
     */
    private val _submitResult = MutableSharedFlow<ResultState<ShopWithdrawSubmitResult>>()
    val submitResult = _submitResult.asSharedFlow()

    /** 模拟主页数据 */
    private fun mockMainInfo(withdrawAmount: Double?): ShopWithdrawMainNewBean {
        // A null or negative input becomes 0.0, which makes both the fee and the actual amount
        // 0.00.
        val mockAmount = (withdrawAmount ?: 0.0).coerceAtLeast(0.0)
        // The fee is 5%, with a floor of 1.0 only when the amount is positive. For example, 10
        // gives 0.5, which is raised to 1.00, while 100 gives 5.00.
        val mockFee = (mockAmount * 0.05).coerceAtLeast(if (mockAmount > 0.0) 1.0 else 0.0)
        // Clamped so a small amount cannot go negative: 0.5 minus the 1.0 fee shows 0.00 rather
        // than -0.50.
        val mockActual = (mockAmount - mockFee).coerceAtLeast(0.0)

        return ShopWithdrawMainNewBean(
            shopAmountInfo = ShopWithdrawAmountInfoNew(
                shopName = "示例官方旗舰店",
                shopId = "SHOP00000001",
                shopBalance = "2580.00",
                escrowFunds = "10000.00",
                deposit = "5000.00"
            ),
            withdrawArea = ShopWithdrawAreaNew(
                walletBalance = "2580.00",
                feeRate = 0.05,
                feeRateDesc = "提现手续费：5%（最低1元）",
                feeMin = 1.0,
                monthlyLimit = "50000.00",
                monthlyWithdrawn = "12000.00",
                monthlyRemainQuota = "38000.00",
                monthlyRemainQuotaDesc = "本月剩余可提现额度: ¥38000.00",
                withdrawMethod = ShopWithdrawMethodNew(
                    method = 1,
                    name = "支付宝",
                    desc = "仅支持支付宝提现"
                ),
                accountInfo = ShopWithdrawAccountInfoNew(
                    userId = "48",
                    nickname = "测试用户",
                    avatar = "http://avatar.example/avatar-demo/user/girl/girl20.jpeg",
                    alipayAccount = "13000000000",
                    isRealName = true,
                    isAlipayAuthorized = true
                ),
                authButton = ShopWithdrawAuthButtonNew(
                    name = "去实名",
                    enabled = true
                ),
                amountDetail = ShopWithdrawAmountDetailNew(
                    withdrawAmount = "%.2f".format(mockAmount),
                    feeAmount = "%.2f".format(mockFee),
                    actualAmount = "%.2f".format(mockActual)
                ),
                fixedWithdrawAmountList = listOf("100", "500", "1000", "2000", "5000")
            )
        )
    }

    /**
     * 加载提现主页面信息
     * @param withdrawAmount 提现金额（传递数字类型）
     */
    fun loadMainInfo(withdrawAmount: Double? = null) {
        // Returning after the local emission keeps the API request from also running.
        if (RecommendTaskFactory.passThrough(flag = false)) {
            viewModelScope.launch {
                val mockData = mockMainInfo(withdrawAmount)
                _mainInfo.emit(ResultState.onAppSuccess(mockData, 0, "", ""))
            }
            return
        }
        launchResultState(_mainInfo) { getApiService().getMerchantEncashMain(ShopWithdrawMainParams(withdrawAmount)) }
    }

    /**
     * 提交提现申请
     */
    fun submitWithdraw(amount: Double) {
        // The local result ignores amount and always reports the same pending record with code
        // 200.
        if (RecommendTaskFactory.passThrough(flag = false)) {
            viewModelScope.launch {
                _submitResult.emit(
                    ResultState.onAppSuccess(
                        ShopWithdrawSubmitResult(
                            withdrawId = 1L,
                            withdrawNo = "MSW202604091700001234",
                            withdrawStatus = 0,
                            withdrawStatusDesc = "待审核"
                        ),
                        200,
                        "success",
                        ""
                    )
                )
            }
            return
        }

        // Only this branch sends amount to the server, wrapped as withdrawAmount.
        launchResultState(_submitResult, true) { getApiService().submitMerchantEncash(ShopWithdrawSubmitParams(withdrawAmount = amount)) }
    }
}
