/*
 * Loads data for the Mine tab. The index result goes out through a replaying shared flow, and the
 * ad placements for three slots go out through a state flow. loadMineIndex is the entry point: it
 * either emits sample data and clears the slots, or starts the ad policy request and the index
 * request side by side. Every placement change goes through applyMineAdDecision.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope

import app.mock.MineSamples
import app.mock.RecommendTaskFactory

import ad.placement.AdRuntimePlacement

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.mine.MineIndexBean
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.ResultState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

/**
 * 我的 Tab：拉取 mine/index 与广告位策略，广告位结果 copy 更新 UiState
 */
class MineViewModel : BaseViewModel() {

    /**
     * Holds one chosen placement per slot (top, bottom, popup); null means the slot shows nothing,
     * which is also the starting state.
     */
    data class MineAdUiState(
        val featureTopPlacement: AdRuntimePlacement? = null,
        val pageBottomPlacement: AdRuntimePlacement? = null,
        val popupInterstitialPlacement: AdRuntimePlacement? = null
    )

    /**
     * A replay of 1 lets a collector that subscribes after the request finishes still get the
     * latest result.
     */
    private val _mineIndex = MutableSharedFlow<ResultState<MineIndexBean>>(1)
    val mineIndex = _mineIndex.asSharedFlow()

    private val _mineAdUiState = MutableStateFlow(MineAdUiState())
    val mineAdUiState = _mineAdUiState.asStateFlow()

    private fun applyMineAdDecision(
        featureTopPlacement: AdRuntimePlacement?,
        pageBottomPlacement: AdRuntimePlacement?,
        popupInterstitialPlacement: AdRuntimePlacement?
    ) {
        /**
         * Each call overwrites all three slots at once, so a policy list with no entry for a zone
         * clears that slot rather than keeping an earlier placement.
         */
        _mineAdUiState.value = _mineAdUiState.value.copy(
            featureTopPlacement = featureTopPlacement,
            pageBottomPlacement = pageBottomPlacement,
            popupInterstitialPlacement = popupInterstitialPlacement
        )
    }

    private fun loadMineAdSwitchPolicy() {
        launchRequest(
            {
                getApiService().getAdSwitchPolicy(AdSwitchParams("wo_de_jie_mian"))
            },
            { policyList ->
                val usable = policyList.orEmpty()
                    .asSequence()
                    .filter { it.showAd }
                    .filter { it.positionKind == 1 }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .filter {
                        // Only entries with showAd set, positionKind 1, a non-blank position code
                        // and one of three display types are kept. A non-positive width or height
                        // becomes null, so paramWidth 0 gives widthDp null.
                        it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner" ||
                            it.normalizedDisplayType == "interstitial"
                    }
                    .map { item ->
                        AdRuntimePlacement(
                            policyId = item.id,
                            scene = item.scene,
                            displayType = item.displayType,
                            positionCode = item.normalizedPositionCode,
                            positionZone = item.positionZone,
                            positionKind = item.positionKind,
                            positionParam = item.positionParam,
                            widthDp = item.paramWidth?.takeIf { value -> value > 0 },
                            heightDp = item.paramHeight?.takeIf { value -> value > 0 },
                            carouselEnabled = item.carouselEnabled,
                            carouselIntervalSeconds = item.safeCarouselIntervalSeconds
                        )
                    }
                    .toList()
                // firstOrNull keeps list order, so with two banner entries in zone 3 the earlier
                // one wins; zone 3 feeds the top slot, 4 the bottom and 5 the popup, each with a
                // matching display type.
                val top = usable.firstOrNull {
                    it.positionZone == 3 &&
                        (it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner")
                }
                val bottom = usable.firstOrNull {
                    it.positionZone == 4 &&
                        (it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner")
                }
                val popup = usable.firstOrNull {
                    it.positionZone == 5 &&
                        it.normalizedDisplayType == "interstitial"
                }
                applyMineAdDecision(top, bottom, popup)
            },
            {
                // The other callback empties all slots so no placement from an earlier load
                // remains.
                applyMineAdDecision(null, null, null)
            },
            false
        )
    }

    fun loadMineIndex() {
        // When this returns true, sample data is used and no request is made, and the ad slots are
        // cleared first.
        if (RecommendTaskFactory.passThrough(false)) {
            applyMineAdDecision(null, null, null)
            viewModelScope.launch {
                _mineIndex.emit(
                    ResultState.onAppSuccess(MineSamples.instance.mineIndex(), 0, "", "")
                )
            }
            return
        }
        // The ad policy and index requests run independently, so the ad slots may update before or
        // after the index result.
        loadMineAdSwitchPolicy()
        launchResultState(_mineIndex) {
            getApiService().getMineIndex(EmptyBusinessParams())
        }
    }
}
