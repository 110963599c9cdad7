/*
 * Applies a fixed WebView setup: it returns at once for a null view, removes three named
 * JavaScript interfaces, then turns off password saving and file access and turns JavaScript on.
 * Settings change only when getSettings returns an object, and JavaScript is enabled after the
 * other settings are turned off.
 */
package webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.Log;

public abstract class WebViewUtils {

    public static void configureWebView(@Nullable WebView webView) {
        if (webView == null) {
            return;
        }

        removeJavascriptInterfaces(webView);

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }

        disableUnsafeSettings(settings);
        enableJavaScript(settings);
    }

    /**
     * 禁用已弃用的 WebView 不安全设置
     *
     * @param settings WebView 设置
     */
    public static void disableUnsafeSettings(@NonNull WebSettings settings) {
        // One try block wraps all four calls, so an exception from any of them skips the calls
        // after it, is logged and not rethrown, and configureWebView still goes on to enable
        // JavaScript.
        try {
            // 禁用保存密码（已弃用）
            settings.setSavePassword(false);

            // 禁用文件访问
            settings.setAllowFileAccess(false);

            // 禁用文件 URL 访问
            settings.setAllowFileAccessFromFileURLs(false);

            // 禁用跨域 URL 访问
            settings.setAllowUniversalAccessFromFileURLs(false);

        } catch (Exception e) {
            Log.e("WebViewUtils", "Exception", e);
        }
    }

    public static void enableJavaScript(@NonNull WebSettings settings) {
        settings.setJavaScriptEnabled(true);
    }

    public static void removeJavascriptInterfaces(@NonNull WebView webView) {
        // Only these three names are removed; any other interface added to the WebView stays in
        // place.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
