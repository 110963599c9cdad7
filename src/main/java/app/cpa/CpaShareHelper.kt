/*
 * Builds share content for a CPA task and sends it to WeChat or QQ, or copies it as text. Each
 * public action reads the current task response, item id and invite-share data through the
 * constructor lambdas, so the text reflects whatever they return at call time. The title and
 * description come from invite-share fields first, then from the task's app name and reward, then
 * from a default text. WeChat gets a webpage message when a link exists and a text message
 * otherwise, and both carry a JPEG thumbnail of at most 32 KB. QQ needs a link, and its outcome
 * comes back through onActivityResult into the same listener that the direct share call uses.
 */
package app.cpa

import ad.pangle.reward.InviteStore
import alipay.WeChatManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.mine.InviteShareBean
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import qq.QqShareClient
import qq.ShareError
import qq.ShareListener
import java.io.ByteArrayOutputStream

internal class CpaShareHelper(
    private val activity: CpaTaskDetailActivity,
    private val responseProvider: () -> CpaTaskDetailResponse?,
    private val itemIdProvider: () -> String,
    private val inviteShareProvider: () -> InviteShareBean?,
    private val showToast: (String) -> Unit,
    private val copyToClipboard: (String) -> Unit,
) {
    /**
     * One listener instance serves both the direct shareToQq call and the result forwarded from
     * onActivityResult, so error reporting is the same on both paths.
     */
    private val shareListener =
        object : ShareListener {
            override fun onError(response: ShareError?) {
                // A null response or a blank error message falls back to the generic share-failed
                // string.
                val message = response?.errorMessage?.takeIf { !it.isBlank() } ?: activity.getString(R.string.share_failed)
                showToast(message)
            }

            override fun onWarning(errorCode: Int) {
                // Only this warning code shows a toast, and all other warning codes are ignored
                // silently.
                if (errorCode == -19) {
                    showToast(activity.getString(R.string.share_failed))
                }
            }
        }

    fun copyShareContent() {
        val shareText = buildShareText()
        if (shareText.isBlank()) {
            showToast(activity.getString(R.string.share_content_empty))
            return
        }
        copyToClipboard(shareText)
    }

    /**
     * The checks run in this order: app installed, then non-blank text, then message building.
     * With a link, the message is a webpage with a separate title and description. Without one,
     * the combined text becomes both the text object and the description.
     */
    fun shareToWeChat(scene: Int) {
        if (!WeChatManager.isWxInstalled()) {
            showToast(activity.getString(R.string.wechat_not_installed))
            return
        }

        val shareText = buildShareText()
        if (shareText.isBlank()) {
            showToast(activity.getString(R.string.share_content_empty))
            return
        }

        val request = SendMessageToWX.Req().apply {
            // The timestamp makes the transaction string differ between requests.
            transaction = "cpa_share_${System.currentTimeMillis()}"
            this.scene = scene
        }
        val shareLink = getShareLink()
        val message = if (shareLink.isNullOrBlank()) {
            WXMediaMessage(WXTextObject().apply {
                text = shareText
            }).apply {
                description = shareText
                attachThumbnail(this)
            }
        } else {
            WXMediaMessage(WXWebpageObject().apply {
                webpageUrl = shareLink
            }).apply {
                title = buildShareTitle()
                description = buildShareDescription()
                attachThumbnail(this)
            }
        }
        request.message = message
        // A thrown exception is treated the same as sendReq returning false.
        val success = runCatching { WeChatManager.wxApi.sendReq(request) }.getOrDefault(false)
        if (!success) {
            showToast(activity.getString(R.string.share_failed))
        }
    }

    /**
     * Unlike WeChat, there is no text-only fallback here, so a missing link stops the share.
     */
    fun shareToQQ() {
        if (!WeChatManager.isQqInstalled(activity)) {
            showToast(activity.getString(R.string.qq_not_installed))
            return
        }

        val shareLink = getShareLink()
        if (shareLink.isNullOrBlank()) {
            showToast(activity.getString(R.string.share_content_empty))
            return
        }

        val tencent = WeChatManager.getTencent(activity)
        if (tencent == null) {
            showToast(activity.getString(R.string.share_failed))
            return
        }

        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("title", buildShareTitle())
            putString("summary", buildShareDescription())
            putString("targetUrl", shareLink)
            putString("appName", activity.getString(R.string.app_name))
            // The icon URL is trimmed and added only when it is non-blank, so the key is otherwise
            // absent from the bundle.
            val imageUrl = responseProvider()?.adItem?.relatedApp?.appIcon?.trim().orEmpty()
            if (imageUrl.isNotBlank()) {
                putString("imageUrl", imageUrl)
            }
        }
        // Only synchronous failures are caught here. Later outcomes reach shareListener.
        runCatching {
            tencent.shareToQq(activity, params, shareListener)
        }.onFailure {
            showToast(activity.getString(R.string.share_failed))
        }
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Results with any other request code are ignored.
        if (requestCode == REQUEST_QQ_SHARE) {
            QqShareClient.handleActivityResult(requestCode, resultCode, data, shareListener)
        }
    }

    /**
     * For example, title "A" with a blank description gives "A", both present gives "A\nB", and
     * both blank gives "".
     */
    private fun buildShareText(): String {
        val title = buildShareTitle().trim()
        val description = buildShareDescription().trim()
        return when {
            title.isBlank() -> description
            description.isBlank() -> title
            else -> "$title\n$description"
        }
    }

    /**
     * A non-blank invite title wins. Otherwise the title is a string template filled with the app
     * name and the formatted reward.
     */
    private fun buildShareTitle(): String {
        val inviteShare = getInviteShare()
        val title = inviteShare?.shareTitle?.trim().orEmpty()
        if (title.isNotBlank()) {
            return title
        }
        val appName = getShareAppName().trim()
        val reward = responseProvider()?.adItem?.totalReward.orEmpty().formatPrice()
        return activity.getString(R.string.cpa_share_title, appName, reward)
    }

    private fun buildShareDescription(): String {
        val inviteShare = getInviteShare()
        val subtitle = inviteShare?.subtitle?.trim().orEmpty()
        val shareLink = inviteShare?.shareLink?.trim().orEmpty()
        // The default text is used only when both invite fields are blank. A subtitle alone still
        // gets the stored share URL appended if that URL exists.
        if (subtitle.isBlank() && shareLink.isBlank()) {
            return buildDefaultShareText()
        }

        return buildString {
            if (subtitle.isNotBlank()) {
                append(subtitle)
            }
            // A blank invite link falls back to the URL stored in InviteStore.
            val finalLink = shareLink.ifBlank { InviteStore.getShareUrl() }.trim()
            if (finalLink.isNotBlank()) {
                if (isNotEmpty()) {
                    append('\n')
                }
                append(activity.getString(R.string.cpa_share_link, finalLink))
            }
        }.ifBlank { buildDefaultShareText() }
    }

    /**
     * The item id is put into the header, and the stored share URL line is added only when that
     * URL is non-blank.
     */
    private fun buildDefaultShareText(): String {
        val itemId = itemIdProvider()
        val header = activity.getString(R.string.cpa_share_default_text, itemId)
        val link = InviteStore.getShareUrl()
        return if (link.isNotBlank()) {
            "$header\n${activity.getString(R.string.cpa_share_link, link)}"
        } else {
            header
        }
    }

    /**
     * This follows the same precedence as buildShareDescription: the invite link first, then the
     * stored URL. It returns null when both are blank.
     */
    private fun getShareLink(): String? {
        val inviteLink = getInviteShare()?.shareLink?.trim().orEmpty()
        if (inviteLink.isNotBlank()) {
            return inviteLink
        }
        return InviteStore.getShareUrl().takeIf { it.isNotBlank() }
    }

    private fun getInviteShare(): InviteShareBean? = inviteShareProvider()

    private fun getShareAppName(): String {
        val adItem = responseProvider()?.adItem
        val appName = adItem?.relatedApp?.appName?.trim().orEmpty()
        val projectName = adItem?.projectName?.trim().orEmpty()
        // The fallback order is app name, then project name, then a fixed fallback string.
        return appName.ifBlank { projectName.ifBlank { activity.getString(R.string.cpa_share_app_fallback) } }
    }

    /**
     * For example, " ¥1,234.50 " normalizes to "1234.50" and returns "1234.50元", and "1.2.3"
     * becomes "1.23元". Text with no digits or dot is returned as normalized, without the suffix.
     */
    private fun String.formatPrice(): String {
        val trimmed = trim()
        if (trimmed.isEmpty()) {
            return activity.getString(R.string.cpa_share_reward_unknown)
        }
        val normalized =
            trimmed
                .replace("¥", "")
                .replace("￥", "")
                .replace(",", "")
                .trim()

        // Keep only the digits and the first decimal point
        var dotSeen = false
        val amount = buildString {
            for (ch in normalized) {
                if (ch.isDigit()) {
                    append(ch)
                } else if (ch == '.' && !dotSeen) {
                    append(ch)
                    dotSeen = true
                }
            }
        }
        if (amount.isNotBlank()) {
            return "${amount}元"
        }
        // Here normalized cannot be blank, because an empty trimmed string returned early and a
        // currency-sign-only string leaves amount blank only when normalized is empty.
        return normalized.ifBlank { activity.getString(R.string.cpa_share_reward_unknown) }
    }

    private fun attachThumbnail(message: WXMediaMessage) {
        val bytes = loadThumbnailBytes()
        // An empty array means no thumbnail could be made, so thumbData stays unset.
        if (bytes.isNotEmpty()) {
            message.thumbData = bytes
        }
    }

    private fun loadThumbnailBytes(): ByteArray {
        // A decode exception and a null result are both turned into an empty array.
        val bitmap = runCatching {
            BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_share_thumb)
        }.getOrNull() ?: return ByteArray(0)

        // The size limit is 32 * 1024 = 32768 bytes.
        return compressBitmap(bitmap, 32 * 1024)
    }

    // Lowers the JPEG quality step by step until the result fits into maxSize
    private fun compressBitmap(
        bitmap: Bitmap,
        maxSize: Int,
    ): ByteArray {
        // The loop tries quality 100, 90 and so on down to 10, which is at most ten encodings.
        // After the pass at 10, quality drops to 0 and the loop ends.
        val output = ByteArrayOutputStream()
        var quality = 100
        do {
            output.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
            quality -= 10
        } while (output.size() > maxSize && quality >= 10)
        // If the pass at quality 10 still exceeds maxSize, the result is empty and no thumbnail is
        // attached.
        return output.toByteArray().takeIf { it.size <= maxSize } ?: ByteArray(0)
    }

    companion object {
        /**
         * Only this request code is forwarded to QqShareClient in onActivityResult.
         */
        private const val REQUEST_QQ_SHARE = 10103
    }
}
