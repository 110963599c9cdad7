package cn.obsarix.mvvmframe

import cn.obsarix.mvvmframe.bean.login.LoginBusinessParams
import cn.obsarix.mvvmframe.bean.login.SendSmsBusinessParams
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.status.ErrorCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.apiServiceLazy

/** The app's own HTTP stack, as AppApplication builds it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendProtocolTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @Test
    fun smsCodeIsIssuedThenLoginAcceptsItAndRefusesAWrongOne() = runBlocking {
        val api = apiServiceLazy.value
        assertNotEquals(ErrorCode.SUCCESS, api.sendSmsCode(SendSmsBusinessParams("12345")).code)
        assertEquals(ErrorCode.SUCCESS, api.sendSmsCode(SendSmsBusinessParams("13900000009")).code)
        val code = TestBackend.server.smsCodeFor("13900000009")!!
        val wrong = api.login(LoginBusinessParams(loginType = "phone", mobile = "13900000009", code = "000000"))
        assertNotEquals(ErrorCode.SUCCESS, wrong.code)
        val right = api.login(LoginBusinessParams(loginType = "phone", mobile = "13900000009", code = code))
        assertEquals(ErrorCode.SUCCESS, right.code)
        assertTrue(TestBackend.server.sessionOf(right.data!!.token!!) != null)
    }

    @Test
    fun encryptedBodiesReachTheBackendAsTheirBusinessParams() = runBlocking {
        AppConfig.featureEnabled = true
        try {
            apiServiceLazy.value.sendSmsCode(SendSmsBusinessParams("13900000010"))
        } finally {
            AppConfig.featureEnabled = false
        }
        val (path, body) = TestBackend.server.requests.last()
        assertEquals("v1/auth/send-message", path)
        assertEquals("13900000010", body.get("mobile").asString)
    }
}
