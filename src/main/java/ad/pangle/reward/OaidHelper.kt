/*
 * Gets the device OAID from UMConfigure.getOaid and keeps it in process-wide fields. fetchOaid
 * answers from the cache at once when a value is cached. Otherwise it starts one asynchronous
 * request, guarded by oaidLoading. A valid result is cached, while an empty or rejected result
 * gives "" and leaves the next call free to retry.
 */
package ad.pangle.reward

import android.content.Context
import android.util.Log
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener

/**
 * OAID 获取：
 * - 直接使用 UMConfigure 的 OAID 获取机制。
 * - 成功获取后缓存；后续直接返回已缓存 OAID。
 * - 未成功前，每次调用都会重新尝试获取，直到成功拿到为止。
 */
object OaidHelper {
    private const val TAG = "OaidHelper"

    private var oaid: String = ""

    /**
     * Set only together with a non-empty oaid, and never cleared afterwards.
     */
    private var oaidCached: Boolean = false

    private var oaidLoading: Boolean = false

    /**
     * 非阻塞获取 OAID
     * - 若已有成功缓存，直接 onResult(oaid)
     * - 若正在获取中，忽略本次请求
     * - 若无成功缓存且不在获取中，发起一次 getOaid，拿到有效值后写入缓存
     */
    fun fetchOaid(
        context: Context,
        onResult: ((String) -> Unit)?,
    ) {
        if (oaidCached && oaid.isNotEmpty()) {
            onResult?.invoke(oaid)
            return
        }

        // A caller that arrives while a request is in flight is dropped, and its onResult is never
        // invoked.
        if (oaidLoading) {
            Log.d(TAG, "OAID 正在获取中...")
            return
        }
        oaidLoading = true

        val applicationContext = context.applicationContext
        try {
            UMConfigure.getOaid(
                applicationContext,
                object : OnGetOaidListener {
                    override fun onGetOaid(oaidValue: String?) {
                        // The flag is cleared before the value is checked, so that both invalid
                        // and valid results allow a later call to proceed.
                        oaidLoading = false
                        val value = oaidValue?.trim().orEmpty()
                        if (value.isEmpty() || value == "00000000-0000-0000-0000-000000000000") {
                            Log.w(TAG, "OAID(Umeng) 获取结果为空或无效，下次可重试")
                            onResult?.invoke("")
                            return
                        }
                        oaid = value
                        oaidCached = true
                        Log.d(TAG, "OAID(Umeng) 获取成功: $value")
                        onResult?.invoke(oaid)
                    }
                },
            )
        } catch (t: Throwable) {
            // Covers getOaid throwing synchronously. The flag is reset so the next call can retry.
            oaidLoading = false
            Log.e(TAG, "OAID(Umeng) 获取失败: ${t.message}，下次可重试")
            onResult?.invoke("")
        }
    }
}
