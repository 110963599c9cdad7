/*
 * Runs Alipay SDK authorization and payment calls on Dispatchers.IO and turns the raw result maps
 * the SDK returns into typed result objects. auth and pay each build a new SDK task from the given
 * Activity, call it, and pass the returned map to a private parser. Any exception becomes a failed
 * result carrying the exception message. The auth parser also splits the SDK's result string into
 * key/value pairs with parseQueryParams to read the auth code and user id. The pay parser copies
 * the raw status, result and memo into every outcome and marks cancelled and pending cases
 * separately from plain failures.
 */
package alipay

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no fields, so no state is shared between calls.
 */
object AlipayHelper {

    /**
     * 支付宝授权登录
     * @param activity 必须是 Activity 上下文
     * @param authInfo 授权信息字符串
     * @return AlipayAuthResult 授权结果
     */
    suspend fun auth(activity: Activity, authInfo: String): AlipayAuthResult =
        withContext(Dispatchers.IO) {
            // The SDK call returns its result map synchronously, which is why it runs inside the
            // IO context opened above rather than on the caller's thread.
            try {
                val authTask = AuthTask(activity)
                val result = authTask.authV2(authInfo, true)
                parseAuthResult(result)
            } catch (e: Exception) {
                AlipayAuthResult(
                    isSuccess = false,
                    errorMsg = e.message ?: "支付宝授权异常"
                )
            }
        }

    /**
     * 支付宝支付
     * @param activity 必须是 Activity 上下文
     * @param orderInfo 订单信息字符串
     * @return AlipayPayResult 支付结果 (含 pending 状态)
     */
    suspend fun pay(activity: Activity, orderInfo: String): AlipayPayResult =
        withContext(Dispatchers.IO) {
            try {
                val payTask = PayTask(activity)
                val result = payTask.payV2(orderInfo, true)
                // Only the status, the memo and the length of the result string are logged, never
                // the result content itself.
                Log.i("AlipayHelper", "pay raw result: resultStatus=${result["resultStatus"]}, memo=${result["memo"]}, resultLen=${result["result"]?.length ?: 0}")
                parsePayResult(result)
            } catch (e: Exception) {
                Log.e("AlipayHelper", "pay exception: ${e.message}", e)
                AlipayPayResult(
                    isSuccess = false,
                    errorMsg = e.message ?: "支付宝支付异常"
                )
            }
        }

    /**
     * Missing keys default to empty strings. An absent resultStatus therefore reaches the else
     * branch, and an empty result string yields no params.
     */
    private fun parseAuthResult(result: Map<String, String>): AlipayAuthResult {
        val resultStatus = result["resultStatus"] ?: ""
        val memo = result["memo"] ?: ""
        val resultData = result["result"] ?: ""

        val params = parseQueryParams(resultData)
        val authCode = params["auth_code"]
        val resultCode = params["result_code"]
        // The fallback applies only when alipay_open_id is absent. A present but empty open id
        // still wins over user_id.
        val userId = params["alipay_open_id"] ?: params["user_id"]

        return when (resultStatus) {
            "9000" -> {
                // Status 9000 alone is not enough for success: result_code must be the string 200
                // and auth_code must be non-empty. Example: status 9000 with result
                // "result_code=1005&auth_code=x" reaches the failure below. Its message is the
                // memo, or "错误码 9000" when the memo is empty.
                if (resultCode == "200") {
                    if (!authCode.isNullOrEmpty()) {
                        AlipayAuthResult(isSuccess = true, authCode = authCode, userId = userId)
                    } else {
                        AlipayAuthResult(isSuccess = false, errorMsg = "授权成功但未获取到 auth_code")
                    }
                } else {
                    AlipayAuthResult(isSuccess = false, errorMsg = "授权失败：${memo.ifEmpty { "错误码 $resultStatus" }}")
                }
            }
            "6001" -> AlipayAuthResult(isSuccess = false, isCancelled = true, errorMsg = "用户取消授权")
            "6002" -> AlipayAuthResult(isSuccess = false, errorMsg = "网络连接出错")
            "4000" -> AlipayAuthResult(isSuccess = false, errorMsg = "系统异常：${memo.ifEmpty { "未知错误" }}")
            else -> AlipayAuthResult(isSuccess = false, errorMsg = "授权失败：${memo.ifEmpty { "错误码 $resultStatus" }}")
        }
    }

    /**
     * Unlike the auth parser, every branch keeps resultStatus, result and memo, so callers can
     * inspect the raw SDK output whatever the outcome.
     */
    private fun parsePayResult(result: Map<String, String>): AlipayPayResult {
        val resultStatus = result["resultStatus"] ?: ""
        val resultData = result["result"] ?: ""
        val memo = result["memo"] ?: ""

        Log.i("AlipayHelper", "parsePayResult: resultStatus=$resultStatus, memo=$memo")

        // 8000 and 6004 are reported as pending rather than failed: isSuccess is false but
        // isPending is true. An empty or unknown status falls to else. Example: status "" with an
        // empty memo gives "支付失败：错误码 ".
        return when (resultStatus) {
            "9000" -> AlipayPayResult(
                isSuccess = true,
                resultStatus = resultStatus,
                result = resultData,
                memo = memo
            )
            "8000", "6004" -> AlipayPayResult(
                isSuccess = false,
                isPending = true,
                resultStatus = resultStatus,
                result = resultData,
                memo = memo,
                errorMsg = "支付处理中，请稍后查询订单状态"
            )
            "6001" -> AlipayPayResult(
                isSuccess = false,
                isCancelled = true,
                resultStatus = resultStatus,
                result = resultData,
                memo = memo,
                errorMsg = "用户取消支付"
            )
            "4000" -> AlipayPayResult(
                isSuccess = false,
                resultStatus = resultStatus,
                result = resultData,
                memo = memo,
                errorMsg = "订单支付失败：${memo.ifEmpty { "未知错误" }}"
            )
            "5000" -> AlipayPayResult(
                isSuccess = false,
                resultStatus = resultStatus,
                result = resultData,
                memo = memo,
                errorMsg = "重复请求"
            )
            "6002" -> AlipayPayResult(
                isSuccess = false,
                resultStatus = resultStatus,
                result = resultData,
                memo = memo,
                errorMsg = "网络连接出错"
            )
            else -> AlipayPayResult(
                isSuccess = false,
                resultStatus = resultStatus,
                result = resultData,
                memo = memo,
                errorMsg = "支付失败：${memo.ifEmpty { "错误码 $resultStatus" }}"
            )
        }
    }

    /**
     * Splits on & and then on the first = only, so values may contain =. Leading and trailing
     * double quotes are stripped from values but not from keys, and no URL decoding is done. Pairs
     * without = are dropped, and a repeated key keeps its last value. Example: a="x=1"&b&a=2 gives
     * {a=2}.
     */
    private fun parseQueryParams(queryString: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (queryString.isEmpty()) return map
        queryString.split("&").forEach { pair ->
            val parts = pair.split("=", limit = 2)
            if (parts.size == 2) {
                val key = parts[0]
                val value = parts[1].trim('"')
                map[key] = value
            }
        }
        return map
    }
}
