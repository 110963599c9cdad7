/*
 * Wraps the WeChat open SDK and a gb.c handle in one process-wide object. initialize must run
 * first: it creates and registers the IWXAPI, subscribes a receiver that re-registers the app id
 * when WeChat broadcasts a refresh, and builds the gb.c handle. Most entry points check that wxApi
 * is set and return false or do nothing otherwise, and each outgoing request registers the app id
 * again before sending. Customer-service chat requests are delayed through a main-looper handler,
 * so only the latest one within the delay is sent.
 */
package alipay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyWechatPayParams

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatManager {
    private const val MAIN_APP_ID = "YOUR_WECHAT_APP_ID"
    private const val TP_APP_ID = "YOUR_QQ_APP_ID"
    /**
     * Delay in milliseconds before a queued customer-service request is sent.
     */
    private const val CUSTOMER_SERVICE_RETRY_DELAY_MS = 180L
    /**
     * isWxPaySupported and openCustomerServiceChat require wxAppSupportAPI to be at least this
     * value.
     */
    private const val MIN_WX_SUPPORT_API = 671090490

    /**
     * Set only by registerWxApi; reading it earlier throws UninitializedPropertyAccessException,
     * which is why most methods check isInitialized first.
     */
    internal lateinit var wxApi: IWXAPI
    /**
     * Makes repeated initialize calls no-ops, so no second API or receiver is created.
     */
    private var initialized = false
    /**
     * Null until the factory call succeeds, and stays null if it throws; getTencent retries in
     * that case.
     */
    private var tencentInstance: gb.c? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Last scheduled send, kept so a newer request can cancel it.
     */
    private var pendingCustomerServiceTask: Runnable? = null

    fun initialize(context: Context) {
        if (initialized) {
            return
        }
        initialized = true
        registerWxApi(context)
        initTencent(context)
    }

    private fun initTencent(context: Context) {
        // Any exception from the factory becomes null instead of failing initialize.
        tencentInstance = runCatching {
            gb.c.e(TP_APP_ID, context.applicationContext)
        }.getOrNull()
    }

    fun getTencent(context: Context): gb.c? {
        if (tencentInstance == null) {
            initTencent(context)
        }
        return tencentInstance
    }

    private fun registerWxApi(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, MAIN_APP_ID, true)
        val applicationContext = context.applicationContext
        val receiver = WxRefreshReceiver()
        val filter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        // From API 33, a receiver for another app's broadcasts must be registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            applicationContext.registerReceiver(receiver, filter)
        }
        wxApi.registerApp(MAIN_APP_ID)
    }

    fun getWxApi(): IWXAPI {
        return wxApi
    }

    fun isWxInstalled(): Boolean {
        if (!this::wxApi.isInitialized) {
            return false
        }
        return wxApi.isWXAppInstalled
    }

    fun isWxPaySupported(): Boolean {
        if (!this::wxApi.isInitialized) {
            return false
        }
        if (!wxApi.isWXAppInstalled) {
            return false
        }
        return wxApi.wxAppSupportAPI >= MIN_WX_SUPPORT_API
    }

    /**
     * True if any of three Tencent package names is installed; the check stops at the first match.
     */
    fun isQqInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        return isPackageInstalled(packageManager, "com.tencent.mobileqq") ||
            isPackageInstalled(packageManager, "com.tencent.tim") ||
            isPackageInstalled(packageManager, "com.tencent.minihd.qq")
    }

    private fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean {
        // getPackageInfo throws for a missing package, and runCatching maps that to false.
        return runCatching {
            packageManager.getPackageInfo(packageName, 0)
            true
        }.getOrDefault(false)
    }

    fun sendWxLoginAuth(): Boolean {
        if (!this::wxApi.isInitialized) {
            return false
        }
        val request = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_login"
        }
        wxApi.registerApp(MAIN_APP_ID)
        return wxApi.sendReq(request)
    }

    fun sendCustomerServiceReq(request: WXOpenCustomerServiceChat.Req) {
        // Cleared when the scheduled task runs, so the next openCustomerServiceChat has nothing
        // stale to cancel.
        pendingCustomerServiceTask = null
        if (!this::wxApi.isInitialized) {
            return
        }
        wxApi.registerApp(MAIN_APP_ID)
        wxApi.sendReq(request)
    }

    fun openCustomerServiceChat(corpId: String, kfUrl: String): Boolean {
        if (!this::wxApi.isInitialized) {
            return false
        }
        if (!isWxPaySupported()) {
            return false
        }
        if (kfUrl.isBlank()) {
            return false
        }

        val request = WXOpenCustomerServiceChat.Req().apply {
            this.corpId = corpId
            this.url = kfUrl
        }
        wxApi.registerApp(MAIN_APP_ID)

        // Only the most recent request is sent after the delay
        pendingCustomerServiceTask?.let { mainHandler.removeCallbacks(it) }
        pendingCustomerServiceTask = Runnable {
            sendCustomerServiceReq(request)
        }
        // Example: two calls 100 ms apart cancel the first runnable, so only the second request is
        // sent, 180 ms after the second call; both calls return true.
        mainHandler.postDelayed(pendingCustomerServiceTask!!, CUSTOMER_SERVICE_RETRY_DELAY_MS)
        return true
    }

    fun sendPayRequest(payParams: PropCenterBuyWechatPayParams): Boolean {
        val request = PayReq().apply {
            appId = payParams.appId
            partnerId = payParams.partnerId
            // An empty prepayId is taken from packageValue after "prepay_id=", so
            // "prepay_id=wx123" gives "wx123"; without that marker, the whole packageValue is
            // used.
            prepayId = payParams.prepayId.ifEmpty {
                payParams.packageValue.substringAfter("prepay_id=")
            }
            nonceStr = payParams.nonceStr
            timeStamp = payParams.timeStamp
            packageValue = payParams.packageValue
            sign = payParams.paySign
            signType = payParams.signType.ifEmpty { "MD5" }
        }
        return wxApi.sendReq(request)
    }

    /**
     * Registers the main app id again whenever WeChat broadcasts the refresh action; registerWxApi
     * sets wxApi before registering this receiver.
     */
    private class WxRefreshReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            wxApi.registerApp(MAIN_APP_ID)
        }
    }
}
