/*
 * Wraps the JVerification one-key (carrier number) login for a single activity and feeds its
 * results to a LoginViewModel. preLogin checks device support, clears the SDK's pre-login cache
 * and asks for a pre-login with a 5000 timeout. Its result is logged, moved to the UI thread by
 * companion functions, and turned into a success flag plus an operator label for the caller.
 * startOneKeyLogin checks support, builds a UI config from the view-creating methods, applies it
 * for both orientations and opens the auth page. That result also returns on the UI thread to
 * handleLoginResult, which passes the token to the view model, ignores a cancel, or fires
 * failureCallback.
 */
package cn.obsarix.mvvmframe.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.obsarix.comlib.ResourceIds
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.viewmodels.LoginViewModel
import org.json.JSONObject
import ad.pangle.reward.DeviceIdentity as DeviceIdHelper
import ad.pangle.reward.Logger

/**
 * 一键登录Helper类，封装JVerification一键登录的所有逻辑
 */
class OneKeyLoginHelper(
    private val activity: AppCompatActivity,
    private val viewModel: LoginViewModel
) : DefaultLifecycleObserver {
    
    // 回调接口
    var failureCallback: (() -> Unit)? = null
    
    /**
     * Registering here ties the helper to the activity's lifecycle as soon as it is constructed;
     * androidx Lifecycle expects addObserver to be called on the main thread.
     */
    init {
        // 注册生命周期监听
        activity.lifecycle.addObserver(this)
    }
    
    /**
     * 创建JVerifyUIConfig配置
     * 设置一键登录页面的UI样式
     */
    fun buildUIConfig(): JVerifyUIConfig {


        return JVerifyUIConfig.Builder()
            .setLogoHidden(true)
            .setNumberSize(26)
            .setNumberColor(Color.BLACK)
            .setNumFieldOffsetY(400)
            .setSloganTextSize(13)
            .setSloganTextColor(0xFF666666.toInt())
            .setSloganOffsetY(440)
            .setLogBtnText("一键登录")
            .setLogBtnTextSize(18)
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnWidth(332)
            .setLogBtnHeight(42)
            .setLogBtnImgPath("bg_login_button")
            .setLogBtnOffsetY(500)
            .setLoadingView(createLoadingView(),null)
            .setAppPrivacyColor(0xFF333333.toInt(), 0xFF3E73FE.toInt())
            .setPrivacyText("登录即代表同意","")
            .setPrivacyNameAndUrlBeanList(listOf(
                PrivacyBean("《服务协议》", AppConfig.userRegistrationUrl, "和"),
                PrivacyBean("《隐私政策》", AppConfig.privacyPolicyUrl, "")
            ))
            .setPrivacyTextSize(12)
            .setPrivacyMarginB(50)
            .setPrivacyTextCenterGravity(true)
            .setPrivacyCheckboxHidden(false)
            .setCheckedImgPath("ic_checked")
            .setPrivacyMarginL(30)
            .setPrivacyMarginR(30)
            .enableHintToast(true,null)
            .setUncheckedImgPath("ic_uncheck")
            .setPrivacyState(false)
            .setPrivacyCheckboxSize(14)
            .setStatusBarTransparent(true)
            .setStatusBarDarkMode(true)
            .setNavHidden(true)
            .addCustomView(
                createLogoView(),
                false
            ) { context, view ->
                JVerificationInterface.dismissLoginAuthActivity()
            }

            .addCustomView(createSloganView(), false) { context, view ->

            }


            .addCustomView(createCopyrightView(), false) { context, view ->

            }.build()
    }

    /**
     * 创建LOGO视图
     */
    fun createLogoView(): View {
        // The logo is a 24dp square pinned to the top-left corner of the auth page, 50dp down and
        // 16dp in.
        val logoImageView = ImageView(activity)
        logoImageView.setImageResource(R.drawable.ic_launcher_foreground)


        // Sizes go through dpToPx, so on a density of 3.0 each 24dp side becomes 72px.
        val layoutParams = RelativeLayout.LayoutParams(
            dpToPx(24), // 宽度24dp
            dpToPx(24)  // 高度24dp
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START) // 靠左对齐
            topMargin = dpToPx(50) // 顶部边距50dp
            leftMargin = dpToPx(16) // 左边距16dp
        }
        logoImageView.layoutParams = layoutParams

        return logoImageView
    }

    /**
     * 创建版权声明视图
     */
    fun createCopyrightView(): View {
        val copyrightTextView = TextView(activity)
        copyrightTextView.text = "示范企业版权所有"
        copyrightTextView.textSize = 12f
        copyrightTextView.setTextColor(0xFFBBBBBB.toInt())
        copyrightTextView.gravity = Gravity.CENTER

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,  // 宽度匹配父视图
            RelativeLayout.LayoutParams.WRAP_CONTENT   // 高度包裹内容
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) // 底部对齐
            bottomMargin = dpToPx(20) // 底部边距20dp
        }
        copyrightTextView.layoutParams = layoutParams

        return copyrightTextView
    }

    /**
     * 创建加载视图（转圈效果）
     */
    fun createLoadingView(): View {
        // A 150dp square box centred on the auth page stacks the spinner above the label; the SDK
        // shows it while login runs.
        val loadingContainer = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundResource(ResourceIds.loadingBackground)

            // 设置容器大小
            layoutParams = RelativeLayout.LayoutParams(
                dpToPx(150),  // 宽度
                dpToPx(150) // 高度
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT) // 居中

            }
        }

        // 转圈动画
        val loadingProgressBar = ProgressBar(activity).apply {
            isIndeterminate = true // 不确定模式，显示转圈效果
            // The spinner is tinted white to match the white loading text.
            indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        loadingContainer.addView(loadingProgressBar)

        val loadingTextView = TextView(activity).apply {
            text = "加载中..."
            textSize = 15f
            setTextColor(Color.WHITE)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(5)
            }
        }
        loadingContainer.addView(loadingTextView)

        return loadingContainer
    }

    /**
     * 创建Slogan视图
     */
    fun createSloganView(): View {
        // 创建垂直线性布局容器
        val container = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL

            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,  // 宽度占满屏幕宽度
                RelativeLayout.LayoutParams.WRAP_CONTENT   // 根据内容自适应高度
            ).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)  // 水平居中
                // The whole slogan block is full width and starts 80dp from the top, with its
                // children centred horizontally.
                topMargin = dpToPx(80)  // 距离顶部80dp的间距
            }

        }
        
        // 主标题（居中，大字体）
        val titleTextView = TextView(activity).apply {
            text = "欢迎加入唯赏鹿"
            textSize = 24f
            setTextColor(Color.BLACK)  // 黑色文字
            // The title font is loaded from R.font.title_font through the TextView's own context.
            typeface = ResourcesCompat.getFont(context, R.font.title_font)

            gravity = Gravity.CENTER

            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(titleTextView)
        
        // 副标题（居中，小字体）
        val subtitleTextView = TextView(activity).apply {
            text = "唯赏鹿在手，赏金天天有"
            textSize = 14f
            setTextColor(0xFF666666.toInt())
            // The 8dp gap above the subtitle comes from top padding, not from a layout margin.
            setPadding(0, dpToPx(8), 0, 0) // 上边距8dp
            gravity = Gravity.CENTER

            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(subtitleTextView)
        
        // 添加图片
        val imageView = ImageView(activity).apply {
            setImageResource(R.drawable.login_banner)
            
            // The banner has a fixed 380x220dp size, placed 40dp below the subtitle.
            layoutParams = LinearLayout.LayoutParams(
                dpToPx(380), // 宽度380dp
                dpToPx(220)  // 高度220dp
            ).apply {
                topMargin = dpToPx(40) // 上边距40dp
            }
        }
        container.addView(imageView)
        
        return container
    }
    
    /**
     * 开始一键登录流程
     */
    fun startOneKeyLogin() {
        // 判断是否支持一键登录，不支持时回调失败
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            // If the device cannot use one-key login, the auth page is never requested and only
            // the failure callback runs.
            failureCallback?.invoke()
            return
        }

        // 创建 一些UI配置
        val appDiyUIConfig = buildUIConfig()
        // 设置UI配置--横竖屏
        JVerificationInterface.setCustomUIWithConfig(appDiyUIConfig,appDiyUIConfig)
        // 拉起授权页面
        JVerificationInterface.loginAuth(
            context,
            true,
            { code, content, operatorName, jCollectionAuthPageEvent ->
                // 在主线程中处理授权结果
                activity.runOnUiThread {
                    // The SDK callback is sent to the UI thread so that handleLoginResult, and the
                    // view model and failure callback it reaches, run on the main thread. The
                    // operator name and page event arguments are not used here.
                    postLoginResult(this@OneKeyLoginHelper, code, content)
                }
            },
            AuthPageListener()
        )
    }



   
    /**
     * 处理登录结果
     */
    fun handleLoginResult(code: Int, content: String?) {
        when (code) {
            // Code 6000 carries the login token in content, which is sent to the view model with
            // the application and a device id. If content is null, nothing happens and no failure
            // is reported.
            6000 -> {
                // 成功获取登录凭证
                content?.let { viewModel.oneKeyLogin(it, activity.application, DeviceIdHelper.getDeviceId(activity)) }
            }
            // Code 6002 is a user cancel, so failureCallback is deliberately not called.
            6002 -> {
                // 用户取消登录，不做额外操作
            }
            else -> {
                // Any other code, for example 6001, counts as failure; if no callback is set, it
                // is silently ignored.
                failureCallback?.invoke()
            }
        }
    }
    
    /**
     * 将dp转换为px
     */
    fun dpToPx(dp: Int): Int {
        // The result is truncated, not rounded: at density 2.75, 5dp gives 13.75 and returns 13.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * 获取上下文
     */
    val context: Context
        get() = activity
    
    /**
     * 预登录
     * @param callback 回调函数
     */
    fun preLogin(callback: (Boolean, String?, String?) -> Unit) {
        // This uses the same support check as startOneKeyLogin; an unsupported device gets (false,
        // null, null) at once, on the calling thread.
        if (!JVerificationInterface.checkVerifyEnable(context)) {

            callback(false, null, null)
            return
        }
        // Clearing the cache first makes the SDK perform a fresh pre-login instead of reusing a
        // previous one.
        JVerificationInterface.clearPreLoginCache()
        JVerificationInterface.preLogin(
            context,
            5000
        ) { code, content, info ->

            onPreLoginResult(this, callback, code, content, info)
        }
    }
    
    /**
     * 生命周期：销毁时调用
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
    
    // 授权页面监听器
    class AuthPageListener : AuthPageEventListener() {
        /**
         * Auth page events are received and dropped; the login outcome comes only through the
         * loginAuth callback.
         */
        override fun onEvent(code: Int, msg: String) {

        }
    }

    /**
     * These functions cannot reach instance members directly, so the helper is passed in as a
     * parameter.
     */
    companion object {

        /**
         * 处理预登录结果的私有方法
         */
        private fun onPreLoginResult(
            helper: OneKeyLoginHelper,
            callback: (Boolean, String?, String?) -> Unit,
            code: Int,
            content: String?,
            info: JSONObject
        ) {
            // Code, content and the operator info are logged on the SDK's callback thread, before
            // the switch to the UI thread.
            Logger.log("code:$code content:$content operator:$info")

            // 在主线程中处理UI更新
            helper.activity.runOnUiThread {
                // The caller's callback therefore always runs on the UI thread for SDK results.
                notifyPreLoginResult(code, info, callback, content)
            }
        }

        /**
         * 通知预登录结果
         */
        private fun notifyPreLoginResult(
            code: Int,
            info: JSONObject,
            callback: (Boolean, String?, String?) -> Unit,
            content: String?
        ) {
            // Only 7000 counts as success. For example, info {"operator":"CUCC"} produces (true,
            // content, "中国联通提供认证服务"). A missing or unknown operator makes optString return a value
            // that matches no case, so the generic label is used. Any other code gives the same
            // (false, null, null) as an unsupported device.
            if (code == 7000) {
                // 预登录成功
                val operator = when (info.optString("operator")) {
                    "CMCC" -> "中国移动提供认证服务"
                    "CUCC" -> "中国联通提供认证服务"
                    "CTCC" -> "中国电信提供认证服务"
                    else -> "运营商提供认证服务"
                }
                callback(true, content, operator)
            } else {
                // 预登录失败
                callback(false, null, null)
            }
        }

        /**
         * 登录结果处理逻辑
         */
        private fun postLoginResult(
            helper: OneKeyLoginHelper,
            code: Int,
            content: String?
        ) {
            // The companion only forwards here, so the real handling of the result stays in the
            // instance method.
            helper.handleLoginResult(code, content)
        }
    }
}
