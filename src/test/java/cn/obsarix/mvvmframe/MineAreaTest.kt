package cn.obsarix.mvvmframe

import android.app.Activity
import android.Manifest
import android.content.Intent
import android.view.View
import ad.pangle.reward.AdConfigState
import ad.pangle.reward.TokenStore
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.IntentFilter
import android.provider.Settings
import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.bumptech.glide.request.SingleRequest
import android.widget.TextView
import androidx.core.os.bundleOf
import cn.obsarix.mvvmframe.activity.AccountSettingActivity
import cn.obsarix.mvvmframe.activity.RealNameVerifyDialogFragment
import cn.obsarix.mvvmframe.activity.LoginEntryActivity
import cn.obsarix.mvvmframe.activity.SplashActivity
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import cn.obsarix.mvvmframe.activity.mine.MoreSettingsActivity
import cn.obsarix.mvvmframe.activity.mine.MyInvitationsActivity
import cn.obsarix.mvvmframe.activity.mine.MyRewardsActivity
import cn.obsarix.mvvmframe.activity.mine.RealNameResultActivity
import cn.obsarix.mvvmframe.activity.mine.RealNameStep1Activity
import cn.obsarix.mvvmframe.activity.mine.RealNameStep2Activity
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.bean.cpa.CpaShopOperationParams
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.dialog.BindInviteCodeDialogFragment
import cn.obsarix.mvvmframe.dialog.InvitePosterDialogFragment
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import viewmodel.apiServiceLazy
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.CreditScoreActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.mine.InviteFriendActivity
import cn.obsarix.mvvmframe.activity.mine.MyFollowersActivity
import cn.obsarix.mvvmframe.activity.mine.MyOrdersActivity
import cn.obsarix.mvvmframe.activity.mine.ReportFeedbackActivity
import cn.obsarix.mvvmframe.chat.mediapicker.ui.MediaPickerActivity
import cn.obsarix.mvvmframe.databinding.ActivityMediaPickerBinding
import cn.obsarix.mvvmframe.activity.mine.UserBalanceChangeDetailActivity
import cn.obsarix.mvvmframe.activity.mine.WithdrawCenterActivity
import cn.obsarix.mvvmframe.adapter.mine.MyFollowersMixedListAdapter
import cn.obsarix.mvvmframe.adapter.mine.MineFuncAdapter
import cn.obsarix.mvvmframe.fragment.mine.MineFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import androidx.recyclerview.widget.RecyclerView
import server.fileBytes
import server.smsCodeFor

/** The Mine tab and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MineAreaTest : AreaTest() {
    /** MainActivity after sign-in, its Mine tab clicked and loaded. */
    private fun mineTab(phone: String): Pair<MainActivity, MineFragment> {
        signIn(phone)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get().also { controllers[it] = controller }
        main.mBinding.bottomNavigation.getChildAt(4).performClick()
        val mine = main.supportFragmentManager.findFragmentByTag("main_tab_4") as MineFragment
        waitFor { mine.mBinding.tvNickname.text.isNotEmpty() && mine.mBinding.funcRecyclerView.childCount > 0 }
        return main to mine
    }

    /** Clicks the Mine function titled [title]. */
    private fun clickFunction(mine: MineFragment, title: String) {
        val grid = mine.mBinding.funcRecyclerView
        val position = (grid.adapter as MineFuncAdapter).data.indexOfFirst { it.title == title }
        grid.scrollToPosition(position)
        waitFor { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The requests the stand-in has had so far (a copy: its server thread goes on adding). */
    private fun requests() = TestBackend.server.requests.toList()

    private fun View.findViewsWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    /** What the image view was last given to show (the model of its image loader's request). */
    private fun ImageView.shownImage(): Any? = (getTag(R.id.glide_custom_view_target_tag) as? SingleRequest<*>)
        ?.let { SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(it) }

    private fun controllerOf(main: MainActivity) = controllers.getValue(main)
    private val controllers = HashMap<MainActivity, org.robolectric.android.controller.ActivityController<MainActivity>>()

    private inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    @Test
    fun mineCardShowsTheUsersOwnStateAndTheGridRoutesEachFunction() {
        AdConfigState.initialize(RuntimeEnvironment.getApplication()) // the ad SDK starts once the user has agreed at login
        TestBackend.server.userByPhone("13911000001") ?: loggedIn("13911000001")
        TestBackend.server.userByPhone("13911000001")!!.addProperty("balance", 3.5)
        val (main, mine) = mineTab("13911000001")
        val card = mine.mBinding
        assertEquals("用户0001", card.tvNickname.text.toString())
        assertEquals("¥3.50", card.tvBalance.text.toString())
        assertEquals("¥3.50", card.tvWaitBalance.text.toString())
        assertEquals("¥0.00", card.tvProfit.text.toString())

        assertEquals(View.VISIBLE, card.mineBanner.visibility)
        card.clBalance.performClick()
        assertEquals(UserBalanceChangeDetailActivity::class.java.name, nextActivity(main).component!!.className)
        mapOf("我的提现" to WithdrawCenterActivity::class.java, "我的订单" to MyOrdersActivity::class.java,
            "邀请好友" to InviteFriendActivity::class.java, "我的关注" to MyFollowersActivity::class.java, "举报反馈" to ReportFeedbackActivity::class.java,
            "帮助中心" to CommonWebActivity::class.java).forEach { (title, screen) ->
            clickFunction(mine, title)
            assertEquals(title, screen.name, nextActivity(main).component!!.className)
        }
        clickFunction(mine, "专属客服")
        assertEquals(main.getString(R.string.wechat_not_installed), toastText())

        // the ad slots of the page and the full-screen ad shown on entry
        waitFor { card.vMineFeatureTopAd.visibility == View.VISIBLE && card.vMinePageBottomAd.visibility == View.VISIBLE }
        waitFor { requests().any { it.first == "v1/ad/report" && it.second.get("position_code")?.asString == "mine_popup" } }
    }

    @Test
    fun webPageGetsTheTokenAndItsBridgeRoutesTheActions() {
        val (main, mine) = mineTab("13911000002")
        clickFunction(mine, "帮助中心")
        val intent = nextActivity(main)
        val web = { open<CommonWebActivity>(intent) }

        val page = web()
        val loaded = shadowOf(page.mBinding.webView).lastLoadedUrl
        assertTrue(loaded, loaded.endsWith("h5/help?token=" + TokenStore.getToken()))
        assertTrue(screenTexts(page).contains("帮助中心"))
        assertTrue(URL(loaded).readText().contains("<title>帮助中心</title>"))

        fun post(page: CommonWebActivity, message: String) {
            val bridge = shadowOf(page.mBinding.webView).getJavascriptInterface("appBridge") as CommonWebActivity.JsBridge
            bridge.postMessage(message)
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        post(page, """{"action":"openInvite"}""")
        assertEquals(InviteFriendActivity::class.java.name, nextActivity(page).component!!.className)
        assertTrue(page.isFinishing)

        web().let {
            post(it, """{"action":"openTaskList"}""")
            val tab = nextActivity(it)
            assertEquals(MainActivity::class.java.name, tab.component!!.className)
            assertEquals(1, tab.getIntExtra("tab_index", -1))
        }
        web().let {
            post(it, """{"action":"route","data":{"name":"myFollows"}}""")
            assertEquals(MyFollowersActivity::class.java.name, nextActivity(it).component!!.className)
        }
        web().let {
            post(it, """{"action":"route","data":{"name":"noSuchPage"}}""")
            assertEquals("功能开发中", toastText())
            assertTrue(!it.isFinishing)
            post(it, JSONObject().put("action", "close").toString())
            assertTrue(it.isFinishing)
        }
    }

    @Test
    fun creditScoreOpensFromItsLauncherWithOverviewAndRecords() {
        signIn("13800000001")
        val credit = Robolectric.buildActivity(CreditScoreActivity::class.java).setup().get()
        waitFor { credit.mBinding.tvScore.text.contains("95") }
        waitFor { screenTexts(credit).contains("信誉良好，可正常接单和提现") }
        credit.mBinding.tvTabRecords.performClick()
        waitFor { screenTexts(credit).contains("任务提交不符") }
    }

    @Test
    fun accountSettingsChangeWhatTheServerAndTheMineCardShowThenLogOut() {
        val (main, mine) = mineTab("13911000003")
        mine.mBinding.ivEdit.performClick()
        val settings = open<AccountSettingActivity>(nextActivity(main))
        waitFor { settings.mBinding.tvNickname.text.toString() == "用户0003" }
        val user = TestBackend.server.userByPhone("13911000003")!!

        val nickname = "新昵称有二十个字这是应用允许的最长昵称了" // the app takes up to 20 characters
        settings.mBinding.tvNickname.performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.et_nickname).setText(nickname)
            findViewById<View>(R.id.tv_confirm).performClick()
        }
        waitFor { settings.mBinding.tvNickname.text.toString() == nickname }
        assertEquals(nickname, user.get("nickname").asString)

        settings.mBinding.ivAvatar.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rv_avatar_options) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { user.get("avatar")?.asString.orEmpty().endsWith("avatar_1.png") }

        // a photo of the album, cropped and uploaded, becomes the avatar (a second tap on the avatar waits out the
        // click throttle's second)
        val presets = ShadowDialog.getLatestDialog()
        Thread.sleep(1_000)
        settings.mBinding.ivAvatar.performClick()
        waitFor { ShadowDialog.getLatestDialog().let { it != presets && it.findViewById<View>(R.id.rv_avatar_options) != null } }
        val avatars = ShadowDialog.getLatestDialog()
        val options = avatars.findViewById<RecyclerView>(R.id.rv_avatar_options)
        options.scrollToPosition(options.adapter!!.itemCount - 1)
        waitFor { options.findViewHolderForAdapterPosition(options.adapter!!.itemCount - 1) != null }
        pickImage(settings, options.findViewHolderForAdapterPosition(options.adapter!!.itemCount - 1)!!.itemView, sample("id_card_front.png"))
        crop(settings)
        waitFor { options.adapter!!.itemCount == 5 }
        avatars.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { user.get("avatar").asString.startsWith(TestBackend.server.baseUrl + "files/u/") }
        val uploaded = user.get("avatar").asString
        assertTrue(TestBackend.server.fileBytes(uploaded)!!.isNotEmpty())
        waitFor { settings.mBinding.ivAvatar.shownImage() == uploaded }

        // a new phone number, confirmed with the SMS code of scene 7
        settings.mBinding.rowPhone.root.performClick()
        ShadowDialog.getLatestDialog().run {
            listOf(R.id.et_old_middle_1, R.id.et_old_middle_2, R.id.et_old_middle_3, R.id.et_old_middle_4)
                .zip("1100".toList()).forEach { (id, digit) -> findViewById<EditText>(id).setText(digit.toString()) }
            findViewById<EditText>(R.id.et_new_phone).setText("13911000013")
            findViewById<View>(R.id.btn_send_sms).performClick()
            waitFor { TestBackend.server.smsCodeFor("13911000013", 7) != null }
            findViewById<EditText>(R.id.et_sms_code).setText(TestBackend.server.smsCodeFor("13911000013", 7))
            findViewById<View>(R.id.tv_confirm).performClick()
        }
        waitFor { user.get("mobile").asString == "13911000013" }
        waitFor { settings.mBinding.textView2.text.contains("0013") }

        settings.mBinding.rowPushSwitch.root.performClick()
        waitFor { user.get("notify_push_enabled")?.asInt == 1 }
        settings.mBinding.rowAlipay.root.performClick()
        waitFor { requests().any { it.first == "v1/auth/alipay-auth-info" } }
        settings.mBinding.rowWechat.root.performClick()
        assertEquals("未安装微信", toastText())
        settings.mBinding.rowClearCache.root.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("缓存已清除", toastText())
        settings.mBinding.rowAbout.root.performClick()
        assertTrue(nextActivity(settings).getStringExtra("extra_url")!!.endsWith("h5/about"))
        settings.mBinding.flMoreSettings.performClick()
        assertEquals(MoreSettingsActivity::class.java.name, nextActivity(settings).component!!.className)

        // back on the Mine tab the card shows the new nickname (the card reloads at most once in 1.2 s, and a user
        // takes longer than that in the settings)
        Thread.sleep(1_200)
        controllerOf(main).pause().resume()
        waitFor { mine.mBinding.tvNickname.text.toString() == nickname }
        assertEquals(uploaded, mine.mBinding.ivAvatar.shownImage())

        val token = TokenStore.getToken()!!
        settings.mBinding.rowLogout.root.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val splash = nextActivity(settings)
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(TestBackend.server.sessionOf(token) == null && !TokenStore.isLoggedIn())
        assertEquals(LoginEntryActivity::class.java.name, nextActivity(open<SplashActivity>(splash)).component!!.className)
    }

    @Test
    fun moreSettingsOpenTheAgreementsAndShowTheTips() {
        signIn("13911000004")
        val more = Robolectric.buildActivity(MoreSettingsActivity::class.java).setup().get()
        more.mBinding.rowPrivacyPolicy.root.performClick()
        assertEquals(AppConfig.privacyPolicyUrl, nextActivity(more).getStringExtra("extra_url"))
        more.mBinding.rowUserAgreement.root.performClick()
        assertEquals(AppConfig.userRegistrationUrl, nextActivity(more).getStringExtra("extra_url"))
        val appDetails = ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails")
        shadowOf(more.packageManager).addActivityIfNotPresent(appDetails)
        shadowOf(more.packageManager).addIntentFilterForActivity(appDetails,
            IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        more.mBinding.rowPermissionManage.root.performClick()
        assertEquals(appDetails, nextActivity(more).component)
        more.mBinding.rowPersonalInfoList.root.performClick()
        assertEquals("暂无个人信息清单", toastText())
        more.mBinding.rowDisclaimer.root.performClick()
        assertEquals("暂无免责声明", toastText())
        more.mBinding.rowCancelAccount.root.performClick()
        assertEquals("请联系客服注销账号", toastText())
    }

    @Test
    fun myFollowsListTheFollowedShopsAndUnfollow() {
        signIn("13911000005")
        runBlocking { apiServiceLazy.value.shopOperation(CpaShopOperationParams(301, "follow")) }
        val (main, mine) = mineTab("13911000005")
        clickFunction(mine, "我的关注")
        val follows = open<MyFollowersActivity>(nextActivity(main))
        waitFor { screenTexts(follows).contains("好物小店") }
        follows.mBinding.countText1.performClick()
        waitFor { requests().last { it.first == "v1/userdata/follow/list" }.second.get("sort").asString == "high_price" }
        waitFor { screenTexts(follows).contains("去完成") }
        // two sorts picked at once list the shop once
        follows.mBinding.countText2.performClick()
        follows.mBinding.countText1.performClick()
        callsLanded()
        val shops = (follows.mBinding.recyclerView.adapter as MyFollowersMixedListAdapter).items
        assertEquals(1, shops.count { it is MyFollowersMixedListAdapter.Item.Shop })
        // every load has landed, so none answers after the unfollow's reload and puts the shop back
        callsLanded()

        val task = follows.window.decorView.findViewsWithText("去完成")
        task.performClick()
        val detail = nextActivity(follows)
        assertEquals(CpaTaskDetailActivity::class.java.name, detail.component!!.className)

        follows.window.decorView.findViewsWithText("已关注").performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        waitFor { requests().any { it.first == "v1/shop/operation" && it.second.get("action").asString == "unfollow" } }
        waitFor { !screenTexts(follows).contains("好物小店") }
    }

    @Test
    fun inviteFriendsShowsStatsSharesCopiesAndOpensRewardsAndInvitations() {
        val code = loggedIn("13911000006").let { TestBackend.server.userByPhone("13911000006")!!.get("usercode").asString }
        loggedIn("13911000007")
        TestBackend.server.userByPhone("13911000007")!!.addProperty("inviter_code", code)
        TestBackend.server.seed.getAsJsonArray("invite_rewards").add(JsonParser.parseString(
            """{"id":90,"user_id":${TestBackend.server.userByPhone("13911000006")!!.get("id").asInt},"avatar":"","task_name":"好友首单奖励","reward_amount":"1.00","status":1}"""))
        val (main, mine) = mineTab("13911000006")
        clickFunction(mine, "邀请好友")
        val invite = open<InviteFriendActivity>(nextActivity(main))
        waitFor { invite.mBinding.tvInviteCode.text.toString() == code }
        assertEquals("1位", invite.mBinding.tvStatFriends.text.toString())
        assertEquals("¥1.00", invite.mBinding.tvStatTotal.text.toString())

        invite.mBinding.llWechat.performClick()
        assertEquals("未安装微信", toastText())
        invite.mBinding.llCopyLink.performClick()
        assertEquals("邀请链接已复制", toastText())
        val clipboard = invite.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("code=$code"))
        invite.mBinding.tvCopyCode.performClick()
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        invite.mBinding.flMyInvitations.performClick()
        assertTrue(nextActivity(invite).getStringExtra("extra_url")!!.contains("h5/invite-list"))
        invite.mBinding.flMyRewards.performClick()
        val rewards = open<MyRewardsActivity>(nextActivity(invite))
        waitFor { screenTexts(rewards).contains("好友首单奖励") }

        val invitations = Robolectric.buildActivity(MyInvitationsActivity::class.java).setup().get()
        waitFor { screenTexts(invitations).any { it.startsWith("用户0007(") } }
        InvitePosterDialogFragment().apply { arguments = bundleOf(InvitePosterDialogFragment.ARG_INVITE_CODE to code) }
            .show(invite.supportFragmentManager, "poster")
        waitFor { ShadowDialog.getLatestDialog()?.let { poster -> collectTexts(poster.window!!.decorView).any { it.contains(code) } } == true }
    }

    @Test
    fun bindInviterPreviewsTheCodeRefusesAnUnknownOneAndTheCardShowsIt() {
        val (main, mine) = mineTab("13911000008")
        clickFunction(mine, "绑定邀请人")
        waitFor { main.supportFragmentManager.fragments.any { it is BindInviteCodeDialogFragment && it.isResumed } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<BindInviteCodeDialogFragment>().single()
        dialog.mBinding.etInviteCode.setText("ZZ999999")
        waitFor { dialog.mBinding.tvError.visibility == View.VISIBLE && dialog.mBinding.tvError.text.toString() == "邀请码不存在" }

        dialog.mBinding.etInviteCode.setText("U0001001")
        waitFor { collectTexts(dialog.mBinding.root).contains("老用户") }
        dialog.mBinding.tvConfirmBind.performClick()
        waitFor { TestBackend.server.userByPhone("13911000008")!!.get("inviter_code").asString == "U0001001" }
        waitFor { mine.mBinding.tvInviteCode.visibility == View.VISIBLE }
        assertEquals("邀请人：U0001001", mine.mBinding.tvInviteCode.text.toString())
        mine.mBinding.btnCopyInviterUsercode.performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("U0001001", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun reportFeedbackSubmitsFromMineAndFromATask() {
        val (main, mine) = mineTab("13911000009")
        clickFunction(mine, "举报反馈")
        val report = open<ReportFeedbackActivity>(nextActivity(main))
        waitFor { collectTexts(report.mBinding.reportThirdOptions).contains("欺诈") }
        fun chip(group: ViewGroup, label: String) = (0 until group.childCount).map(group::getChildAt)
            .first { (it as TextView).text == label }.performClick()
        chip(report.mBinding.reportThirdOptions, "欺诈")
        assertTrue(!report.mBinding.reportBottomLayout.isEnabled)
        report.mBinding.reportSecondInput.setText("任务要求先付款")

        // a screenshot of the album as evidence, picked in the media picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
        phoneMedia("image/png" to sample("qr-haowu.png"))
        val evidence = report.mBinding.reportRecyclerView
        waitFor { evidence.findViewHolderForAdapterPosition(0) != null }
        evidence.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val pickerIntent = nextActivity(report)
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, pickerIntent).setup().get()
        val pick = MediaPickerActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(picker)
            as ActivityMediaPickerBinding
        waitFor { pick.recyclerView.childCount == 1 }
        pick.recyclerView.getChildAt(0).findViewById<View>(R.id.container_layout).performClick()
        waitFor { pick.fourthTextView.isEnabled }
        pick.fourthTextView.performClick()
        shadowOf(report).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor { evidence.adapter!!.itemCount == 2 }

        report.mBinding.reportBottomLayout.performClick()
        waitFor { report.isFinishing }
        assertEquals("提交成功", toastText())
        val feedbacks = TestBackend.server.seed.getAsJsonArray("report_feedbacks").map { it.asJsonObject }
        val sent = feedbacks.single { it.get("content").asString == "任务要求先付款" }
        assertEquals(2, sent.get("category").asInt)
        val url = sent.getAsJsonArray("evidence_urls").single().asString
        assertTrue(url, url.startsWith(TestBackend.server.baseUrl + "files/u/3/"))
        assertTrue(TestBackend.server.fileBytes(url)!!.contentEquals(sample("qr-haowu.png").readBytes()))

        ReportFeedbackActivity.startReport(main, "好物小店", 501, 301)
        val fromTask = open<ReportFeedbackActivity>(nextActivity(main))
        waitFor { collectTexts(fromTask.mBinding.reportThirdOptions).contains("虚假任务") }
        chip(fromTask.mBinding.reportThirdOptions, "虚假任务")
        fromTask.mBinding.reportSecondInput.setText("截图要求与描述不符")
        fromTask.mBinding.reportBottomLayout.performClick()
        waitFor { fromTask.isFinishing }
        assertTrue(TestBackend.server.seed.getAsJsonArray("report_feedbacks").any { it.asJsonObject.get("target_id").asInt == 501 })
    }

    @Test
    fun realNameRefusesAWrongSmsCodeThenVerifiesTheIdCardAndTheBadgeShowsIt() {
        val phone = "13911000010"
        val (main, mine) = mineTab(phone)
        mine.mBinding.ivRealnameStatus.performClick()
        val step1Intent = nextActivity(main)
        assertEquals(RealNameStep1Activity::class.java.name, step1Intent.component!!.className)
        val step1 = open<RealNameStep1Activity>(step1Intent)
        assertEquals(phone, step1.mBinding.etPhone.text.toString())
        step1.mBinding.etSmsCode.setText("000000")
        step1.mBinding.tvConfirm.performClick()
        waitFor { toastText() == "验证码错误" }
        val user = TestBackend.server.userByPhone(phone)!!
        assertTrue(user.get("realname_mobile") == null)

        // the code of scene 6 the phone received opens step 2 (a second tap on confirm waits out the click throttle)
        step1.mBinding.btnSendSms.performClick()
        waitFor { TestBackend.server.smsCodeFor(phone, 6) != null }
        step1.mBinding.etSmsCode.setText(TestBackend.server.smsCodeFor(phone, 6))
        Thread.sleep(1_000)
        step1.mBinding.tvConfirm.performClick()
        val step2 = open<RealNameStep2Activity>(nextActivity(step1))

        // OCR reads the number off the card's front; the user corrects its check digit and adds name and Alipay account
        pickImage(step2, step2.mBinding.tvUploadFront, sample("id_card_front.png"))
        waitFor { step2.mBinding.secondInput.text.toString() == "110101199003071234" }
        pickImage(step2, step2.mBinding.tvUploadBack, sample("business_license.png"))
        waitFor { step2.mBinding.tvUploadBack.text.toString() == step2.getString(R.string.upload_done) }
        step2.mBinding.firstInput.setText("张伟")
        step2.mBinding.thirdInput.setText("zhangwei@example.com")
        assertTrue(!step2.mBinding.tvSubmit.isEnabled)
        step2.mBinding.secondInput.setText("110101199003071233")
        step2.mBinding.tvSubmit.performClick()
        val result = open<RealNameResultActivity>(nextActivity(step2))
        assertTrue(screenTexts(result).contains("实名认证成功"))
        assertEquals("110101199003071233", user.get("id_card_no").asString)
        assertTrue(TestBackend.server.fileBytes(user.get("id_card_front").asString)!!.contentEquals(sample("id_card_front.png").readBytes()))
        assertTrue(runBlocking { apiServiceLazy.value.getRealNameAuthStatus(EmptyBusinessParams()) }.data!!.isRealName)

        // the result page continues to withdraw, or back to where the check started
        result.mBinding.tvAction.performClick()
        assertEquals(WithdrawCenterActivity::class.java.name, nextActivity(result).component!!.className)
        open<RealNameResultActivity>(Intent(main, RealNameResultActivity::class.java).putExtra("source", "source_account_setting"))
            .also { it.onBackPressedDispatcher.onBackPressed() }
            .let { assertEquals(AccountSettingActivity::class.java.name, nextActivity(it).component!!.className) }

        // back on the Mine tab the badge reads verified
        controllerOf(main).pause().resume()
        waitFor { !mine.mBinding.ivRealnameStatus.isEnabled }
        assertEquals(R.drawable.g2, shadowOf(mine.mBinding.ivRealnameStatus.drawable).createdFromResId)
    }

    @Test
    fun realNameDialogOpensFromItsLauncherUploadsTheCardAndVerifies() {
        val phone = "13911000011"
        signIn(phone)
        val settings = open<AccountSettingActivity>(Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity::class.java))
        val realname = settings.mBinding.rowRealname.valueView
        waitFor { realname.text.toString() == "未认证" }
        // the one-dialog variant opens from its own launcher on the settings screen (nothing in the app calls it)
        AccountSettingActivity::class.java.getDeclaredMethod("showRealNameVerifyDialog").apply { isAccessible = true }.invoke(settings)
        var dialog: RealNameVerifyDialogFragment? = null
        waitFor { (settings.supportFragmentManager.findFragmentByTag("realname") as? RealNameVerifyDialogFragment)?.also { dialog = it }?.isResumed == true }
        val views = dialog!!.mBinding

        // both sides of the card picked from the album and uploaded, then name and ID number typed
        pickImage(settings, views.tvUploadFront, sample("id_card_front.png"))
        waitFor { views.ivIdFront.shownImage().toString().startsWith(TestBackend.server.baseUrl + "files/") }
        pickImage(settings, views.tvUploadBack, sample("business_license.png"))
        waitFor { views.ivIdBack.shownImage().toString().startsWith(TestBackend.server.baseUrl + "files/") }
        views.etName.setText("李娜")
        views.etIdCard.setText("11010119900307123")
        views.tvSubmit.performClick()
        assertEquals("身份证号格式不正确", toastText())

        // the corrected number goes through (a second tap on submit waits out the click throttle)
        views.etIdCard.setText("110101199003071233")
        Thread.sleep(1_000)
        views.tvSubmit.performClick()
        val user = TestBackend.server.userByPhone(phone)!!
        waitFor { user.get("is_real_name")?.asInt == 1 }
        assertEquals("李娜", user.get("real_name").asString)
        assertEquals(views.ivIdBack.shownImage(), user.get("id_card_back").asString)
        waitFor { realname.text.toString() == "已认证" }
    }
}
