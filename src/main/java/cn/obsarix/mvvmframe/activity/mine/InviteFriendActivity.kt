/*
 * Shows the invite-friend screen: it asks the view model for invite stats, stores the code and
 * share links in fields, and fills the title, reward text, reward steps, counters and
 * invite-method cards from them. The click handlers use those same fields. They share a WeChat
 * webpage card with a compressed thumbnail, copy the link or code to the clipboard, and open the
 * invited-friends web page with the session token attached. Listeners and the observer are set up
 * in initData before loadStats runs. A binding failure falls back to string resources.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.bean.mine.InviteMethod
import cn.obsarix.mvvmframe.bean.mine.InviteRewardStep
import cn.obsarix.mvvmframe.bean.mine.InviteStatsBean
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityInviteFriendBinding
import cn.obsarix.mvvmframe.viewmodels.InviteViewModel

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import ad.pangle.reward.InviteStore
import ad.pangle.reward.TokenStore

import alipay.WeChatManager

import app.ui.ClickListener
import app.util.setThrottledClickAction
import app.util.showToast

import viewmodel.handleResult
import viewmodel.observe

import java.io.ByteArrayOutputStream

class InviteFriendActivity: BaseActivity<ActivityInviteFriendBinding,InviteViewModel>() {
    companion object{
        /**
         * Upper limit for the thumbnail, 32 × 1024 = 32768 bytes; useCompressedJpeg returns an
         * empty array when the image can't be brought under it.
         */
        private const val WECHAT_THUMB_MAX_SIZE = 32 * 1024
        fun start(context: Context){
            context.startActivity(Intent(context,InviteFriendActivity::class.java))
        }
    }

    /**
     * Filled by the stats observer and read by the click handlers; empty until the first non-null
     * result arrives, so early taps see blank values.
     */
    private var inviteCode : String = ""
    private var inviteLink : String = ""
    /**
     * Uses the share-copy link when present, otherwise inviteLink, so it is blank only when both
     * are blank.
     */
    private var wechatShareLink : String = ""
    private var wechatShareTitle : String = ""
    private var wechatShareSubtitle : String = ""

    override fun setContentView(): Int = R.layout.q

    /**
     * The listeners and the stats observer are attached before loadStats is called, so the result
     * of that call is handled by an observer that already exists.
     */
    override fun initData() {
        // 设置状态栏样式
        setStatusBarStyle(true)

        // 设置监听
        setupListeners()

        // 观察数据
        observeData()

        // 加载数据
        mViewModel.loadStats()
    }

    private fun setupListeners() {
        // One listener serves eight views and dispatches on the clicked view's id. An id with no
        // branch does nothing, and a null view falls through the when.
        val listener = object : ClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.k2 -> finish()
                    R.id.U0 -> startActivity(Intent(this@InviteFriendActivity,MyRewardsActivity::class.java))
                    R.id.f7 -> inviteViaWechat()
                    R.id.T0 -> openInvitedFriendsWebPage()
                    R.id.gh -> openInvitedFriendsWebPage()
                    R.id.W4 -> copyInviteLinkOrCode()
                    R.id.Ic -> copyToClipboard(inviteCode, R.string.o3)
                    R.id.L5 -> showPosterDevelopingToast()
                }
            }
        }
        mBinding.ivBack.setThrottledClickAction(listener)
        mBinding.flMyInvitations.setThrottledClickAction(listener)
        mBinding.flMyRewards.setThrottledClickAction(listener)
        mBinding.tvStatFriends.setThrottledClickAction(listener)
        mBinding.llWechat.setThrottledClickAction(listener)
        mBinding.llPoster.setThrottledClickAction(listener)
        mBinding.llCopyLink.setThrottledClickAction(listener)
        mBinding.tvCopyCode.setThrottledClickAction(listener)
    }

    private fun observeData() {
        // A null bean is ignored, so the screen keeps whatever it showed before.
        observe(mViewModel.stats) { result ->
            handleResult(result) { bean ->
                bean?.let {
                    // The fields are assigned before binding, so they stay current and the click
                    // actions keep working even when bindInviteMainData throws.
                    InviteStore.update(it)
                    inviteCode = it.inviteCode.orEmpty()
                    inviteLink = it.inviteUrl.orEmpty()
                    wechatShareLink = it.inviteShareCopy?.shareLink.orEmpty().ifBlank { inviteLink }
                    wechatShareTitle = it.inviteShareCopy?.shareTitle.orEmpty()
                    wechatShareSubtitle = it.inviteShareCopy?.shareSubtitle.orEmpty()

                    runCatching {
                        bindInviteMainData(it)
                    }.onFailure {
                        mBinding.tvTitle.text = getString(R.string.H3)
                        mBinding.tvSubtitle.text = getString(R.string.G3)
                        mBinding.tvRewardDesc.text = getString(R.string.B3)
                        renderFlowSteps(emptyList())
                        mBinding.tvInviteCode.text = inviteCode.ifBlank { "--" }
                    }
                }
            }
        }
    }

    private fun bindInviteMainData(data: InviteStatsBean) {
        mBinding.tvTitle.text = data.title.orEmpty().ifBlank { getString(R.string.H3) }
        // Rule lines are trimmed and blank ones dropped. If none remain, the subtitle falls back
        // to data.subtitle and the reward description to a string resource. For example, [" A ",
        // "", "B"] gives "A\nB" for both views.
        val awardDescList = data.rewardRuleDescList.orEmpty()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        val descText = awardDescList.joinToString(separator = "\n")
        mBinding.tvSubtitle.text = descText.ifEmpty {
            data.subtitle.orEmpty().ifBlank { getString(R.string.G3) }
        }
        mBinding.tvTotalReward.text = "¥${normalizeAmount(data.totalReward, "0.00")}"
        mBinding.tvRewardDesc.text = descText.ifEmpty { getString(R.string.B3) }
        renderFlowSteps(data.rewardSteps.orEmpty())
        // A null invited count is shown as 0.
        mBinding.tvStatFriends.text = "${data.invitedCount ?: 0}位"
        mBinding.tvStatPending.text = "¥${normalizeAmount(data.pendingReward, "0.00")}"
        mBinding.tvStatTotal.text = "¥${normalizeAmount(data.totalInviteReward, "0.00")}"
        mBinding.tvInviteCode.text = data.inviteCode.orEmpty().ifBlank { "--" }
        // Tries inviteRule first, then ruleDesc, then the string resource, and takes the first one
        // that is non-empty after trimming.
        val rule = data.inviteRule?.trim().orEmpty()
            .ifEmpty { data.ruleDesc?.trim().orEmpty() }
            .ifEmpty { getString(R.string.C3) }
        mBinding.tvInviteRule.text = rule

        applyInviteMethods(data.inviteMethods.orEmpty())
    }

    private fun applyInviteMethods(methods: List<InviteMethod>) {
        // Keys are lowercased, so "WeChat" matches "wechat". If two methods share a type, the
        // later one wins. A null type becomes the key "" and is never looked up.
        val methodMap = methods.associateBy { it.type.orEmpty().lowercase() }
        bindMethodCard(methodMap["wechat"], mBinding.llWechat, mBinding.tvMethodWechat, R.string.I3)
        bindMethodCard(methodMap["poster"], mBinding.llPoster, mBinding.tvMethodPoster, R.string.v3)
        bindMethodCard(methodMap["link"], mBinding.llCopyLink, mBinding.tvMethodLink, R.string.p3)
    }

    private fun bindMethodCard(method: InviteMethod?, container: View, subtitleView: android.widget.TextView, fallbackRes: Int) {
        // A method the server didn't list hides its card. The fallback text is still set, so it is
        // correct if the card is shown again later.
        if (method == null) {
            container.visibility = View.GONE
            subtitleView.text = getString(fallbackRes)
            return
        }
        container.visibility = View.VISIBLE
        subtitleView.text = method.name.orEmpty().ifBlank { getString(fallbackRes) }
    }

    /**
     * Only trims the value; it doesn't parse or format it. " 12.5 " becomes "12.5", and null or
     * blank becomes the default.
     */
    private fun normalizeAmount(value: String?, default: String): String {
        val normalized = value?.trim().orEmpty()
        return if (normalized.isEmpty()) default else normalized
    }

    private fun renderFlowSteps(steps: List<List<InviteRewardStep>>) {
        // Old rows are removed first, so calling this again replaces the rows instead of adding to
        // them.
        mBinding.llFlowSteps.removeAllViews()
        // Empty groups are dropped. If nothing is left, one empty group is rendered, which gives a
        // single row of the three fallback titles.
        val layouts = steps.filter { it.isNotEmpty() }.ifEmpty {
            listOf(emptyList())
        }
        layouts.forEachIndexed { index, stepLayouts ->
            val itemView = LayoutInflater.from(this).inflate(R.layout.s2, mBinding.llFlowSteps, false)
            itemView.findViewById<android.widget.TextView>(R.id.zh).text =
                resolveStepTitle(stepLayouts, 0, R.string.q3)
            itemView.findViewById<android.widget.TextView>(R.id.Ah).text =
                resolveStepTitle(stepLayouts, 1, R.string.s3)
            itemView.findViewById<android.widget.TextView>(R.id.Bh).text =
                resolveStepTitle(stepLayouts, 2, R.string.r3)
            val params = itemView.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Only rows after the first get the 10dp top gap.
            if (index > 0) {
                params.topMargin = dp(10)
            }
            mBinding.llFlowSteps.addView(itemView, params)
        }
    }

    /**
     * Steps are ordered by their step number, with null treated as 0. The sort keeps equal keys in
     * input order. For steps numbered 3, 1 and null, the order is null, 1, 3, so position 2 is
     * step 3. A missing or blank title uses the fallback.
     */
    private fun resolveStepTitle(
        stepLayouts: List<InviteRewardStep>,
        position: Int,
        fallbackRes: Int
    ): String {
        val layout = stepLayouts.sortedBy { it.step ?: 0 }.getOrNull(position)
        return layout?.title.orEmpty().ifBlank { getString(fallbackRes) }
    }

    private fun inviteViaWechat() {
        // Order of checks: a usable URL, then an installed WeChat, then the build and send. Each
        // failed check shows a toast and returns without sending.
        val shareUrl = wechatShareLink.ifBlank { inviteLink }.trim()
        if (shareUrl.isBlank()) {
            showToast(getString(R.string.J3))
            return
        }
        if (!WeChatManager.isWxInstalled()) {
            showToast(getString(R.string.K3))
            return
        }

        val webpage = WXWebpageObject().apply {
            webpageUrl = shareUrl
        }
        val message = WXMediaMessage(webpage).apply {
            title = wechatShareTitle.trim().ifBlank { getString(R.string.c0) }
            description = wechatShareSubtitle.trim().ifBlank { getString(R.string.G3) }
            // An empty thumbnail means decoding or compression failed, so thumbData is left unset
            // and the message is sent without an image.
            val thumb = buildWechatThumbData()
            if (thumb.isNotEmpty()) {
                thumbData = thumb
            }
        }
        val req = SendMessageToWX.Req().apply {
            // The timestamp makes each request's transaction tag different.
            transaction = "invite_share_${System.currentTimeMillis()}"
            this.message = message
            // Sends to a chat session.
            scene = SendMessageToWX.Req.WXSceneSession
        }
        // An exception from the SDK counts the same as a false return and shows the failure toast.
        val sent = runCatching { WeChatManager.getWxApi().sendReq(req) }.getOrDefault(false)
        if (!sent) {
            showToast(getString(R.string.A1))
        }
    }

    private fun buildWechatThumbData(): ByteArray {
        // A decoding exception or a null bitmap gives an empty array.
        val icon = runCatching {
            BitmapFactory.decodeResource(resources, R.mipmap.x)
        }.getOrNull() ?: return ByteArray(0)
        return icon.useCompressedJpeg(WECHAT_THUMB_MAX_SIZE)
    }

    // 逐步降低JPEG质量，直到不超过大小上限；仍超出时返回空数组
    private fun Bitmap.useCompressedJpeg(maxBytes: Int): ByteArray {
        // Tries quality 100, 90 and so on down to 10, which is at most ten passes. The stream is
        // reset each pass, so only the last attempt is kept.
        var quality = 100
        val output = ByteArrayOutputStream()
        do {
            output.reset()
            compress(Bitmap.CompressFormat.JPEG, quality, output)
            quality -= 10
        } while (output.size() > maxBytes && quality >= 10)
        val bytes = output.toByteArray()
        return if (bytes.size <= maxBytes) bytes else ByteArray(0)
    }

    /**
     * The link is copied in preference to the code. The toast appears only when both are blank.
     */
    private fun copyInviteLinkOrCode() {
        if (inviteLink.isNotBlank()) {
            copyToClipboard(inviteLink, R.string.t3)
            return
        }
        if (inviteCode.isNotBlank()) {
            copyToClipboard(inviteCode, R.string.o3)
            return
        }
        showToast(getString(R.string.J3))
    }

    private fun copyToClipboard(text: String, successTipRes: Int) {
        // Blank text is skipped without a toast, so the code-copy button does nothing before an
        // invite code has loaded.
        if (text.isBlank()) {
            return
        }
        val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("invite", text))
        showToast(getString(successTipRes))
    }

    // 展示邀请好友列表网页
    private fun openInvitedFriendsWebPage() {
        // A missing token becomes an empty string, so the URL still carries "token=" with no
        // value. appendQueryParameter encodes the token.
        val token = TokenStore.getToken().orEmpty()
        val inviteListUrl = Uri.parse(AppConfig.getInviteFriendListUrl())
            .buildUpon()
            .appendQueryParameter("token", token)
            .build()
            .toString()
        CommonWebActivity.start(this, inviteListUrl, getString(R.string.u3))
    }

    /**
     * Truncates toward zero. At a density of 2.75, dp(10) is 27.5, which gives 27 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun showPosterDevelopingToast() {
        showToast(getString(R.string.q8))
    }
}
