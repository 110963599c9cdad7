package cn.obsarix.mvvmframe

import cn.obsarix.mvvmframe.config.AppConfig
import server.BackendStandIn

/** One backend stand-in per JVM: the app's Retrofit client keeps the base URL it was first built with. */
object TestBackend {
    val server: BackendStandIn by lazy {
        FakeAndroidKeyStore.install()
        BackendStandIn(AppConfig.API_KEY, AppConfig.API_SECRET).also {
            System.setProperty("app.api.base", "http://127.0.0.1:${it.start()}/")
        }
    }
}
