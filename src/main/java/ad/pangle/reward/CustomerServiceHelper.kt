/*
 * Opens a customer-service chat through WeChatManager for work.weixin.qq.com links and shows
 * toasts when WeChat is missing, too old or fails to open the chat.
 */
package ad.pangle.reward

import alipay.WeChatManager
import android.content.Context
import app.util.showToast
import cn.obsarix.mvvmframe.R

internal object CustomerServiceHelper {
    private const val DEVELOPING_TOAST = "客服功能开发中"

    /**
     * Returns false only when the trimmed link does not contain the work.weixin.qq.com host, so
     * the caller can handle it another way; every other path returns true, whether the chat opened
     * or a toast was shown.
     */
    fun openWorkWeChat(context: Context, jumpModule: String): Boolean {
        val finalUrl = jumpModule.trim()
        if (!finalUrl.contains("work.weixin.qq.com", ignoreCase = true)) return false
        if (!WeChatManager.isWxInstalled()) {
            context.showToast(context.getString(R.string.wechat_not_installed))
            return true
        }
        // The pay-support check serves as the minimum-version gate here, before the chat is
        // opened.
        if (!WeChatManager.isWxPaySupported()) {
            context.showToast("当前微信版本过低，请升级微信后重试")
            return true
        }
        // WeCom corp id of the customer service account.
        val opened = WeChatManager.openCustomerServiceChat("YOUR_WECOM_CORP_ID".trim(), finalUrl)
        if (!opened) {
            context.showToast("打开微信客服失败，请稍后重试")
        }
        return true
    }

    fun showDevelopingToast(context: Context) {
        context.showToast(DEVELOPING_TOAST)
    }
}
