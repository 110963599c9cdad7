/*
 * Function object that returns a new web config with download actions and HTML long press enabled
 * on each call.
 */
package cn.obsarix.mvvmframe.activity.cpa

import web.bridge.WebViewBridge

object DownloadConfigProvider : () -> WebViewBridge.WebConfig {
    override fun invoke(): WebViewBridge.WebConfig {
        return WebViewBridge.WebConfig(
            enableDownloadAction = true,
            enableHtmlLongPress = true
        )
    }
}
