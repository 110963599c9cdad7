/*
 * Holds the first step of shop verification: validateForm checks the entered name, intro and logo,
 * and submitStep1 sends them. Results are emitted on submitResult, either as local mock data when
 * passThrough(false) returns true, or from the submitShopAuth API call. submitStep1 does not call
 * validateForm, so callers validate first.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.MockShopData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.InitShopBean
import cn.obsarix.mvvmframe.bean.shop.ShopSubmitParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

/**
 * 店铺认证第一步 ViewModel
 * 负责认证信息提交
 */
class ShopAuthStep1ViewModel : BaseViewModel() {

    // region 认证提交
    private val _submitResult = MutableSharedFlow<ResultState<InitShopBean>>()
    /** 认证提交结果 */
    val submitResult: SharedFlow<ResultState<InitShopBean>> = _submitResult.asSharedFlow()
    // endregion

    /**
     * 校验第一步表单
     * @return Pair<是否有效, 错误信息>
     */
    fun validateForm(
        shopName: String,
        shopIntro: String,
        shopLogo: String
    ): Pair<Boolean, String> {
        // Checks run top to bottom and the first failure wins. For example, a 1-char name returns
        // "at least 2" before the intro is looked at, and "  " fails the blank check rather than
        // the length check.
        return when {
            shopName.isBlank() -> Pair(false, "请输入店铺名称")
            shopName.length < 2 -> Pair(false, "店铺名称至少2个字")
            shopName.length > 10 -> Pair(false, "店铺名称最多10个字")
            shopIntro.isBlank() -> Pair(false, "请输入简介信息")
            shopIntro.length > 100 -> Pair(false, "店铺简介最多100个字")
            shopLogo.isBlank() -> Pair(false, "请上传店铺LOGO")
            else -> Pair(true, "")
        }
    }

    /**
     * 提交认证信息
     */
    fun submitStep1(
        shopCode: String,
        shopName: String,
        shopIntro: String,
        shopLogo: String
    ) {
        // 开关开启时直接返回本地数据，不请求接口
        if (RecommendTaskFactory.passThrough(false)) {
            // emit suspends, so it needs a coroutine. The flow keeps no replay, so a collector
            // must already be subscribed.
            viewModelScope.launch {
                _submitResult.emit(ResultState.onAppSuccess(MockShopData.buildPendingInitShopData(), 0, "", ""))
            }
            // Returning here skips the network request and its loading indicator.
            return
        }
        launchResultState(_submitResult, isShowLoading = true) {
            // The logo is sent as shopAvatar and the intro as shopDesc.
            val params = ShopSubmitParams(
                shopCode = shopCode,
                shopName = shopName,
                shopAvatar = shopLogo,
                shopDesc = shopIntro
            )
            getApiService().submitShopAuth(params)
        }
    }

}
