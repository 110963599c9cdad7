package cn.obsarix.mvvmframe.viewmodels

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import alipay.WeChatManager
import ad.pangle.reward.DeviceIdentity
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.login.LoginBusinessParams
import cn.obsarix.mvvmframe.bean.login.LoginConfigResponse
import cn.obsarix.mvvmframe.bean.login.LoginResponse
import cn.obsarix.mvvmframe.bean.login.SendSmsBusinessParams
import cn.obsarix.mvvmframe.config.http.AppInfo
import cn.obsarix.mvvmframe.config.http.DeviceInfo
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

/**
 * 登录页 ViewModel：登录方式、短信验证码、短信/微信/一键登录
 */
class LoginViewModel : BaseViewModel() {

    companion object {
        private const val LOGIN_TYPE_SMS = "phone"
        private const val LOGIN_TYPE_WECHAT = "wechat"
        private const val LOGIN_TYPE_ONE_KEY = "onekey"
        private val PHONE_REGEX = Regex("^1\\d{10}$")
    }

    private val _loginConfigResult = MutableSharedFlow<ResultState<LoginConfigResponse?>>(replay = 1)
    val loginConfigResult = _loginConfigResult.asSharedFlow()
    private val _oneKeyLoginResult = MutableSharedFlow<ResultState<LoginResponse?>>()
    val oneKeyLoginResult = _oneKeyLoginResult.asSharedFlow()
    private val _wechatLoginResult = MutableSharedFlow<ResultState<LoginResponse?>>()
    val wechatLoginResult = _wechatLoginResult.asSharedFlow()
    private val _sendSmsResult = MutableSharedFlow<ResultState<Any?>>()
    val sendSmsResult = _sendSmsResult.asSharedFlow()
    private val _smsLoginResult = MutableSharedFlow<ResultState<LoginResponse?>>()
    val smsLoginResult = _smsLoginResult.asSharedFlow()

    val phoneInput = MutableStateFlow("")
    val smsCodeInput = MutableStateFlow("")

    // 滑块验证结果，发送验证码前必须通过
    private var sliderVerifyResult = ""

    // 登录时上报的设备信息与应用列表快照
    private var deviceInfoSnapshot: DeviceInfo? = null
    private var appListSnapshot: List<AppInfo>? = null

    fun getLoginConfig() {
        launchResultState(_loginConfigResult) { getApiService().getLoginConfig(EmptyBusinessParams()) }
    }

    fun setSliderVerifyResult(result: String) {
        sliderVerifyResult = result
    }

    /**
     * 能否获取验证码：手机号非空且格式正确，并已通过滑块验证
     */
    fun canGetSmsCode(): Pair<Boolean, String> {
        val phone = phoneInput.value.trim()
        return when {
            phone.isEmpty() -> false to "请输入手机号"
            !PHONE_REGEX.matches(phone) -> false to "请输入正确的手机号"
            sliderVerifyResult.isEmpty() -> false to "请先完成滑块验证"
            else -> true to ""
        }
    }

    fun sendSmsCode() {
        launchResultState(_sendSmsResult) { getApiService().sendSmsCode(SendSmsBusinessParams(phoneInput.value.trim())) }
    }

    fun doSmsLogin(app: Application, inviteCode: String?) {
        val phone = phoneInput.value.trim()
        val code = smsCodeInput.value.trim()
        if (!PHONE_REGEX.matches(phone) || code.isEmpty()) {
            viewModelScope.launch { _smsLoginResult.emit(ResultState.onAppError(CustomException(0, "请输入手机号和验证码"), "")) }
            return
        }
        launchResultState(_smsLoginResult) {
            getApiService().login(loginParams(app, LOGIN_TYPE_SMS, inviteCode).copy(mobile = phone, code = code))
        }
    }

    /**
     * 拉起微信授权；授权码由 WXEntryActivity 通过 AuthCodeEvent 送回登录页
     */
    fun startWechatLogin() {
        if (!WeChatManager.isWxInstalled() || !WeChatManager.sendWxLoginAuth()) {
            viewModelScope.launch { _wechatLoginResult.emit(ResultState.onAppError(CustomException(0, "未安装微信，请先安装微信"), "")) }
        }
    }

    fun onWechatAuthResult(code: String, app: Application, inviteCode: String?) {
        launchResultState(_wechatLoginResult) {
            getApiService().login(loginParams(app, LOGIN_TYPE_WECHAT, inviteCode).copy(wechatCode = code))
        }
    }

    fun oneKeyLogin(token: String, app: Application, deviceId: String) {
        launchResultState(_oneKeyLoginResult) {
            getApiService().login(
                loginParams(app, LOGIN_TYPE_ONE_KEY, null).copy(
                    sdkToken = token,
                    deviceInfo = (deviceInfoSnapshot ?: DeviceInfo()).copy(deviceIdentification = deviceId)
                )
            )
        }
    }

    /**
     * 刷新登录时上报的设备信息与已安装应用列表
     */
    fun refreshLoginDeviceSnapshotCache(app: Application) {
        deviceInfoSnapshot = DeviceInfo(
            deviceIdentification = DeviceIdentity.getDeviceId(app),
            deviceManufacturer = android.os.Build.MANUFACTURER,
            deviceModel = android.os.Build.MODEL,
            deviceBrand = android.os.Build.BRAND,
            screenWidth = app.resources.displayMetrics.widthPixels,
            screenHeight = app.resources.displayMetrics.heightPixels
        )
        val pm = app.packageManager
        appListSnapshot = pm.getInstalledPackages(PackageManager.GET_META_DATA).map {
            AppInfo(it.applicationInfo?.loadLabel(pm)?.toString(), it.packageName, it.versionName)
        }
    }

    private fun loginParams(app: Application, type: String, inviteCode: String?): LoginBusinessParams {
        if (deviceInfoSnapshot == null) refreshLoginDeviceSnapshotCache(app)
        return LoginBusinessParams(
            loginType = type,
            inviteCode = inviteCode,
            deviceInfo = deviceInfoSnapshot,
            appList = appListSnapshot
        )
    }
}
