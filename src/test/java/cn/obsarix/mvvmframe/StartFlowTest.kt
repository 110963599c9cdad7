package cn.obsarix.mvvmframe

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import ad.pangle.reward.TokenStore
import com.tencent.mm.opensdk.constants.Build
import android.os.Bundle
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.obsarix.mvvmframe.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.activity.LoginEntryActivity
import cn.obsarix.mvvmframe.activity.MainActivity
import cn.obsarix.mvvmframe.activity.SplashActivity
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.databinding.ActivityLoginEntryBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.runBlocking
import viewmodel.apiServiceLazy

/** The start path as a user runs it: splash, login, main, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest : AreaTest() {
    private fun splashTarget(): String = nextActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        .component!!.className

    private val loginScreens = mutableListOf<ActivityController<LoginEntryActivity>>()

    /** Each login screen ends with its test, as its finish() ends it on a phone: a later WeChat code reaches no stale one. */
    @After
    fun closeLoginScreens() {
        loginScreens.forEach { it.pause().stop().destroy() }
    }

    private fun loginScreen(): Pair<LoginEntryActivity, ActivityLoginEntryBinding> {
        val login = Robolectric.buildActivity(LoginEntryActivity::class.java).also { loginScreens += it }.setup().get()
        waitFor { login.mBinding.smsLoginLayout.visibility == View.VISIBLE }
        return login to login.mBinding
    }

    private fun slide(view: View) {
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.paddingLeft + 12f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, view.width * 2f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, view.width * 2f, y, 0))
    }

    @Test
    fun splashRoutesByTokenState() {
        assertEquals(LoginEntryActivity::class.java.name, splashTarget())

        TokenStore.saveLogin(loggedIn("13800000001"))
        assertEquals(MainActivity::class.java.name, splashTarget())

        val session = loggedIn("13800000001")
        TokenStore.saveLogin(session.copy(expiresIn = 0))
        assertEquals(MainActivity::class.java.name, splashTarget())
        assertTrue(TokenStore.getToken() != session.token && TokenStore.isTokenValid())
    }

    @Test
    fun agreementsOpenAndLoginWaitsForConsent() {
        val (login, binding) = loginScreen()
        binding.smsLoginButton.performClick()
        assertEquals("请先阅读并同意《服务协议》和《隐私政策》", toastText())

        val text = binding.privacyTextView.text as android.text.Spanned
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)[0].onClick(binding.privacyTextView)
        val web = shadowOf(login).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it) == AppConfig.userRegistrationUrl })
    }

    @Test
    fun phoneLoginWithSmsCodeOpensMain() {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "U0001001"))
        val (login, binding) = loginScreen()
        binding.phoneEditText.setText("1390000")
        binding.sendCodeButton.performClick()
        assertEquals("请输入正确的手机号", toastText())

        binding.phoneEditText.setText("13900000021")
        slide(binding.sliderVerifyView)
        binding.sendCodeButton.performClick()
        waitFor { binding.sendCodeButton.isCounting() }
        binding.smsCodeEditText.setText(TestBackend.server.smsCodeFor("13900000021"))
        binding.privacyCheckImage.performClick()
        binding.smsLoginButton.performClick()

        assertEquals(MainActivity::class.java.name, nextActivity(login).component!!.className)
        assertTrue(TokenStore.isTokenValid())
        assertEquals("U0001001", TestBackend.server.userByPhone("13900000021")!!.get("inviter_code").asString)
    }

    @Test
    fun wechatLoginCompletesWithTheCodeTheWechatAppReturns() {
        val (login, _) = loginScreen()
        // the auth response as the WeChat app hands it to <package>.wxapi.WXEntryActivity
        val content = "weixin://sendresp?appid=test"
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-auth-demo"; state = "wechat_sdk_login" }
        val intent = Intent(login, WXEntryActivity::class.java).putExtras(Bundle().also(resp::toBundle))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
        assertEquals(MainActivity::class.java.name, nextActivity(login).component!!.className)
        assertEquals(TestBackend.server.userByPhone("13800000002")!!.get("id").asInt, TokenStore.getUserId())
    }

    @Test
    fun oneKeyLoginWithTheCarrierNumberOpensMain() {
        JVerificationInterface.setPhoneNumber("13900000031")
        try {
            val (login, _) = loginScreen()
            assertEquals(MainActivity::class.java.name, nextActivity(login).component!!.className)
            assertEquals(TestBackend.server.userByPhone("13900000031")!!.get("id").asInt, TokenStore.getUserId())
        } finally {
            JVerificationInterface.setPhoneNumber(null)
        }
    }

    @Test
    fun mainShowsFiveTabsWithTheirFirstData() {
        TokenStore.saveLogin(loggedIn("13800000001"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val texts = { screenTexts(main) }
        waitFor { texts().contains("推荐任务") } // the list header, shown once the tasks arrived (the bottom banner ad may push them below the fold)
        assertTrue(texts().containsAll(listOf("首页", "任务大厅", "活动", "消息", "我的")))

        main.navigateToActivityTab(7)
        waitFor { texts().contains("七日签到") }
        controller.newIntent(Intent(main, MainActivity::class.java).putExtra("tab_index", 4))
        waitFor { texts().contains("老用户") }
    }

    @Test
    fun sessionIsRefreshedOn401AndDroppedOnAnAuthInvalidCode() {
        val session = loggedIn("13800000001")
        TokenStore.saveLogin(session)
        TestBackend.server.expireAccessToken(session.token!!)
        Thread.sleep(2_100) // TokenRefresher skips a forced refresh within 2 s of the last one (an earlier test's)
        assertEquals(200, runBlocking { apiServiceLazy.value.getMineIndex(EmptyBusinessParams()) }.code)
        assertTrue(TokenStore.getToken() != session.token)

        TokenStore.saveLogin(session.copy(token = "not-issued"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var toLogin = false
        waitFor {
            shadowOf(main).nextStartedActivity?.let { toLogin = it.component?.className == LoginEntryActivity::class.java.name }
            toLogin
        }
        assertFalse(TokenStore.isLoggedIn())
    }
}
