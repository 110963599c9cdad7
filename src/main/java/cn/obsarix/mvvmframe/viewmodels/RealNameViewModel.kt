/*
 * Drives a real-name verification page through five public SharedFlows: sending an SMS code,
 * verifying it, ID card OCR, business license OCR and final submission. Each public method first
 * checks RecommendTaskFactory.passThrough(false). When that is true it emits a canned success and
 * makes no request. Otherwise it checks input locally, then calls getApiService() through
 * launchResultState or launchRequest. Code verification and submission both call
 * submitRealNameAuth, told apart by step 1 and step 2. The flows keep no replay, so the page must
 * be collecting before it calls a method, or the emitted result is lost.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import app.mock.RecommendTaskFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.mine.RealNameAuthParams
import cn.obsarix.mvvmframe.bean.ocr.OcrParams
import cn.obsarix.mvvmframe.bean.ocr.OcrResult
import cn.obsarix.mvvmframe.bean.shop.SendSmsParams
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchRequest
import viewmodel.launchResultState

/**
 * 实名认证 ViewModel
 * 作用：统一管理“验证码发送/验证码校验/OCR识别/实名提交”页面状态流转。
 */
class RealNameViewModel : BaseViewModel() {

    /**
     * These values are sent as OcrParams.type, so they must match what the recognizeOcr endpoint
     * expects. recognizeIdCard and recognizeBusinessLicense each bind one of them.
     */
    companion object {
        /** OCR 身份证识别 */
        const val OCR_TYPE_ID_CARD = 1

        /** OCR 营业执照识别 */
        const val OCR_TYPE_BIZ_LICENSE = 2
    }

    /** 发送验证码结果流。 */
    private val _sendCodeResult = MutableSharedFlow<ResultState<Any?>>()

    /** 校验验证码结果流。 */
    private val _verifyCodeResult = MutableSharedFlow<ResultState<Any?>>()

    /** 提交实名（含支付宝）结果流。 */
    private val _submitResult = MutableSharedFlow<ResultState<Any?>>()
    /**
     * Read-only views over the private flows: only this ViewModel emits, and the page only
     * collects.
     */
    val sendCodeResult: SharedFlow<ResultState<Any?>> = _sendCodeResult.asSharedFlow()
    val verifyCodeResult: SharedFlow<ResultState<Any?>> = _verifyCodeResult.asSharedFlow()
    val submitResult: SharedFlow<ResultState<Any?>> = _submitResult.asSharedFlow()

    /** 身份证 OCR 识别结果流。 */
    private val _idCardOcrResult = MutableSharedFlow<ResultState<OcrResult>>()
    val idCardOcrResult: SharedFlow<ResultState<OcrResult>> = _idCardOcrResult.asSharedFlow()

    /** 营业执照 OCR 识别结果流。 */
    private val _businessLicenseOcrResult = MutableSharedFlow<ResultState<OcrResult>>()
    val businessLicenseOcrResult: SharedFlow<ResultState<OcrResult>> = _businessLicenseOcrResult.asSharedFlow()

    /**
     * 通用 OCR 识别入口。
     * 作用：按传入类型把图片地址提交到接口，并将结果回写到指定流。
     */
    private fun recognizeOcr(url: String, ocrType: Int, target: MutableSharedFlow<ResultState<OcrResult>>) {
        // Trimming first means a URL made only of spaces, such as "   ", becomes empty and is
        // rejected below instead of being sent.
        val imageUrl = url.trim()
        if (imageUrl.isEmpty()) {
            // emit suspends, so it needs a coroutine. The error goes to the same target flow a
            // real request would use, so the page handles both in one collector.
            viewModelScope.launch {
                target.emit(
                    ResultState.onAppError(
                        CustomException(400, "图片地址不能为空"),
                        ""
                    )
                )
            }
            return
        }

        /** 假数据：跳过 OCR 识别，直接返回空的识别结果。 */
        if (RecommendTaskFactory.passThrough(false)) {
            // Emits a default-constructed OcrResult with code 200, so any field the page reads
            // from it holds OcrResult's defaults.
            viewModelScope.launch {
                target.emit(
                    ResultState.onAppSuccess(
                        OcrResult(),
                        code = 200,
                        message = "success",
                        ""
                    )
                )
            }
            return
        }

        // target is passed as resultState, so the request's outcome arrives on the same flow as
        // the local error and the canned result.
        launchResultState(
            resultState = target,
            isShowLoading = true,
            loadingMessage = "识别中..."
        ) {
            getApiService().recognizeOcr(
                OcrParams(
                    type = ocrType,
                    url = imageUrl
                )
            )
        }
    }

    /** 识别身份证。 */
    fun recognizeIdCard(url: String) {
        // The two OCR entry points differ only in the type constant and the target flow.
        recognizeOcr(url, OCR_TYPE_ID_CARD, _idCardOcrResult)
    }

    /** 识别营业执照。 */
    fun recognizeBusinessLicense(url: String) {
        recognizeOcr(url, OCR_TYPE_BIZ_LICENSE, _businessLicenseOcrResult)
    }

    /**
     * 发送手机验证码。
     * 作用：在发送短信前给页面一个明确的 loading 反馈。
     */
    fun sendSmsCode(phone: String) {
        /** 假数据：跳过真实发短信，直接返回成功。 */
        if (RecommendTaskFactory.passThrough(false)) {
            // This check runs before anything else, so in this mode any phone, even an empty one,
            // yields success.
            viewModelScope.launch {
                _sendCodeResult.emit(
                    ResultState.onAppSuccess(
                        Any(),
                        code = 200,
                        message = "success",
                        ""
                    )
                )
            }
            return
        }
        launchResultState(
            resultState = _sendCodeResult,
            isShowLoading = true
        ) {
            // The phone is sent as given, with no trim or blank check, unlike the inputs of the
            // other methods.
            getApiService().sendSmsMessage(
                SendSmsParams(phone = phone, scene = 6, isMock = false)
            )
        }
    }

    /**
     * 提交实名认证信息。
     * 作用：统一组装认证参数并将提交结果（成功/失败）写入流；
     * 结果 data 为 true=成功，false=失败；失败时 msg 携带错误信息。
     */
    fun submitRealName(
        alipayAccount: String,
        realName: String,
        idNumber: String,
        frontImageUrl: String,
        backImageUrl: String
    ) {
        /** 假数据：跳过提交认证，直接返回成功。 */
        if (RecommendTaskFactory.passThrough(false)) {
            // Because this comes before the Alipay check, this path reports success even when
            // every argument is empty.
            viewModelScope.launch {
                _submitResult.emit(
                    ResultState.onAppSuccess(
                        true,
                        code = 200,
                        message = "success",
                        ""
                    )
                )
            }
            return
        }
        val alipay = alipayAccount.trim()
        // Failure is emitted as onAppSuccess with data false and code 400, not as onAppError.
        // Collectors of submitResult must therefore read the data flag, and server errors below
        // are reported the same way.
        if (alipay.isEmpty()) {
            viewModelScope.launch {
                _submitResult.emit(
                    ResultState.onAppSuccess(
                        false,
                        code = 400,
                        message = "支付宝账号不能为空",
                        ""
                    )
                )
            }
            return
        }

        // Name and ID number are trimmed, but a non-blank image URL is sent untrimmed: " " becomes
        // null while " a.png" is sent as is. On success the server's code and message pass through
        // with true. On error they become false, with e.msg or an empty string.
        launchRequest(
            block = {
                val name = realName.trim()
                val idNo = idNumber.trim()

                /** 作用：将空白的身份证照片地址转为 null */
              val cardFront:String? = if(frontImageUrl.isBlank()) null else frontImageUrl
                val cardBack:String ? = if(backImageUrl.isBlank()) null else backImageUrl

                val params = RealNameAuthParams(
                    step = 2,
                    alipayAccount = alipay,
                    name = name,
                    idCard = idNo,
                    idCardFrontUrl = cardFront,
                    idCardBackUrl = cardBack
                )
                getApiService().submitRealNameAuth(params)
            },
            onSuccess = { _, code, msg, _ ->
                viewModelScope.launch { _submitResult.emit(ResultState.onAppSuccess(true, code, msg, "")) }
            },
            onError = { e, _ ->
                viewModelScope.launch { _submitResult.emit(ResultState.onAppSuccess(false, e.code, e.msg ?: "", "")) }
            },
            isShowLoading = true
        )
    }

    /**
     * 校验手机验证码。
     * 作用：提交前校验手机号非空且验证码为 6 位。
     */
    fun verifyCode(phone: String, code: String) {
        /** 假数据：跳过手机验证码校验，直接返回成功。 */
        if (RecommendTaskFactory.passThrough(false)) {
            viewModelScope.launch {
                _verifyCodeResult.emit(
                    ResultState.onAppSuccess(
                        Any(),
                        code = 200,
                        message = "success",
                        ""
                    )
                )
            }
            return
        }
        // The length test counts characters, not digits: "12345" and "1234567" fail, while
        // "abcdef" passes. A phone made only of spaces also fails.
        if (phone.isBlank() || code.length != 6) {
            viewModelScope.launch {
                _verifyCodeResult.emit(
                    ResultState.onAppError(
                        CustomException(400, "验证码格式不正确"),
                        ""
                    )
                )
            }
            return
        }
        // Same endpoint as submitRealName, but with step 1 and only mobile and code set. Unlike
        // submission, a failure here is emitted as onAppError carrying the original exception.
        launchRequest(
            block = {
                getApiService().submitRealNameAuth(
                    RealNameAuthParams(
                        step = 1,
                        mobile = phone,
                        code = code
                    )
                )
            },
            onSuccess = { _, rspCode, rspMsg, _ ->
                viewModelScope.launch {
                    _verifyCodeResult.emit(
                        ResultState.onAppSuccess(Any(), rspCode, rspMsg, "")
                    )
                }
            },
            onError = { e, _ ->
                viewModelScope.launch { _verifyCodeResult.emit(ResultState.onAppError(e, "")) }
            },
            isShowLoading = true
        )
    }
}
