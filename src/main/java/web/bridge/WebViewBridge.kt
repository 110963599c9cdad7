/*
 * Sets up a WebView to carry a token from TokenStore: urls on allowed hosts get it as a query
 * parameter, and finished pages on those hosts get it as a JavaScript global. setup installs
 * settings and clients whose navigation checks go through handleUrl and whose page-finished hook
 * calls injectJs, while load opens a first url the same way. appendTokenIfAllowed checks the
 * config flag, isHostAllowed and a non-blank token before appendQuery and parseQuery rebuild the
 * query. A caller's shouldOverride callback is asked first and may claim any url.
 */
package web.bridge

import ad.pangle.reward.TokenStore
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.obsarix.mvvmframe.config.AppConfig
import java.net.URLEncoder
import java.util.Locale

object WebViewBridge {
    /**
     * A base url with no host puts a null entry into the default host set.
     */
    data class WebConfig(
        val appendTokenEnabled: Boolean = true,
        val jsInjectEnabled: Boolean = true,
        val injectJsTemplate: String = "window.__APP_TOKEN__ = '%s';",
        val tokenQueryKey: String = "token",
        val tokenJsKey: String = "__APP_TOKEN__",
        val allowedHosts: Set<String?> = defaultHosts,
        val enableDownloadAction: Boolean = false,
        val enableHtmlLongPress: Boolean = true
    )

    fun setup(
        webView: WebView,
        config: WebConfig = WebConfig(),
        onTitleChanged: ((String) -> Unit)? = null,
        shouldOverride: ((String) -> Boolean)? = null,
        onResourceLoaded: ((String) -> Unit)? = null,
        onPageLoaded: ((WebView, String) -> Unit)? = null
    ) {
        val settings = webView.settings
        applySettings(settings)
        if (config.enableDownloadAction) {
            // Downloads open the url in another app; a failure, such as no app to handle it, is
            // swallowed.
            webView.setDownloadListener { url, _, _, _, _ ->
                runCatching { webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            }
        }
        /**
         * Returning true consumes the long press, so the WebView's own selection or context menu
         * does not appear.
         */
        if (!config.enableHtmlLongPress) webView.setOnLongClickListener { true }
        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView, url: String?) {
                super.onLoadResource(view, url)
                onResourceLoaded?.invoke(url.orEmpty())
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs after every finished page, so the token global is set again after each
                // navigation.
                injectJs(view, url, config)
                onPageLoaded?.invoke(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url?.toString().orEmpty()
                // Subframe loads and redirects never get the token; they are cancelled only if the
                // callback returns true.
                if (!request.isForMainFrame || request.isRedirect) {
                    return shouldOverride?.invoke(url) == true
                }
                return handleUrl(view, url, config, shouldOverride)
            }

            // Older platform overload: every url goes through handleUrl with no frame or redirect
            // check.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUrl(view, url, config, shouldOverride)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                onTitleChanged?.invoke(title)
            }
        }
    }

    fun load(webView: WebView, rawUrl: String, config: WebConfig): String {
        // A blank url loads nothing and returns an empty string; otherwise the url actually loaded
        // is returned.
        if (rawUrl.isBlank()) {
            return ""
        }
        val appended = appendTokenIfAllowed(rawUrl, config)
        webView.loadUrl(appended)
        return appended
    }

    private fun handleUrl(
        webView: WebView,
        url: String,
        config: WebConfig,
        shouldOverride: ((String) -> Boolean)?
    ): Boolean {
        if (url.isBlank()) {
            return false
        }
        val handled = shouldOverride?.invoke(url) == true
        if (handled) {
            return true
        }
        val scheme = runCatching { Uri.parse(url).scheme?.lowercase(Locale.ROOT) }.getOrNull()
        // Unparseable urls and non-web schemes return false, leaving the WebView to handle them.
        if (scheme != "http" && scheme != "https") {
            return false
        }
        // Otherwise a web link that gains the token is cancelled and reloaded here, so each
        // followed link on an allowed host carries the token.
        val appended = appendTokenIfAllowed(url, config)
        // An unchanged url ends the loop; e.g. ?token=abc with token abc rebuilds to the same
        // string and loads normally, while ?token=abc&x=1 becomes ?x=1&token=abc and is reloaded
        // once.
        if (appended == url) {
            return false
        }
        webView.loadUrl(appended)
        return true
    }

    private fun applySettings(settings: WebSettings) {
        // JavaScript must stay on for the script passed to evaluateJavascript in injectJs to run.
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    private fun appendTokenIfAllowed(url: String, config: WebConfig): String {
        if (!config.appendTokenEnabled || !isHostAllowed(url, config.allowedHosts)) {
            return url
        }
        val token = TokenStore.getToken().orEmpty()
        if (token.isBlank()) {
            return url
        }
        return appendQuery(url, config.tokenQueryKey, token)
    }

    // Replaces any existing parameter named key; on failure the url is returned unchanged.
    private fun appendQuery(url: String, key: String, value: String): String {
        return runCatching {
            val uri = Uri.parse(url)
            // Existing pairs named key are dropped and the new pair goes last; e.g. ?a=1&token=old
            // with token t k gives ?a=1&token=t+k, since URLEncoder writes a space as +.
            val existing = parseQuery(uri.encodedQuery)
                .filter { it.first != key }
                .toMutableList()
            existing.add(URLEncoder.encode(key, "UTF-8") to URLEncoder.encode(value, "UTF-8"))
            val encoded = existing.joinToString("&") { (k, v) ->
                "$k=$v"
            }
            // encodedQuery stores the already encoded string as is, and buildUpon keeps the path
            // and fragment.
            uri.buildUpon()
                .encodedQuery(encoded)
                .build()
                .toString()
        }.getOrElse { url }
    }

    // Splits a query into pairs, normalizing the encoding of keys and values.
    private fun parseQuery(query: String?): List<Pair<String, String>> {
        if (query.isNullOrBlank()) {
            return emptyList()
        }
        val pairs = mutableListOf<Pair<String, String>>()
        query.split("&").forEach { part ->
            if (part.isBlank()) {
                return@forEach
            }
            val eqIndex = part.indexOf("=")
            // No '=' or a leading '=' makes the whole part a key with an empty value: flag becomes
            // flag=, and =x becomes %3Dx=.
            if (eqIndex <= 0) {
                pairs.add(java.net.URLEncoder.encode(java.net.URLDecoder.decode(part, "UTF-8"), "UTF-8") to "")
            } else {
                val rawKey = part.substring(0, eqIndex)
                val key = java.net.URLDecoder.decode(rawKey, "UTF-8")
                // Only the first '=' splits, so a=b=c gives key a and value b%3Dc after
                // re-encoding.
                val value = java.net.URLDecoder.decode(part.substring(eqIndex + 1), "UTF-8")
                pairs.add(
                    java.net.URLEncoder.encode(key, "UTF-8") to
                        java.net.URLEncoder.encode(value, "UTF-8")
                )
            }
        }
        return pairs
    }

    private fun injectJs(webView: WebView, url: String, config: WebConfig) {
        if (!config.jsInjectEnabled) {
            return
        }
        if (!isHostAllowed(url, config.allowedHosts)) {
            return
        }
        val token = TokenStore.getToken().orEmpty()
        if (token.isBlank()) {
            return
        }
        val escapedToken = escapeJs(token)
        // Both the definition and the template run; with the defaults each assigns
        // window.__APP_TOKEN__.
        val definition = "window['${escapeJs(config.tokenJsKey)}'] = '${escapedToken}';"
        // The template takes the escaped token through its %s; a template without %s ignores it.
        val script = String.format(config.injectJsTemplate, escapedToken)
        webView.evaluateJavascript("javascript:(function(){$definition;$script})();", null)
    }

    // An empty set allows every host; otherwise the host must match exactly or be a subdomain.
    private fun isHostAllowed(url: String, allowedHosts: Set<String?>): Boolean {
        if (allowedHosts.isEmpty()) {
            return true
        }
        // A url that fails to parse or has no host is not allowed unless the set is empty.
        val host = runCatching { Uri.parse(url).host?.lowercase(Locale.ROOT).orEmpty() }.getOrDefault("")
        if (host.isBlank()) {
            return false
        }
        allowedHosts.forEach { allowed ->
            if (host == allowed || host.endsWith(".$allowed")) {
                return true
            }
        }
        return false
    }

    private fun extractHost(url: String): String? {
        val host = runCatching { Uri.parse(url).host?.lowercase(Locale.ROOT) }.getOrNull()
        return host?.takeIf { it.isNotBlank() }
    }

    // Escapes backslashes and single quotes for use inside a single-quoted JS string.
    private fun escapeJs(value: String): String {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again; it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * A getter, so the hosts are read from AppConfig on every access rather than once.
     */
    private val defaultHosts: Set<String?>
        get() = setOf(
            extractHost(AppConfig.getH5BaseUrl()),
            extractHost(AppConfig.getH5RootUrl()),
            extractHost(AppConfig.getWebRootUrl())
        )
}
