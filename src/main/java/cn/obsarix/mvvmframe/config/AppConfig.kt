package cn.obsarix.mvvmframe.config

/**
 * 应用配置：接口地址、H5 页面地址、加密密钥与开关
 */
object AppConfig {

    /**
     * 接口根地址（以 / 结尾），取系统属性 app.api.base，默认本机
     */
    val API_BASE_URL: String
        get() = System.getProperty("app.api.base", "http://127.0.0.1:8080/").let { if (it.endsWith("/")) it else "$it/" }

    val apiBaseUrl: String
        get() = API_BASE_URL

    // AES/CBC 密钥（16 位）与 IV（16 位）
    const val API_KEY = "obsarixmvvmkey16"
    const val API_SECRET = "obsarixmvvmiv016"

    const val DEBUG_ENABLED = false
    const val MOCK_ENABLED = false

    /**
     * true：请求体 AES 加密后以文本发送
     */
    var featureEnabled = false

    fun isDebug(): Boolean = DEBUG_ENABLED

    fun getH5RootUrl(): String = API_BASE_URL

    fun getH5BaseUrl(): String = "${API_BASE_URL}h5/"

    fun getWebRootUrl(): String = API_BASE_URL

    fun getCertInstallUrl(): String = "${getH5BaseUrl()}cert-install"

    fun getInviteFriendListUrl(): String = "${getH5BaseUrl()}invite-list"

    val userRegistrationUrl: String get() = "${getH5BaseUrl()}agreement/user"
    val privacyPolicyUrl: String get() = "${getH5BaseUrl()}agreement/privacy"
    val aboutUsUrl: String get() = "${getH5BaseUrl()}about"
    val disclaimerUrl: String get() = "${getH5BaseUrl()}agreement/disclaimer"
    val merchantDataCenterUrl: String get() = "${getH5BaseUrl()}merchant/data-center"
    val merchantRechargeAgreementUrl: String get() = "${getH5BaseUrl()}agreement/merchant-recharge"
    val merchantMembershipAgreementUrl: String get() = "${getH5BaseUrl()}agreement/merchant-member"
    val propPurchaseNoticeUrl: String get() = "${getH5BaseUrl()}agreement/prop-purchase"
    val taskPublishAgreementUrl: String get() = "${getH5BaseUrl()}agreement/task-publish"
    val MERCHANT_TASK_PUBLISH_AGREEMENT_URL: String get() = taskPublishAgreementUrl
    val userTaskRulesUrl: String get() = "${getH5BaseUrl()}task-rules"
}
