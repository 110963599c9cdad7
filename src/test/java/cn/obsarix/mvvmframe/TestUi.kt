package cn.obsarix.mvvmframe

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import ad.pangle.reward.TokenStore
import cn.obsarix.mvvmframe.bean.login.LoginBusinessParams
import cn.obsarix.mvvmframe.bean.login.LoginResponse
import cn.obsarix.mvvmframe.bean.login.SendSmsBusinessParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewmodel.apiServiceLazy
import java.time.Duration

// What the tests do as a user would: wait on the main looper, read the screen and toasts, sign in.

fun waitFor(timeoutMs: Long = 8_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The next activity [from] starts (permission requests start component-less intents first). */
fun nextActivity(from: Activity): Intent {
    var next: Intent? = null
    waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component != null }.also { next = it } != null }
    return next!!
}

/** The text of the toast last shown (the app posts its toasts to the main looper). */
fun toastText(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowToast.getTextOfLatestToast()
}

fun collectTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
    else -> emptyList()
}

fun screenTexts(activity: Activity): List<String> = collectTexts(activity.window.decorView)

/** A session the backend issued, as a login on another device would get it. */
fun loggedIn(phone: String): LoginResponse = runBlocking {
    apiServiceLazy.value.sendSmsCode(SendSmsBusinessParams(phone))
    apiServiceLazy.value.login(LoginBusinessParams(mobile = phone, code = TestBackend.server.smsCodeFor(phone))).data!!
}

/** Signs [phone] in on this device, as a completed login leaves it. */
fun signIn(phone: String) = TokenStore.saveLogin(loggedIn(phone))
