/*
 * Drives a withdrawal screen and its record list by exposing server results and ad placement
 * decisions as flows that the UI collects. Info, record and submit requests go through the shared
 * launch helpers. Results land in three flows: a state flow, a replaying shared flow and a
 * non-replaying shared flow. Ad policy responses are filtered into placement state objects, and
 * one decision is also written back into the config registry. Paging state lives in private
 * counters that each record response advances. When the passThrough check returns true, every
 * public loader skips the network and emits fixed mock data.
 */
package cn.obsarix.mvvmframe.viewmodels

import ad.placement.AdRuntimePlacement
import ad.placement.ConfigRegistry
import androidx.lifecycle.viewModelScope
import mock.MockWithdrawData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawRecordListParams
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawCenterParams
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawInfoBean
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordBean
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordListParams
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordListResponse
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawSubmitParams
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawSubmitResult
import cn.obsarix.mvvmframe.config.status.BaseBean
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

class WithdrawViewModel : BaseViewModel() {
    
    /**
     * Holds only the latest info result and starts as Empty, so a collector sees Empty until the
     * first load finishes.
     */
    private val _withdrawInfo = MutableStateFlow<ResultState<WithdrawInfoBean>>(ResultState.Empty())
    val withdrawInfo: StateFlow<ResultState<WithdrawInfoBean>> = _withdrawInfo.asStateFlow()
    
    /**
     * replay = 1 lets a collector that subscribes after a page arrives still receive that most
     * recent page.
     */
    private val _withdrawRecords = MutableSharedFlow<ResultState<List<WithdrawRecordBean>>>(replay = 1)
    val withdrawRecords: SharedFlow<ResultState<List<WithdrawRecordBean>>> = _withdrawRecords.asSharedFlow()
    
    /**
     * Has no replay, so a submit result emitted while nothing collects is not delivered to later
     * collectors.
     */
    private val _submitResult = MutableSharedFlow<ResultState<WithdrawSubmitResult>>()
    val submitResult: SharedFlow<ResultState<WithdrawSubmitResult>> = _submitResult.asSharedFlow()

    private val _withdrawBelowCustomAmountAdState = MutableStateFlow(WithdrawAdUiState(false, 0L))
    val withdrawBelowCustomAmountAdState: StateFlow<WithdrawAdUiState> = _withdrawBelowCustomAmountAdState.asStateFlow()
    
    private val _withdrawCenterAdUiState = MutableStateFlow(WithdrawCenterAdUiState())
    val withdrawCenterAdUiState: StateFlow<WithdrawCenterAdUiState> = _withdrawCenterAdUiState.asStateFlow()
    private val _withdrawRecordAdUiState = MutableStateFlow(WithdrawRecordAdUiState())
    val withdrawRecordAdUiState: StateFlow<WithdrawRecordAdUiState> = _withdrawRecordAdUiState.asStateFlow()
    
    /**
     * recordPage is the next page to request. lastLoadedRecordPage is the page the last response
     * reported. hasMoreRecords gates loadMoreWithdrawRecords. All three are reset by a refresh and
     * advanced only in the record success path or the mock path.
     */
    private var recordPage = 1
    private var lastLoadedRecordPage = 1
    private var hasMoreRecords = true
    /**
     * Chooses which endpoint loadWithdrawRecords calls. It starts as USER.
     */
    private var recordScene: RecordScene = RecordScene.USER

    enum class RecordScene {
        USER,
        MERCHANT
    }

    /**
     * revision grows on every decision so that two identical enabled values still form unequal
     * states and the StateFlow emits again.
     */
    data class WithdrawAdUiState(
        val enabled: Boolean,
        val revision: Long
    )

    data class WithdrawCenterAdUiState(
        val middlePlacement: AdRuntimePlacement? = null,
        val popupInterstitialPlacement: AdRuntimePlacement? = null
    )

    data class WithdrawRecordAdUiState(
        val listInsertPlacements: List<AdRuntimePlacement> = emptyList(),
        val emptyFeedPlacement: AdRuntimePlacement? = null
    )

    /**
     * If the registry has no config for slotId, it returns before touching stateFlow, so the UI
     * state stays as it was. Otherwise the registry is rewritten only when its enabled flag
     * differs. The state is always replaced: from (false, 0), a true decision gives (true, 1), and
     * a second true decision gives (true, 2).
     */
    private fun applyWithdrawAdDecision(
        slotId: String,
        showAd: Boolean,
        stateFlow: MutableStateFlow<WithdrawAdUiState>
    ) {
        val current = ConfigRegistry.getSlotConfig(slotId) ?: return
        if (current.enabled != showAd) {
            ConfigRegistry.registerConfig(current.copy(enabled = showAd))
        }
        stateFlow.value = WithdrawAdUiState(
            enabled = showAd,
            revision = stateFlow.value.revision + 1
        )
    }

    private fun applyWithdrawCenterAdDecision(
        middlePlacement: AdRuntimePlacement?,
        popupInterstitialPlacement: AdRuntimePlacement?
    ) {
        _withdrawCenterAdUiState.value = WithdrawCenterAdUiState(
            middlePlacement = middlePlacement,
            popupInterstitialPlacement = popupInterstitialPlacement
        )
    }

    private fun applyWithdrawRecordAdDecision(
        listInsertPlacements: List<AdRuntimePlacement>,
        emptyFeedPlacement: AdRuntimePlacement?
    ) {
        _withdrawRecordAdUiState.value = WithdrawRecordAdUiState(
            listInsertPlacements = listInsertPlacements,
            emptyFeedPlacement = emptyFeedPlacement
        )
    }

    /**
     * Emits a fixed successful submit result with code 200 and no request.
     */
    private fun emitMockSubmitSuccess() {
        viewModelScope.launch {
            _submitResult.emit(
                ResultState.onAppSuccess(
                    WithdrawSubmitResult(1L, 0, "待审核", 1, "支付宝"), 200, "success", ""
                )
            )
        }
    }

    private fun emitMockWithdrawInfo() {
        viewModelScope.launch {
            _withdrawInfo.emit(ResultState.onAppSuccess(MockWithdrawData.withdrawInfo(), 200, "success", ""))
        }
    }

    /**
     * Whatever isRefresh says, the mock path ends with one page loaded, the next page set to 2 and
     * no more pages. After it runs, loadMoreWithdrawRecords returns at once.
     */
    private fun emitMockWithdrawRecords(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                recordPage = 1
                lastLoadedRecordPage = 1
            }
            hasMoreRecords = false
            lastLoadedRecordPage = 1
            recordPage = 2
            _withdrawRecords.emit(
                ResultState.onAppSuccess(
                    MockWithdrawData.withdrawRecords(), 200, "success", ""
                )
            )
        }
    }

    /**
     * Requests the ad policy for the withdrawal center scene. Only entries with showAd true,
     * positionKind 1 and a non-blank position code survive. Each survivor becomes a runtime
     * placement whose width and height turn into null unless they are above 0.
     */
    private fun loadWithdrawCenterAdSwitchPolicy() {
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(
                    AdSwitchParams(scene = "ti_xian")
                )
            },
            onSuccess = { resp ->
                val placements = (resp ?: emptyList())
                    .filter { it.showAd == true }
                    .filter { it.positionKind == 1 }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .map {
                        AdRuntimePlacement(
                            policyId = it.id,
                            scene = it.scene,
                            displayType = it.displayType,
                            positionCode = it.normalizedPositionCode,
                            positionZone = it.positionZone,
                            positionKind = it.positionKind,
                            positionParam = it.positionParam,
                            widthDp = it.paramWidth?.takeIf { value -> value > 0 },
                            heightDp = it.paramHeight?.takeIf { value -> value > 0 },
                            carouselEnabled = it.carouselEnabled,
                            carouselIntervalSeconds = it.safeCarouselIntervalSeconds
                        )
                    }

                val middle = placements.firstOrNull {
                    // The middle slot is the first zone-3 placement with one of four display
                    // types. Any later match is ignored.
                    it.positionZone == 3 &&
                        (it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner" ||
                            it.normalizedDisplayType == "feed" ||
                            it.normalizedDisplayType == "own_task")
                }
                val popupInterstitial = placements.firstOrNull {
                    // The popup is the first zone-5 placement whose display type is interstitial.
                    it.positionZone == 5 &&
                        it.normalizedDisplayType == "interstitial"
                }
                applyWithdrawCenterAdDecision(
                    middlePlacement = middle,
                    popupInterstitialPlacement = popupInterstitial
                )
                val hasBelowCustomAmountSlot = middle != null
                applyWithdrawAdDecision(
                    "mine_withdraw_below_custom_amount",
                    hasBelowCustomAmountSlot,
                    _withdrawBelowCustomAmountAdState
                )
            },
            onError = {
                applyWithdrawCenterAdDecision(null, null)
                applyWithdrawAdDecision(
                    "mine_withdraw_below_custom_amount",
                    false,
                    _withdrawBelowCustomAmountAdState
                )
            },
            false
        )
    }

    /**
     * withdrawAmount is passed through as given, and null when omitted.
     */
    fun loadWithdrawInfo(withdrawAmount: Double? = null) {
        // Mock mode: emit local data instead of requesting the server
        if (RecommendTaskFactory.passThrough(false)) {
            // In mock mode the ad state is cleared first, so placements from an earlier real load
            // do not stay visible next to mock data.
            applyWithdrawCenterAdDecision(null, null)
            applyWithdrawAdDecision(
                "mine_withdraw_below_custom_amount",
                false,
                _withdrawBelowCustomAmountAdState
            )
            emitMockWithdrawInfo()
            return
        }
        // The ad policy request and the info request are launched one after the other without
        // waiting, so either may finish first.
        loadWithdrawCenterAdSwitchPolicy()
        // launchResultState writes the request's outcome into _withdrawInfo.
        launchResultState(_withdrawInfo) {
            getApiService().getUserEncashMain(
                WithdrawCenterParams(withdrawAmount = withdrawAmount)
            )
        }
    }
    
    fun loadWithdrawRecords(isRefresh: Boolean = false) {
        // The refresh reset runs before the mock check, so both paths begin from page 1.
        if (isRefresh) {
            recordPage = 1
            lastLoadedRecordPage = 1
            hasMoreRecords = true
        }
        if (RecommendTaskFactory.passThrough(false)) {
            applyWithdrawRecordAdDecision(emptyList(), null)
            emitMockWithdrawRecords(isRefresh)
            return
        }
        // Record ad placements are fetched only on refresh, not on every load-more call.
        if (isRefresh) {
            loadWithdrawRecordAdSwitchPolicy()
        }
        // The page is captured before the request starts, so the block and the fallbacks below use
        // the page number from call time.
        val requestPage = recordPage
        launchRequest(
            block = {
                when (recordScene) {
                    RecordScene.USER -> {
                        getApiService().getUserEncashList(
                            WithdrawRecordListParams(pageNum = requestPage, pageSize = 20)
                        )
                    }

                    // The merchant response is mapped into the user list shape. A missing
                    // totalCount becomes 0 and a missing pageSize becomes 20. A missing page or
                    // totalPages falls back to requestPage, which makes the success path report no
                    // further pages.
                    RecordScene.MERCHANT -> {
                        val resp = getApiService().getMerchantEncashList(
                            ShopWithdrawRecordListParams(pageNum = requestPage, pageSize = 20)
                        )
                        // Convert the merchant response into the common record list shape
                        BaseBean(
                            code = resp.code,
                            msg = resp.msg,
                            data = WithdrawRecordListResponse(
                                total = resp.data?.pagination?.totalCount ?: 0,
                                pageNum = resp.data?.pagination?.page ?: requestPage,
                                pageSize = resp.data?.pagination?.pageSize ?: 20,
                                totalPage = resp.data?.pagination?.totalPages ?: requestPage,
                                list = resp.data?.toCommonList().orEmpty()
                            ),
                            status = resp.status,
                            timestamp = resp.timestamp
                        )
                    }
                }
            },
            onSuccess = { resp ->
                val list = resp?.list.orEmpty()
                val responsePage = resp?.pageNum ?: requestPage
                val totalPage = resp?.totalPage ?: responsePage
                lastLoadedRecordPage = responsePage
                recordPage = responsePage + 1
                hasMoreRecords = responsePage < totalPage
                viewModelScope.launch {
                    // The page's own items are emitted with code 200. Nothing here merges them
                    // with earlier pages.
                    _withdrawRecords.emit(ResultState.onAppSuccess(list, 200, "success", ""))
                }
            },
            onError = { e ->
                viewModelScope.launch {
                    // A failed request leaves the paging counters unchanged, so the next load-more
                    // asks for the same page again.
                    _withdrawRecords.emit(ResultState.onAppError(e, ""))
                }
            }
        )
    }

    /**
     * Requests the ad policy for the record scene. Unlike the center policy, entries of any
     * positionKind pass here, as long as showAd is true, the code is non-blank and the display
     * type is one of four kinds.
     */
    private fun loadWithdrawRecordAdSwitchPolicy() {
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(AdSwitchParams(scene = "ti_xian_ji_lu"))
            },
            onSuccess = { resp ->
                val normalizedPlacements = (resp ?: emptyList())
                    .filter { it.showAd == true }
                    .filter { it.normalizedPositionCode.isNotBlank() }
                    .filter {
                        it.normalizedDisplayType == "feed" ||
                            it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner" ||
                            it.normalizedDisplayType == "own_task"
                    }
                    .map {
                        AdRuntimePlacement(
                            policyId = it.id,
                            scene = it.scene,
                            displayType = it.displayType,
                            positionCode = it.normalizedPositionCode,
                            positionZone = it.positionZone,
                            positionKind = it.positionKind,
                            positionParam = it.positionParam,
                            widthDp = it.paramWidth?.takeIf { width -> width > 0 },
                            heightDp = it.paramHeight?.takeIf { height -> height > 0 },
                            carouselEnabled = it.carouselEnabled,
                            carouselIntervalSeconds = it.safeCarouselIntervalSeconds
                        )
                    }

                val listInsertPlacements = normalizedPlacements.filter {
                    // Every zone-2, kind-2 banner or own_banner placement is kept, in the response
                    // order, for insertion into the list.
                    it.positionZone == 2 &&
                        it.positionKind == 2 &&
                        (it.normalizedDisplayType == "banner" ||
                            it.normalizedDisplayType == "own_banner")
                }

                val emptyFeedPlacement = normalizedPlacements.firstOrNull {
                    // Only the first zone-3, kind-1 feed placement is used for the empty-list
                    // slot.
                    it.positionZone == 3 &&
                        it.positionKind == 1 &&
                        it.normalizedDisplayType == "feed"
                }

                applyWithdrawRecordAdDecision(
                    listInsertPlacements = listInsertPlacements,
                    emptyFeedPlacement = emptyFeedPlacement
                )
            },
            onError = {
                applyWithdrawRecordAdDecision(emptyList(), null)
            },
            false
        )
    }
    
    fun canLoadMoreRecords(): Boolean = hasMoreRecords

    /**
     * Returns true until a response reports a page number above 1.
     */
    fun isFirstRecordPage(): Boolean = lastLoadedRecordPage <= 1
    
    fun loadMoreWithdrawRecords() {
        // Does nothing once the last response reported no further pages.
        if (!hasMoreRecords) return
        loadWithdrawRecords(false)
    }

    /**
     * Affects only later record requests. The paging counters are not reset here, so a refresh is
     * needed to start the new scene from page 1.
     */
    fun setRecordScene(scene: RecordScene) {
        recordScene = scene
    }
    
    /**
     * withdrawMethod defaults to 1 when the caller omits it.
     */
    fun submitWithdraw(amount: Double, withdrawMethod: Int = 1) {
        if (RecommendTaskFactory.passThrough(false)) {
            emitMockSubmitSuccess()
            return
        }
        launchResultState(_submitResult, true) {
            getApiService().submitUserEncash(
                WithdrawSubmitParams(
                    withdrawAmount = amount,
                    withdrawMethod = withdrawMethod
                )
            )
        }
    }

    companion object {
        private const val RECORD_PAGE_SIZE = 20
    }
}
