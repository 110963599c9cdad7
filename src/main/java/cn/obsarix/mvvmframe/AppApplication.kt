/*
 * Sets up process-wide state at startup: onCreate runs a fixed sequence of small steps, each
 * handing the Application context or AppConfig values to a library or helper singleton. Context,
 * key and IV, and the token store are set before every later step. The HTTP client is built once
 * with a converter, three interceptors and the base URL. Two steps complete in callbacks: the OAID
 * lookup fills the shared identifiers, and the verification SDK's init result decides whether a
 * pre-login is requested.
 */
package cn.obsarix.mvvmframe

import ad.pangle.reward.AdConfigState
import ad.pangle.reward.AesCipher
import ad.pangle.reward.DeviceIdCache
import ad.pangle.reward.DeviceIdentity
import ad.pangle.reward.Logger
import ad.pangle.reward.OaidHelper
import ad.pangle.reward.TokenStore
import ad.pangle.reward.UmengInitializer
import ad.placement.AdManager
import ad.placement.PangleAdProvider
import alipay.WeChatManager
import app.network.RetrofitUtil
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.obsarix.comlib.BaseApplication
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.factory.CustomizeGsonConverterFactory
import cn.obsarix.mvvmframe.config.http.CommonParamsInterceptor
import cn.obsarix.mvvmframe.config.http.HeaderInterceptor
import cn.obsarix.mvvmframe.config.http.TokenRefreshInterceptor
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.jessyan.autosize.AutoSizeConfig

class AppApplication: BaseApplication() {

    override fun onCreate() {
        // Runs first, so BaseApplication's own setup is finished before any step below.
        super.onCreate()

        initBaseComponents()
        initStatistics()
        initAnalytics()
        initLogger()
        disableFontScale()
        initOaid()
        initHttpClient()
        initCrashReporter()
        initJVerification()
        initRefreshLayout()

    }

    /**
     * 第一阶段：基础组件初始化（设置上下文、密钥、Token）
     */
    fun initBaseComponents() {
        DeviceIdCache.setAppContext(this)
        AesCipher.setKeyAndIv(AppConfig.API_KEY, AppConfig.API_SECRET)
        TokenStore.init(this)
    }

    /**
     * 第二阶段：统计 SDK 预初始化
     */
    fun initStatistics() {
        UmengInitializer.preInit(this)
    }

    /**
     * 第三阶段：分析配置初始化
     */
    fun initAnalytics() {
        AdConfigState.init(this)
    }

    /**
     * 各广告平台初始化
     */
    fun initLogger() {
        AdManager.registerProvider(
            PangleAdProvider()
        )
    }

    /**
     * 列表下拉刷新、上拉加载的默认头部与底部
     */
    fun initRefreshLayout() {
        // These default creators apply to every SmartRefreshLayout that sets no header or footer
        // of its own. Registering them here, before any screen inflates a layout, covers all
        // lists.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    /**
     * 禁用字体跟随系统字体大小
     */
    fun disableFontScale() {
        AutoSizeConfig.getInstance().isExcludeFontScale = true
    }

    /**
     * 初始化 OAID
     */
    fun initOaid() {
        // Only a non-empty OAID is recorded; an empty one changes nothing. oaid lives on the
        // CommonParamsInterceptor companion, so the instance built later in initHttpClient sees
        // the value whenever this callback arrives. The identifiers stored in DeviceIdCache are
        // read from DeviceIdentity, not taken from the callback argument.
        OaidHelper.fetchOaid(this) { oaid ->
            if (oaid.isNotEmpty()) {
                CommonParamsInterceptor.oaid = oaid
                val deviceId = DeviceIdentity.getOaid()
                val uuid = DeviceIdentity.getDeviceId(this)
                DeviceIdCache.setIdentifiers(deviceId, uuid)
            }
        }
    }

    /**
     * 初始化网络客户端
     */
    fun initHttpClient() {
        // All configuration calls come before initialize, which takes the base URL. Logging
        // follows DEBUG_ENABLED and proxy use follows MOCK_ENABLED.
        RetrofitUtil.getInstance()
            .addConverterFactory(CustomizeGsonConverterFactory.create(this))
            .addInterceptor(CommonParamsInterceptor(this))
            .addInterceptor(TokenRefreshInterceptor())
            .addInterceptor(HeaderInterceptor())
            .setLoggingEnabled(AppConfig.DEBUG_ENABLED)
            .setUseProxy(AppConfig.MOCK_ENABLED)
            .initialize(AppConfig.API_BASE_URL)
    }

    fun initCrashReporter() {
        WeChatManager.initialize(this)
    }

    /**
     * 初始化极光认证 SDK
     */
    fun initJVerification() {
        JVerificationInterface.setDebugMode(AppConfig.DEBUG_ENABLED)
        JVerificationInterface.init(this) { code, result ->
            Logger.log("initJVerification:code->$code result->$result")
            // preLogin is requested only when init reports code 8000. Any other code is just
            // logged, and the preLogin callback ignores all of its results.
            if (code == 8000) {
                JVerificationInterface.preLogin(this, 5000) { _, _, _ ->
                }
            }
        }
    }
}
