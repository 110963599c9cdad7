/*
 * Exposes merchant authentication operations: OCR on a business licence or ID card image, sending
 * an SMS code with a 60-second resend countdown, and submitting the authentication form. Each
 * operation reports through its own SharedFlow of ResultState, while the countdown is a StateFlow
 * of remaining seconds. When RecommendTaskFactory.passThrough(false) returns true, each operation
 * emits a canned success locally instead of calling getApiService(); otherwise launchResultState
 * runs the request into the matching flow.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.mock.MockShopData
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.ocr.OcrParams
import cn.obsarix.mvvmframe.bean.ocr.OcrResult
import cn.obsarix.mvvmframe.bean.shop.InitShopBean
import cn.obsarix.mvvmframe.bean.shop.SendSmsParams
import cn.obsarix.mvvmframe.bean.shop.ShopSubmitParams
import cn.obsarix.mvvmframe.config.status.CustomException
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

/**
 * @description 商户认证 ViewModel
 */
class ShopAuthViewModel : BaseViewModel() {

    /**
     * These SharedFlows have no replay, so a result emitted while nothing is collecting is
     * dropped.
     */
    private val _authResult = MutableSharedFlow<ResultState<InitShopBean>>()
    val authResult: SharedFlow<ResultState<InitShopBean>> = _authResult.asSharedFlow()

    private val _smsResult = MutableSharedFlow<ResultState<Any>>()
    val smsResult: SharedFlow<ResultState<Any>> = _smsResult.asSharedFlow()
    private val _businessLicenseOcrResult = MutableSharedFlow<ResultState<OcrResult>>()
    val businessLicenseOcrResult: SharedFlow<ResultState<OcrResult>> = _businessLicenseOcrResult.asSharedFlow()

    private val _idCardOcrResult = MutableSharedFlow<ResultState<OcrResult>>()
    val idCardOcrResult: SharedFlow<ResultState<OcrResult>> = _idCardOcrResult.asSharedFlow()

    /**
     * Holds the seconds left before a resend, and 0 when no countdown is running.
     */
    private val _countdown = MutableStateFlow(0)
    val countdown: StateFlow<Int> = _countdown.asStateFlow()

    private var countDownTimer: CountDownTimer? = null

    /**
     * Cancelling here stops the timer from writing to _countdown after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
    }

    fun recognizeBusinessLicense(url: String) {
        // A blank or whitespace-only URL emits a 400 error without a request; emit suspends, so it
        // is launched in viewModelScope.
        if (url.trim().isEmpty()) {
            viewModelScope.launch {
                _businessLicenseOcrResult.emit(ResultState.onAppError(CustomException(400, "图片地址不能为空"), ""))
            }
            return
        }
        // This branch emits an empty OcrResult and makes no network call.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _businessLicenseOcrResult.emit(ResultState.onAppSuccess(OcrResult(), 200, "success", ""))
            }
            return
        }
        // The trimmed URL is sent with type OCR_TYPE_BIZ_LICENSE (2), and the loading indicator is
        // shown.
        launchResultState(
            _businessLicenseOcrResult,
            isShowLoading = true,
            loadingMessage = "识别中...",
            block = { getApiService().recognizeOcr(OcrParams(OCR_TYPE_BIZ_LICENSE, url.trim())) }
        )
    }

    /**
     * Follows the same three paths as recognizeBusinessLicense, but sends OCR_TYPE_ID_CARD (1) and
     * emits to _idCardOcrResult.
     */
    fun recognizeIdCard(url: String) {
        if (url.trim().isEmpty()) {
            viewModelScope.launch {
                _idCardOcrResult.emit(ResultState.onAppError(CustomException(400, "图片地址不能为空"), ""))
            }
            return
        }
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _idCardOcrResult.emit(ResultState.onAppSuccess(OcrResult(), 200, "success", ""))
            }
            return
        }
        launchResultState(
            _idCardOcrResult,
            isShowLoading = true,
            loadingMessage = "识别中...",
            block = { getApiService().recognizeOcr(OcrParams(OCR_TYPE_ID_CARD, url.trim())) }
        )
    }

    /**
     * The phone number is not validated here, and the countdown is started only in the passThrough
     * branch.
     */
    fun sendSmsCode(phone: String) {
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _smsResult.emit(ResultState.onAppSuccess(Any(), 0, "", ""))
            }
            startCountdown()
            return
        }
        // No loading indicator is requested for this call.
        launchResultState(
            _smsResult,
            block = { getApiService().sendSmsMessage(SendSmsParams(phone, 1, false)) }
        )
    }

    fun startCountdown() {
        // Cancelling first means a restart resets the count to 60 rather than leaving two timers
        // writing to _countdown.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 59,400 ms left publishes 59.
                _countdown.value = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                // Resets to 0 at the end, the same value the flow uses when idle.
                _countdown.value = 0
            }
        }.start()
    }

    fun submitAuth(params: ShopSubmitParams) {
        // The passThrough branch emits MockShopData.buildPendingInitShopData() instead of
        // submitting params.
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _authResult.emit(ResultState.onAppSuccess(MockShopData.buildPendingInitShopData(), 0, "", ""))
            }
            return
        }
        launchResultState(_authResult, isShowLoading = true) {
            getApiService().submitShopAuth(params)
        }
    }

    /**
     * These values are passed as the type argument of OcrParams.
     */
    companion object {
        const val OCR_TYPE_ID_CARD = 1
        const val OCR_TYPE_BIZ_LICENSE = 2
    }
}
