/*
 * Hosts an H5 page in a WebView and lets it talk to native code. Launch extras set by the
 * companion's start are read lazily, and the URL is loaded through WebViewBridge with a config
 * whose token flag comes from those extras. The result is logged with any token query value
 * masked. Pages call native code through the appBridge object, whose messages are parsed as JSON
 * and passed to BridgeRouter on the UI thread. When a page on the entry URL's scheme, host and
 * port under either matter path reports loaded, a script sets token, API base and an optional shop
 * id as window globals, then calls the page's ready hook.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import ad.pangle.reward.BridgeRouter
import ad.pangle.reward.Logger
import ad.pangle.reward.TokenStore

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityCommonWebBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel
import cn.obsarix.mvvmframe.widgets.TitleView

import org.json.JSONObject

import web.bridge.WebViewBridge

/**
 * 通用 Web 容器页面
 *
 * 承载 H5 页面，并通过 appBridge 与原生交互。
 *
 */
class CommonWebActivity : BaseActivity<ActivityCommonWebBinding, EmptyViewModel>() {

    /**
     * A missing extra becomes an empty string, which later disables the title override and makes
     * isSameOriginAsEntry compare against an empty URI.
     */
    private val url by lazy { intent.getStringExtra(EXTRA_URL) ?: "" }
    private val titleExtra by lazy { intent.getStringExtra(EXTRA_TITLE) ?: "" }
    // 控制是否追加 token，由启动参数决定。
    private val appendTokenEnabled by lazy { intent.getBooleanExtra(EXTRA_APPEND_TOKEN, true) }
    // 进入页面时传入的 shop_id，作为兜底来源。
    private val fallbackShopId by lazy {
        // A missing extra yields INVALID_SHOP_ID, which takeIf turns into null; zero and negative
        // ids also become null, matching the guard in start.
        intent.getLongExtra(EXTRA_SHOP_ID, INVALID_SHOP_ID).takeIf { it > 0 }
    }

    /**
     * One instance is shared by load and setup, so both see the same token flag.
     */
    private val webConfig by lazy {
        WebViewBridge.WebConfig(appendTokenEnabled = appendTokenEnabled)
    }

    override fun setContentView(): Int = R.layout.activity_common_web

    override fun initData() {
        setStatusBarStyle(false)
        if (titleExtra.isNotEmpty()) {
            mBinding.titleView.setTitle(titleExtra)
        }
        if (!intent.getBooleanExtra(EXTRA_SHOW_TITLE_BAR, true)) {
            mBinding.titleView.visibility = View.GONE
        }
        // The JavaScript interface and callbacks are registered before the first load, so the
        // entry page can already reach appBridge.
        initWebView()
        // load returns the URL it actually opened; only that returned URL is parsed for the logged
        // query parameters.
        val finalUrl = WebViewBridge.load(mBinding.webView, url, webConfig)
        logWebOpen(url, finalUrl)

        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    private fun initWebView() {
        mBinding.webView.addJavascriptInterface(JsBridge(), APP_BRIDGE_NAME)
        // The page's own title fills the header only when the caller gave no title extra.
        WebViewBridge.setup(mBinding.webView, webConfig, { pageTitle ->
            if (titleExtra.isEmpty()) {
                mBinding.titleView.setTitle(pageTitle)
            }
        }, shouldOverride = ::openPhoneScheme, onPageLoaded = { view, pageUrl ->
            injectNativeConfig(view, pageUrl)
        })
    }

    // tel: 链接交给系统拨号
    private fun openPhoneScheme(pageUrl: String): Boolean {
        // The scheme check ignores case, so "TEL:" also matches; anything else returns false.
        if (!pageUrl.startsWith("tel:", ignoreCase = true)) return false
        // A start failure, such as no dialer being present, is swallowed, and the link still
        // counts as handled.
        runCatching { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(pageUrl))) }
        return true
    }

    private fun injectNativeConfig(view: WebView, pageUrl: String) {
        // 到达目标页面后再一次性注入，保证 __onNativeConfigReady__ 触发时数据已可用。
        if (!isMatterActivityPage(pageUrl)) {
            return
        }
        val token = TokenStore.getToken().orEmpty()
        // A trailing slash is removed, so a base ending in '/' is injected without it.
        val apiBase = AppConfig.apiBaseUrl.trimEnd('/')
        // shop_id 取值优先级：URL 参数 > 进入页面传参兜底。
        val shopId = resolveInjectShopId(pageUrl)
        val script = buildString {
            append("(function(){")
            // Values go inside single-quoted JavaScript literals, so they are escaped first.
            append("window.__TOKEN__='").append(escapeJsString(token)).append("';")
            append("window.__API_BASE__='").append(escapeJsString(apiBase)).append("';")
            if (shopId != null) {
                // The id is written as a bare number; when it is null, window.__SHOP_ID__ is left
                // untouched.
                append("window.__SHOP_ID__=").append(shopId).append(";")
            }
            append("if(typeof window.__onNativeConfigReady__==='function'){window.__onNativeConfigReady__();}")
            append("})();")
        }
        // A null callback means the script's result is ignored.
        view.evaluateJavascript(script, null)
    }

    private fun isMatterActivityPage(pageUrl: String): Boolean {
        if (!isSameOriginAsEntry(pageUrl)) {
            return false
        }
        val path = Uri.parse(pageUrl).path.orEmpty()
        // contains rather than equals, so longer paths that include either segment also match.
        return path.contains(PATH_MATTER_USER) || path.contains(PATH_MATTER_MERCHANT)
    }

    private fun isSameOriginAsEntry(pageUrl: String): Boolean {
        val page = Uri.parse(pageUrl)
        val entry = Uri.parse(url)
        val pageHost = page.host
        val pageScheme = page.scheme
        // URLs without a host or scheme, such as about:blank, never count as same-origin.
        if (pageHost.isNullOrEmpty() || pageScheme.isNullOrEmpty()) {
            return false
        }
        // A missing port is -1, so an explicit :443 and an omitted port compare as different.
        return pageScheme.equals(entry.scheme, ignoreCase = true) &&
            pageHost.equals(entry.host, ignoreCase = true) &&
            page.port == entry.port
    }

    private fun isMerchantMatterPage(pageUrl: String): Boolean {
        val path = Uri.parse(pageUrl).path.orEmpty()
        return path.contains(PATH_MATTER_MERCHANT)
    }

    private fun logWebOpen(rawUrl: String, finalUrl: String) {
        val params = runCatching {
            val uri = Uri.parse(finalUrl)
            // Keys are sorted so the log line is stable; a repeated key's values are joined with
            // '|'.
            uri.queryParameterNames.sorted().joinToString(", ") { key ->
                val values = uri.getQueryParameters(key)
                val renderValues = values.map { value ->
                    if (key.equals("token", ignoreCase = true)) {
                        maskSensitiveValue(value)
                    } else {
                        value
                    }
                }
                "$key=${renderValues.joinToString("|")}"
            }
        }.getOrDefault("")
        // Example output: "{a=1, token=abcd****wxyz}", or "{}" when there are no parameters or
        // parsing failed.
        val paramsText = if (params.isBlank()) "{}" else "{$params}"
        // 查询参数只以脱敏形式输出，避免 token 写入日志
        val safeRawUrl = rawUrl.substringBefore('?')
        val safeFinalUrl = finalUrl.substringBefore('?')
        Logger.d("CommonWebActivity openH5 rawUrl=$safeRawUrl finalUrl=$safeFinalUrl appendTokenEnabled=$appendTokenEnabled params=$paramsText")
    }

    fun maskSensitiveValue(value: String): String {
        val safeLength = 4
        // Values of 8 characters or fewer are fully hidden; a 10-character value "abcdefghij"
        // becomes "abcd****ghij".
        if (value.length <= safeLength * 2) {
            return "****"
        }
        return "${value.take(safeLength)}****${value.takeLast(safeLength)}"
    }

    private fun resolveInjectShopId(pageUrl: String): Long? {
        if (!isMerchantMatterPage(pageUrl)) {
            return null
        }
        // A query shop_id wins only if it parses as a positive Long; "0" or "abc" fall through to
        // fallbackShopId.
        val queryShopId = Uri.parse(pageUrl).getQueryParameter("shop_id")
            ?.toLongOrNull()
            ?.takeIf { it > 0 }
        if (queryShopId != null) {
            return queryShopId
        }
        return fallbackShopId
    }

    /**
     * The backslash is replaced first, so backslashes added by later steps are not doubled. For
     * example, it's becomes it\'s and "</" becomes "<\/", so the text cannot close a surrounding
     * script tag.
     */
    private fun escapeJsString(value: String): String {
        return value
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\"", "\\\"")
            .replace("\r", "\\r")
            .replace("\n", "\\n")
            .replace("</", "<\\/")
    }

    inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String?) {
            // JavascriptInterface calls arrive on a WebView worker thread; handling is moved to
            // the main thread.
            runOnUiThread {
                this@CommonWebActivity.handleBridgeMessage(message)
            }
        }
    }

    private fun handleBridgeMessage(message: String?) {
        val payload = message.orEmpty().trim()
        if (payload.isEmpty()) {
            return
        }
        // Malformed JSON is logged and dropped without reaching BridgeRouter.
        val json = runCatching { JSONObject(payload) }.getOrElse {
            Logger.d("appBridge json parse failed: $payload")
            return
        }
        // A false return is only logged; the page gets no reply.
        if (!BridgeRouter.handleAction(this, json, true)) {
            Logger.d("appBridge unknown action=${json.optString("action")}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy.
        mBinding.webView.destroy()
    }

    override fun onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is none.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    companion object{
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_APPEND_TOKEN = "extra_append_token"
        private const val EXTRA_SHOP_ID = "extra_shop_id"
        private const val EXTRA_SHOW_TITLE_BAR = "extra_show_title_bar"
        private const val APP_BRIDGE_NAME = "appBridge"
        private const val PATH_MATTER_USER = "/h5/activity-matter-user"
        private const val PATH_MATTER_MERCHANT = "/h5/activity-matter-merchant"
        /**
         * Sentinel for "no shop id extra"; it fails the > 0 check in fallbackShopId.
         */
        private const val INVALID_SHOP_ID = -1L

        /**
         * 公共跳转 Web 的简单接口
         * @param context Activity Context，保证可以开启 Activity
         * @param url 想要启动的 Web 页面的地址
         * @param title 页面标题，不传则使用网页标题
         */
        fun start(
            context: Context,
            url: String,
            title: String = "",
            shopId: Long? = null,
            appendToken: Boolean = true,
            showTitleBar: Boolean = true
        ) {
            val intent = Intent(context, CommonWebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_APPEND_TOKEN, appendToken)
            intent.putExtra(EXTRA_SHOW_TITLE_BAR, showTitleBar)
            // Null or non-positive ids are not stored, so the activity reads INVALID_SHOP_ID
            // instead.
            if (shopId != null && shopId > 0) {
                intent.putExtra(EXTRA_SHOP_ID, shopId)
            }
            context.startActivity(intent)
        }
    }
}
