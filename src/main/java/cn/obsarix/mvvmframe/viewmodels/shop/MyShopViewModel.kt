/*
 * Loads the shop home data and decides which single ad placement appears below the shop's data
 * center. loadShopIndex is the entry point. When RecommendTaskFactory.passThrough(flag = false) is
 * true, it clears the ad placement and publishes mock shop data. Otherwise it requests both the ad
 * switch policy and the shop index through the API service. Observers read the results from two
 * flows: a replaying shared flow of ResultState for the index, and a state flow holding the chosen
 * placement, which is null when no policy qualifies or the request fails.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.MockShopData
import app.mock.RecommendTaskFactory
import ad.placement.AdRuntimePlacement
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.shop.ShopIndexBean
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

class MyShopViewModel : BaseViewModel() {

    data class MyShopAdUiState(
        val shopHomeBelowDataCenterPlacement: AdRuntimePlacement? = null
    )

    /**
     * replay = 1 lets a collector that subscribes after an emission still receive the latest index
     * result.
     */
    private val _shopIndex = MutableSharedFlow<ResultState<ShopIndexBean>>(replay = 1)
    val shopIndex = _shopIndex.asSharedFlow()

    private val _shopAdUiState = MutableStateFlow(MyShopAdUiState())
    val shopAdUiState: StateFlow<MyShopAdUiState> = _shopAdUiState.asStateFlow()

    private fun applyShopHomeAdDecision(placement: AdRuntimePlacement?) {
        /**
         * Replaces only the placement through copy and keeps the rest of the current state.
         */
        _shopAdUiState.value = _shopAdUiState.value.copy(
            shopHomeBelowDataCenterPlacement = placement,
        )
    }

    /**
     * 拉取广告开关策略，决策「我的店铺：数据中心下方」唯一广告位。
     * 过滤：showAd、position_zone=3、position_kind=1、position_code 非空白、display_type 为 banner 或 own_banner。
     */
    private fun loadShopAdSwitchPolicy() {
        launchRequest(
            {
                getApiService().getAdSwitchPolicy(
                    AdSwitchParams(scene = "wo_de_dian_pu"),
                )
            },
            { raw ->
                val picked = raw.orEmpty()
                    .asSequence()
                    .filter { it.showAd }
                    .filter { it.positionZone == 3 }
                    .filter { it.positionKind == 1 }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .firstOrNull { it.normalizedDisplayType == "banner" || it.normalizedDisplayType == "own_banner" }
                val placement = if (picked == null) {
                    null
                } else {
                    // Non-positive sizes become null, so a width of 0 or -5 is passed on as no
                    // width, while 320 is kept.
                    AdRuntimePlacement(
                        policyId = picked.id,
                        scene = picked.scene,
                        displayType = picked.displayType,
                        positionCode = picked.normalizedPositionCode,
                        positionZone = picked.positionZone,
                        positionKind = picked.positionKind,
                        positionParam = picked.positionParam,
                        widthDp = picked.paramWidth?.takeIf { w -> w > 0 },
                        heightDp = picked.paramHeight?.takeIf { h -> h > 0 },
                        carouselEnabled = picked.carouselEnabled,
                        carouselIntervalSeconds = picked.safeCarouselIntervalSeconds,
                    )
                }
                applyShopHomeAdDecision(placement)
            },
            {
                // On request failure the placement is cleared, so an ad picked by an earlier call
                // does not stay visible.
                applyShopHomeAdDecision(null)
            },
            false,
        )
    }

    fun loadShopIndex() {
        // On the mock path no network call is made, and a success result with code 0 and empty
        // strings is emitted inside viewModelScope.
        if (RecommendTaskFactory.passThrough(flag = false)) {
            applyShopHomeAdDecision(null)
            viewModelScope.launch {
                _shopIndex.emit(ResultState.onAppSuccess(MockShopData.buildShopIndexData(), 0, "", ""))
            }
            return
        }
        // The ad policy request starts before the index request, and each one updates only its own
        // flow.
        loadShopAdSwitchPolicy()
        launchResultState(_shopIndex) {
            getApiService().getShopIndex(EmptyBusinessParams())
        }
    }
}
