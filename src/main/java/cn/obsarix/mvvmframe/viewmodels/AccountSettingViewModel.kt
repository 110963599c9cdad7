/*
 * Backs the account settings screen: each public method starts one request and reports its outcome
 * through its own flow, while a separate state flow decides whether the bottom ad slot shows.
 * Every public method first checks RecommendTaskFactory.passThrough(false); when that is true it
 * emits a fixed success result from viewModelScope and returns before any API call. Otherwise the
 * work goes through launchResultState or launchRequest with getApiService. Setting info lives in a
 * StateFlow that keeps its latest value, while the other results travel in SharedFlows without
 * replay. loadSettingInfo also starts the ad policy fetch that feeds accountSettingsBottomAdState.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import ad.pangle.reward.TokenStore
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.login.LogoutBusinessParams
import cn.obsarix.mvvmframe.bean.mine.AccountSettingInfo
import cn.obsarix.mvvmframe.bean.mine.AlipayBindParams
import cn.obsarix.mvvmframe.bean.mine.AvatarListResponse
import cn.obsarix.mvvmframe.bean.mine.RealNameVerifyParams
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountParams
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountResult
import cn.obsarix.mvvmframe.bean.mine.WechatAuthResult
import cn.obsarix.mvvmframe.bean.mine.WechatBindParams
import cn.obsarix.mvvmframe.bean.shop.SendSmsParams
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.mock.AccountSettingMockData
import app.mock.RecommendTaskFactory
import ad.placement.ConfigRegistry
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

class AccountSettingViewModel : BaseViewModel() {

    /**
     * Ad visibility for the settings page bottom slot. revision grows by one on every decision, so
     * each decision is a new value even when enabled is unchanged; a StateFlow drops a value equal
     * to its current one. E.g. (false, 0) followed by another false decision becomes (false, 1)
     * and still reaches collectors.
     */
    data class AccountSettingsAdUiState(
        val enabled: Boolean,
        val revision: Long
    )

    /**
     * Starts as Empty and keeps the latest result, so a screen that subscribes late still sees the
     * last loaded settings.
     */
    private val _settingInfo = MutableStateFlow<ResultState<AccountSettingInfo>>(ResultState.Empty())
    val settingInfo: StateFlow<ResultState<AccountSettingInfo>> = _settingInfo.asStateFlow()

    /**
     * A default MutableSharedFlow has no replay and no buffer: emit waits for active collectors,
     * and a result emitted while none are collecting is lost. The other one-shot result flows
     * below behave the same way.
     */
    private val _avatarList = MutableSharedFlow<ResultState<AvatarListResponse>>()
    val avatarList: SharedFlow<ResultState<AvatarListResponse>> = _avatarList.asSharedFlow()

    private val _changeAvatar = MutableSharedFlow<ResultState<UpdateAccountResult>>()
    val changeAvatar: SharedFlow<ResultState<UpdateAccountResult>> = _changeAvatar.asSharedFlow()

    private val _changeNickname = MutableSharedFlow<ResultState<UpdateAccountResult>>()
    val changeNickname: SharedFlow<ResultState<UpdateAccountResult>> = _changeNickname.asSharedFlow()

    private val _sendSms = MutableSharedFlow<ResultState<Any>>()
    val sendSms: SharedFlow<ResultState<Any>> = _sendSms.asSharedFlow()

    private val _changePhone = MutableSharedFlow<ResultState<UpdateAccountResult>>()
    val changePhone: SharedFlow<ResultState<UpdateAccountResult>> = _changePhone.asSharedFlow()

    private val _realNameVerify = MutableSharedFlow<ResultState<Any>>()
    val realNameVerify: SharedFlow<ResultState<Any>> = _realNameVerify.asSharedFlow()

    private val _alipayAuthInfo = MutableSharedFlow<ResultState<String>>()
    val alipayAuthInfo: SharedFlow<ResultState<String>> = _alipayAuthInfo.asSharedFlow()

    private val _bindAlipay = MutableSharedFlow<ResultState<Any>>()
    val bindAlipay: SharedFlow<ResultState<Any>> = _bindAlipay.asSharedFlow()

    private val _bindWechat = MutableSharedFlow<ResultState<WechatAuthResult>>()
    val bindWechat: SharedFlow<ResultState<WechatAuthResult>> = _bindWechat.asSharedFlow()

    private val _updateNotifyPushSwitch = MutableSharedFlow<ResultState<UpdateAccountResult>>()
    val updateNotifyPushSwitch: SharedFlow<ResultState<UpdateAccountResult>> =
        _updateNotifyPushSwitch.asSharedFlow()

    private val _updatePersonalRecommendSwitch =
        MutableSharedFlow<ResultState<UpdateAccountResult>>()

    val updatePersonalRecommendSwitch: SharedFlow<ResultState<UpdateAccountResult>> =
        _updatePersonalRecommendSwitch.asSharedFlow()

    private val _logoutResult = MutableSharedFlow<ResultState<Any>>()
    val logoutResult: SharedFlow<ResultState<Any>> = _logoutResult.asSharedFlow()

    /**
     * Starts hidden with revision 0 and is written only by applyAccountSettingsBottomAdDecision.
     */
    private val _accountSettingsBottomAdState = MutableStateFlow(AccountSettingsAdUiState(enabled = false, revision = 0L))
    val accountSettingsBottomAdState: StateFlow<AccountSettingsAdUiState> = _accountSettingsBottomAdState.asStateFlow()

    /** 获取支付宝授权信息 */
    fun loadAlipayAuthInfo() {
        // When passThrough(false) is true, a fixed auth string is emitted and the API is skipped;
        // the same early-return pattern repeats in every public method below.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _alipayAuthInfo.emit(ResultState.onAppSuccess("mock_alipay_auth_info", 0, "", ""))
            }
            return
        }
        launchResultState(
            _alipayAuthInfo
        ) { getApiService().getAlipayAuthInfoNew() }
    }

    private fun applyAccountSettingsBottomAdDecision(enabled: Boolean) {
        // If no slot config is registered under this key, the method returns before touching the
        // UI state, so the previous enabled flag and revision stay as they were.
        val slot = ConfigRegistry.getSlotConfig("mine_account_settings_bottom") ?: return
        // Re-registers a copy only when the flag actually changes, leaving an equal config
        // untouched.
        if (slot.enabled != enabled) {
            ConfigRegistry.registerConfig(slot.copy(enabled = enabled))
        }
        // Reads the current value only to bump revision; e.g. revision 3 becomes 4 whatever
        // enabled is.
        val next = _accountSettingsBottomAdState.value
        _accountSettingsBottomAdState.value = AccountSettingsAdUiState(
            enabled = enabled,
            revision = next.revision + 1
        )
    }

    /**
     * 拉取 zhang_hu_ming_xi 广告策略，仅当存在匹配的 banner 策略项时开启设置页底部广告。
     */
    private fun loadAccountSettingsAdSwitchPolicy() {
        // Visible only if some item has showAd, positionZone 4, positionKind 1 and
        // normalizedAdType banner or own_banner; e.g. an item (true, 4, 1, own_banner) enables the
        // ad, while the same item with zone 3 does not. A null list yields null == true, which is
        // false. A failed request hides the ad. isShowLoading is false, so this background fetch
        // shows no loading indicator.
        launchRequest(
            block = {
                getApiService().getAdSwitchPolicy(AdSwitchParams(scene = "zhang_hu_ming_xi"))
            },
            onSuccess = { list ->
                val visible = list?.any { item ->
                    item.showAd &&
                        item.positionZone == 4 &&
                        item.positionKind == 1 &&
                        when (item.normalizedAdType) {
                            "banner", "own_banner" -> true
                            else -> false
                        }
                } == true
                applyAccountSettingsBottomAdDecision(visible)
            },
            onError = {
                applyAccountSettingsBottomAdDecision(false)
            },
            isShowLoading = false
        )
    }

    /** 绑定支付宝 */
    fun bindAlipay(authCode: String) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _bindAlipay.emit(ResultState.onAppSuccess(Any(), 0, "", ""))
            }
            return
        }
        launchResultState(
            _bindAlipay
        ) { getApiService().bindAlipay(AlipayBindParams(authCode)) }
    }

    /** 绑定微信 */
    fun bindWechat(code: String) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _bindWechat.emit(
                    ResultState.onAppSuccess(
                        WechatAuthResult(message = "微信授权成功", isBindWechat = true),
                        0, "", ""
                    )
                )
            }
            return
        }
        launchResultState(_bindWechat) {
            getApiService().bindWechat(WechatBindParams(code))
        }
    }

    /** 更换头像 */
    fun changeAvatar(avatarUrl: String) {
        // Trimming keeps surrounding spaces from reaching the server; an empty or all-space URL
        // returns here with nothing emitted, so changeAvatar observers receive no result at all.
        val normalizedAvatarUrl = avatarUrl.trim()
        if (normalizedAvatarUrl.isEmpty()) return
        // The local success echoes the trimmed URL back in avatar, the same value the request
        // would have sent.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _changeAvatar.emit(
                    ResultState.onAppSuccess(
                        UpdateAccountResult(
                            message = "头像更新成功",
                            avatar = normalizedAvatarUrl
                        ),
                        0, "", ""
                    )
                )
            }
            return
        }
        launchResultState(
            _changeAvatar
        ) {
            // Sends type 2 with only avatar set; the other updateAccount callers use 3 for
            // nickname, 1 for phone and 4 for both switches.
            getApiService().updateAccount(
                UpdateAccountParams(
                    type = 2,
                    avatar = normalizedAvatarUrl
                )
            )
        }
    }

    /** 修改昵称 */
    fun changeNickname(nickname: String) {
        // Same trim-and-skip rule as changeAvatar: an input of only spaces ends here with no
        // emission.
        val normalizedNickname = nickname.trim()
        if (normalizedNickname.isEmpty()) return
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _changeNickname.emit(
                    ResultState.onAppSuccess(
                        UpdateAccountResult(
                            message = "昵称修改成功",
                            nickname = normalizedNickname
                        ),
                        0, "", ""
                    )
                )
            }
            return
        }
        launchResultState(
            _changeNickname
        ) {
            getApiService().updateAccount(
                UpdateAccountParams(
                    type = 3,
                    nickname = normalizedNickname
                )
            )
        }
    }

     /** 变更手机号 */
    fun changePhone(oldMiddle: String, newPhone: String, smsCode: String) {
        // Unlike avatar and nickname, no input is trimmed or checked here; the three values go to
        // the server unchanged.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _changePhone.emit(ResultState.onAppSuccess(UpdateAccountResult(message = "手机号更换成功"), 0, "", ""))
            }
            return
        }
        launchResultState(_changePhone) {
            getApiService().updateAccount(
                UpdateAccountParams(
                    type = 1,
                    mobileMiddle4 = oldMiddle,
                    newMobile = newPhone,
                    code = smsCode
                )
            )
        }
    }

    /** 获取头像列表 */
    fun loadAvatarList() {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                // Offers at most the first three preset avatars from AccountSettingMockData;
                // take(3) returns fewer if fewer exist.
                _avatarList.emit(
                    ResultState.onAppSuccess(
                        AvatarListResponse(AccountSettingMockData.INSTANCE.getAccountSetting().presetAvatars.take(3)),
                        0, "", ""
                    )
                )
            }
            return
        }
        // The named arguments turn on the loading indicator with its message while avatars load.
        launchResultState(
            block = { getApiService().getAvatarList() },
            resultState = _avatarList,
            isShowLoading = true,
            loadingMessage = "加载头像中..."
        )
    }

    /** 获取账户设置信息 */
    fun loadSettingInfo() {
        if (RecommendTaskFactory.passThrough(false)) {
            // Sets the ad decision to hidden synchronously, before the settings result is emitted.
            applyAccountSettingsBottomAdDecision(false)
            viewModelScope.launch {
                _settingInfo.emit(
                    ResultState.onAppSuccess(AccountSettingMockData.INSTANCE.getAccountSetting(), 0, "", "")
                )
            }
            return
        }
        // The ad policy fetch and the settings request run independently, so either may finish
        // first; the ad state does not wait for the settings.
        loadAccountSettingsAdSwitchPolicy()
        launchResultState(
            block = { getApiService().getAccountSettingInfo() },
            resultState = _settingInfo
        )
    }

    /** 退出登录 */
    fun logout() {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _logoutResult.emit(ResultState.onAppSuccess(Any(), 0, "", ""))
            }
            return
        }
        // The refresh token is read inside the request lambda, so it is read when
        // launchResultState runs the block rather than when logout is called.
        launchResultState(
            _logoutResult
        ) { getApiService().logout(LogoutBusinessParams(TokenStore.getRefreshToken())) }
    }

    /** 发送短信验证码 */
    fun sendSmsCode(phone: String) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _sendSms.emit(ResultState.onAppSuccess(Any(), 0, "", ""))
            }
            return
        }
        // The phone number is passed without any check, together with the fixed arguments 7 and
        // false.
        launchResultState(
            _sendSms
        ) { getApiService().sendSmsMessage(SendSmsParams(phone, 7, false)) }
    }

    /** 提交实名认证 */
    fun submitRealName(name: String, idNo: String, front: String, back: String) {
        // The local branch reports success without looking at the name, ID number or images; only
        // the API branch sends them.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _realNameVerify.emit(ResultState.onAppSuccess(Any(), 0, "", ""))
            }
            return
        }
        launchResultState(
            _realNameVerify
        ) { getApiService().submitRealNameVerify(RealNameVerifyParams(name, idNo, front, back)) }
    }

    /** 更新推送通知开关 */
    fun updateNotifyPushSwitch(enabled: Boolean) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _updateNotifyPushSwitch.emit(
                    ResultState.onAppSuccess(UpdateAccountResult(message = "开关更新成功"), 0, "", "")
                )
            }
            return
        }
        launchResultState(
            _updateNotifyPushSwitch
        ) {
            // Only notifyPushEnabled is set, mapped true to 1 and false to 0; the recommend switch
            // uses the same type 4 with its own field.
            getApiService().updateAccount(
                UpdateAccountParams(
                    type = 4,
                    notifyPushEnabled = if (enabled) 1 else 0
                )
            )
        }
    }

    /** 更新个性化推荐开关 */
    fun updatePersonalRecommendSwitch(enabled: Boolean) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _updatePersonalRecommendSwitch.emit(
                    ResultState.onAppSuccess(UpdateAccountResult(message = "开关更新成功"), 0, "", "")
                )
            }
            return
        }
        launchResultState(
            _updatePersonalRecommendSwitch
        ) {
            // Same type 4 as the push switch, but it carries personalRecommendEnabled instead, as
            // 1 or 0.
            getApiService().updateAccount(
                UpdateAccountParams(
                    type = 4,
                    personalRecommendEnabled = if (enabled) 1 else 0
                )
            )
        }
    }

}
