package cn.obsarix.mvvmframe

import ad.pangle.reward.TokenStore
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import cn.obsarix.mvvmframe.config.AppConfig
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** One backend stand-in per JVM: the app's Retrofit client keeps the base URL it was first built with. */
object TestBackend {
    /** Creates the manifest's startup provider, as the system does before the app runs (Robolectric doesn't). */
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.obsarix.mvvmframe.androidx-startup")
    }

    val server: BackendStandIn by lazy {
        FakeAndroidKeyStore.install()
        BackendStandIn(AppConfig.API_KEY, AppConfig.API_SECRET).also {
            System.setProperty("app.api.base", "http://127.0.0.1:${it.start()}/")
        }
    }
}

/** Where each area's tests start: the backend stand-in up, the manifest's providers created, nobody signed in. */
abstract class AreaTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }
    }

    @Before
    fun signedOut() {
        TestBackend.startProviders()
        TokenStore.clearAll()
        // FileProvider caches its roots statically; Robolectric gives each test a new data dir, a process would start empty
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** What the test's screens posted last (the toast of a login, say) runs while its app stands, not in the next test's setup. */
    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
