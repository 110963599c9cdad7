/*
 * Asks the server whether the user has finished real-name verification and routes on the answer:
 * already verified gives a toast, otherwise step 1 or step 2 of the verification screens is
 * opened. checkRealName is the fragment entry point and delegates to startRealNameCheck. The
 * request runs in the activity's lifecycleScope, and onSuccess fires only after a step screen has
 * been started, never on errors or when the user is already verified.
 */
package ad.pangle.reward

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.network.RetrofitUtil
import app.util.showToast
import cn.obsarix.mvvmframe.activity.mine.RealNameStep1Activity
import cn.obsarix.mvvmframe.activity.mine.RealNameStep2Activity
import cn.obsarix.mvvmframe.config.ApiService
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ErrorCode
import cn.obsarix.mvvmframe.config.status.ErrorCodeHandleHelper
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

object RealNameAuthHelper {

    /**
     * Created on first use from the shared Retrofit instance; the !! requires RetrofitUtil's
     * retrofit to be set before the first check.
     */
    private val apiService: ApiService by lazy {
        RetrofitUtil.getInstance().retrofit!!.create(ApiService::class.java)
    }

    fun checkRealName(
        fragment: Fragment,
        fallbackPhone: String = "",
        source: String = "source_unknown",
        onSuccess: (() -> Unit)? = null
    ) {
        // A detached fragment, or one with no activity, makes the call return silently with no
        // request.
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        startRealNameCheck(
            activity = activity,
            fallbackPhone = fallbackPhone,
            source = source,
            onSuccess = onSuccess
        )
    }

    fun startRealNameCheck(
        activity: FragmentActivity,
        fallbackPhone: String = "",
        source: String = "source_unknown",
        onSuccess: (() -> Unit)? = null
    ) {
        activity.lifecycleScope.launch {
            // Only the network call is wrapped; an exception thrown inside the onSuccess handler
            // is not passed to onFailure.
            runCatching {
                apiService.getRealNameAuthStatus(EmptyBusinessParams())
            }.onSuccess { result ->
                if (result.code !in ErrorCode.successCodes) {
                    // The server message is used when present; a blank one becomes a login prompt
                    // for code 401 and a generic failure text for any other code.
                    val errMsg = result.msg.ifBlank {
                        if (result.code == 401) "请先登录" else "获取认证状态失败"
                    }
                    // The shared handler sees the code first, and the toast is still shown
                    // afterwards.
                    ErrorCodeHandleHelper.handleSpecialErrorCode(
                        CustomException(result.code, errMsg)
                    )
                    activity.showToast(errMsg)
                    return@onSuccess
                }
                val data = result.data
                if (data == null) {
                    activity.showToast("获取认证状态失败")
                    return@onSuccess
                }
                if (data.isRealName) {
                    activity.showToast("您已完成实名认证")
                    return@onSuccess
                }
                // needStep 2 opens step 2; any other value, including 1 or unexpected numbers,
                // opens step 1.
                when (data.needStep) {
                    2 -> {
                        RealNameStep2Activity.start(activity, source)
                        onSuccess?.invoke()
                    }
                    else -> {
                        // Step 1 is pre-filled with the server's mobile, or with fallbackPhone
                        // when that is blank.
                        val mobile = data.mobile.ifBlank { fallbackPhone }
                        RealNameStep1Activity.start(activity, mobile, source)
                        onSuccess?.invoke()
                    }
                }
            }.onFailure {
                // Cancellation is rethrown so a coroutine cancelled with the activity ends quietly
                // instead of showing the failure toast.
                if (it is CancellationException) throw it
                activity.showToast("获取认证状态失败")
            }
        }
    }
}
