package cn.obsarix.mvvmframe.activity

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.login.LoginResponse
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.ErrorCodeHandleHelper
import cn.obsarix.mvvmframe.databinding.ActivityLoginEntryBinding
import cn.obsarix.mvvmframe.helper.OneKeyLoginHelper
import cn.obsarix.mvvmframe.viewmodels.LoginViewModel
import event.AuthCodeEvent
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionRequest
import app.util.showToast
import ad.pangle.reward.AdConfigState
import util.ClipboardReader
import ad.pangle.reward.Logger
import ad.pangle.reward.TokenStore
import ad.pangle.reward.UmengInitializer

/**
 * 登录入口页。
 *
 * 登录成功逻辑只有一条，统一走 [handleLoginSuccess]。
 */
class LoginEntryActivity : BaseActivity<ActivityLoginEntryBinding, LoginViewModel>() {

    companion object {
        private const val LOGIN_TYPE_PHONE = "phone"
        private const val LOGIN_TYPE_WECHAT = "wechat"

        // 登录页背景不开启自带循环，靠轻量轮询在接近结尾时回到开头。
        private const val LOOP_CHECK_INTERVAL_MS = 16L
        private const val LOOP_SEEK_THRESHOLD_MS = 80L

    }

    private var loginBgPlayer: ExoPlayer? = null
    private var lastBackPressTime = 0L
    private var cachedInviteCode: String? = null
    private var oneKeyLoginHelper: OneKeyLoginHelper? = null
    private var currentLoginType: String = LOGIN_TYPE_WECHAT
    private var currentBgResId: Int? = null

    private val clipboardManager by lazy(LazyThreadSafetyMode.NONE) { getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager }

    // 微信/短信登录页共用同一个背景视频。
    private val wechatLoginBgResId = R.raw.login_bg
    private val smsLoginBgResId = wechatLoginBgResId

    private val clipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        // 复制内容变化后立即刷新一次邀请码缓存。
        readInviteCodeForLogin()
    }

    private val loginBgLoopMonitor = object : Runnable {
        override fun run() {
            val player = loginBgPlayer ?: return
            val duration = player.duration
            // Polling loop: once playback is within 80 ms of the end it seeks back to 0. The
            // duration > 0 check skips the unknown-duration state, which media3 reports as a
            // negative value.
            if (duration > 0L && player.isPlaying && player.currentPosition >= duration - LOOP_SEEK_THRESHOLD_MS) {
                player.seekTo(0L)
            }
            // Remove before re-posting so only one copy of this runnable is ever queued. Otherwise
            // every onResume post would start another 16 ms chain.
            mBinding.loginBgPlayerView.removeCallbacks(this)
            mBinding.loginBgPlayerView.postDelayed(this, LOOP_CHECK_INTERVAL_MS)
        }
    }

    /**
     * 登录页背景跟页面分支绑定。
     * 这样只要切到短信登录或微信登录，背景一定和当前表单保持同步。
     */
    private fun applyBackgroundForLoginType(type: String) {
        val targetResId = if (type == LOGIN_TYPE_PHONE) smsLoginBgResId else wechatLoginBgResId
        // Both resource ids are the same, so switching between phone and WeChat never reloads or
        // restarts the video once it is set.
        if (currentBgResId == targetResId) return

        // Returns before currentBgResId is recorded, so a call made before the player exists does
        // not block a later call from loading the video.
        val player = loginBgPlayer ?: return
        currentBgResId = targetResId
        player.setMediaItem(MediaItem.fromUri("android.resource://$packageName/$targetResId"))
        player.prepare()
        player.playWhenReady = true
        player.play()
    }

    private fun ensureDeviceInfoPermissions() {
        val permissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS
        )
        // This compares the app's target SDK, not the device's. READ_MEDIA_IMAGES exists only from
        // API 33.
        val osBelow33 = applicationInfo.targetSdkVersion < 33
        permissions.add(if (osBelow33) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.READ_MEDIA_IMAGES)
        // BLUETOOTH_CONNECT exists from API 31 (S). Older devices get the legacy BLUETOOTH
        // permission.
        val osAbove31 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        permissions.add(if (osAbove31) Manifest.permission.BLUETOOTH_CONNECT else Manifest.permission.BLUETOOTH)
        // 授权结果无需处理
        PermissionRequest.with(this)
            .permissions(permissions)
            .request { _, _ -> }
    }

    private fun ensurePhoneStatePermission() {
        // 授权结果无需处理
        PermissionRequest.with(this)
            .permission(Manifest.permission.READ_PHONE_STATE)
            .request { _, _ -> }
    }

    /**
     * 登录页统一只走一份主链路：
     * 初始化统计 -> 登录态快照 -> Toast -> 跳主页。
     */
    fun handleLoginSuccess(data: LoginResponse) {
        // Every login success path ends here. finish() removes this page, so Back from the main
        // page does not return to login.
        UmengInitializer.agreePrivacy(applicationContext)
        AdConfigState.initialize(applicationContext)
        TokenStore.saveLogin(data)
        showToast(this, "登录成功")
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun initData() {
        setStatusBarStyle(false)
        // Registered once here and unregistered in onDestroy. The WeChat auth code arrives through
        // onWechatLoginEvent on the main thread.
        EventBus.getDefault().register(this)
        initLoginBackground()
        initClickListeners()
        setupPrivacyText()
        // 获取登录配置
        mViewModel.getLoginConfig()
    }

    private fun initLoginBackground() {
        // ZOOM fills the view and crops the video instead of letterboxing it.
        mBinding.loginBgPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        loginBgPlayer = ExoPlayer.Builder(this).build().apply {
            // 关闭自带循环，由 loginBgLoopMonitor 负责回到开头。
            repeatMode = Player.REPEAT_MODE_OFF
            // 登录页只做视觉背景，静音播放。
            volume = 0f
        }
        mBinding.loginBgPlayerView.player = loginBgPlayer
        applyBackgroundForLoginType(currentLoginType)
    }

    private fun initClickListeners() {
        // 微信登录按钮
        mBinding.wechatLoginButton.setOnClickListener {
            if (!isPrivacyChecked()) {
                showToast(this, "请先阅读并同意《服务协议》和《隐私政策》")
                return@setOnClickListener
            }
            // 先初始化统计再拉起微信授权。
            UmengInitializer.agreePrivacy(applicationContext)
            AdConfigState.initialize(applicationContext)
            mViewModel.startWechatLogin()
        }

        // 手机号输入
        mBinding.phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string, so phoneInput never holds null.
                mViewModel.phoneInput.value = s?.toString() ?: ""
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 验证码输入
        mBinding.smsCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewModel.smsCodeInput.value = s?.toString() ?: ""
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 滑块验证
        mBinding.sliderVerifyView.onVerifyListener = { success ->
            if (success) {
                // Only success is forwarded. A failed slide leaves any earlier result in place.
                mViewModel.setSliderVerifyResult("slider_verified")
                showToast(this, "滑块验证通过")
            }
        }

        // 发送验证码
        mBinding.sendCodeButton.setOnClickListener {
            // Taps during the countdown are ignored. The countdown starts only after a successful
            // send (see sendSmsResult).
            if (mBinding.sendCodeButton.isCounting()) return@setOnClickListener
            val (canGetCode, reason) = mViewModel.canGetSmsCode()
            if (!canGetCode) {
                showToast(this, reason)
                return@setOnClickListener
            }
            mViewModel.sendSmsCode()
        }

        // 手机号登录按钮
        mBinding.smsLoginButton.setOnClickListener {
            if (!isPrivacyChecked()) {
                showToast(this, "请先阅读并同意《服务协议》和《隐私政策》")
                return@setOnClickListener
            }
            // 与微信登录保持一致，登录动作前先初始化统计。
            UmengInitializer.agreePrivacy(applicationContext)
            AdConfigState.initialize(applicationContext)
            mViewModel.doSmsLogin(application, readInviteCodeForLogin())
        }

        // 协议复选框
        mBinding.privacyCheckImage.setOnClickListener {
            togglePrivacyCheck()
        }
    }

    private fun isPrivacyChecked(): Boolean {
        // An unset or non-Boolean tag counts as unchecked, so the box starts unchecked.
        return mBinding.privacyCheckImage.tag as? Boolean ?: false
    }

    private fun togglePrivacyCheck() {
        val checked = mBinding.privacyCheckImage.tag as? Boolean ?: false
        mBinding.privacyCheckImage.tag = !checked
        mBinding.privacyCheckImage.setImageResource(if (!checked) R.drawable.ic_privacy_checked else R.drawable.ic_privacy_unchecked)
    }

    private fun setupPrivacyText() {
        val text = "登录即代表同意《服务协议》和《隐私政策》"
        val spannable = SpannableString(text)

        val colorService = ContextCompat.getColor(this, R.color.privacy_link)

        val serviceStart = text.indexOf("《服务协议》")
        // 6 is the length of 《服务协议》, both brackets included, so the span covers exactly the
        // bracketed title.
        val serviceEnd = serviceStart + 6
        val privacyStart = text.indexOf("《隐私政策》")
        // Same arithmetic for 《隐私政策》, also 6 characters.
        val privacyEnd = privacyStart + 6

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonWebActivity.start(this@LoginEntryActivity, AppConfig.userRegistrationUrl, "服务协议")
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = colorService
                ds.isUnderlineText = false
            }
        }, serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonWebActivity.start(this@LoginEntryActivity, AppConfig.privacyPolicyUrl, "隐私政策")
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = colorService
                ds.isUnderlineText = false
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.privacyTextView.text = spannable
        mBinding.privacyTextView.movementMethod = LinkMovementMethod.getInstance()
        mBinding.privacyTextView.highlightColor = Color.TRANSPARENT

        mBinding.privacyTextView.setOnClickListener {
            togglePrivacyCheck()
        }
    }

    /**
     * 读取邀请码时统一做缓存兜底：剪贴板读不到时沿用上次读到的邀请码。
     */
    private fun readInviteCodeForLogin(): String? {
        val fresh = ClipboardReader.readClipboardText(this)
        // A null or blank clipboard keeps the previous code. The result stays null until a
        // non-blank text has been read once.
        if (!fresh.isNullOrBlank()) {
            cachedInviteCode = fresh
        }

        Logger.d("clipboard-read: inviteCode=$fresh cachedInviteCode=$cachedInviteCode")
        return cachedInviteCode
    }

    fun showSmsLogin() {
        currentLoginType = LOGIN_TYPE_PHONE
        applyBackgroundForLoginType(currentLoginType)
        mBinding.smsLoginLayout.visibility = View.VISIBLE
        mBinding.wechatLoginLayout.visibility = View.GONE
        ensureDeviceInfoPermissions()
        // A new helper is created on each call. One-key login starts only if preLogin reports
        // success.
        oneKeyLoginHelper = OneKeyLoginHelper(this, mViewModel)
        oneKeyLoginHelper?.preLogin { success, _, _ ->
            if (success) {
                oneKeyLoginHelper?.startOneKeyLogin()
            }
        }
    }

    fun showWechatLogin() {
        currentLoginType = LOGIN_TYPE_WECHAT
        applyBackgroundForLoginType(currentLoginType)
        mBinding.smsLoginLayout.visibility = View.GONE
        mBinding.wechatLoginLayout.visibility = View.VISIBLE
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()

        // 登录配置结果：成功后按 loginMethod 切登录页；失败统一回退微信登录页
        observe(mViewModel.loginConfigResult) { result ->
            result.onSuccess { data ->
                when (data?.loginMethod) {
                    // 1 or any unknown or null value falls back to WeChat. Only 2 shows the SMS
                    // form.
                    1 -> showWechatLogin()
                    2 -> showSmsLogin()
                    else -> showWechatLogin()
                }
            }.onError {
                // 接口异常时默认进入微信登录
                showWechatLogin()
            }
        }

        // 一键登录结果
        observe(mViewModel.oneKeyLoginResult) { result ->
            result.onSuccess { data ->
                UmengInitializer.agreePrivacy(applicationContext)
                AdConfigState.initialize(applicationContext)
                // A success with null data is ignored and the page stays open.
                data?.let(::handleLoginSuccess)
            }
        }

        // 微信登录结果
        observe(mViewModel.wechatLoginResult) { result ->
            result.onSuccess { data ->
                data?.let(::handleLoginSuccess)
            }.onError { error ->
                if (ErrorCodeHandleHelper.shouldShowToast(error.code)) {
                    // A null or empty server message falls back to the default text. Some error
                    // codes show no toast at all.
                    showToast(this, error.msg?.takeIf { it.isNotEmpty() } ?: "微信登录失败")
                }
            }
        }

        // 发送验证码结果
        observe(mViewModel.sendSmsResult) { result ->
            result.onSuccess {
                showToast(this, "验证码已发送")
                // The countdown starts only here, so a failed send leaves the button usable again
                // at once.
                mBinding.sendCodeButton.startCounting()
            }.onError { error ->
                if (ErrorCodeHandleHelper.shouldShowToast(error.code)) {
                    showToast(this, error.msg?.takeIf { it.isNotEmpty() } ?: "发送验证码失败")
                }
            }
        }

        // 手机号登录结果
        observe(mViewModel.smsLoginResult) { result ->
            result.onSuccess { data ->
                data?.let(::handleLoginSuccess)
            }.onError { error ->
                if (ErrorCodeHandleHelper.shouldShowToast(error.code)) {
                    showToast(this, error.msg?.takeIf { it.isNotEmpty() } ?: "登录失败")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops polling and clipboard watching while the page is hidden. onResume adds both back.
        mBinding.loginBgPlayerView.removeCallbacks(loginBgLoopMonitor)
        loginBgPlayer?.pause()
        clipboardManager?.removePrimaryClipChangedListener(clipChangedListener)
    }

    override fun onResume() {
        super.onResume()
        loginBgPlayer?.apply {
            playWhenReady = true
            play()
        }
        // Remove first so that repeated resumes never stack polling chains.
        mBinding.loginBgPlayerView.removeCallbacks(loginBgLoopMonitor)
        mBinding.loginBgPlayerView.post(loginBgLoopMonitor)
        clipboardManager?.addPrimaryClipChangedListener(clipChangedListener)
        // The 300 ms delay gives the window time to regain focus. Android 10 and later refuse
        // clipboard reads from apps without input focus.
        mBinding.root.postDelayed({
            readInviteCodeForLogin()
        }, 300L)
    }

    override fun onStart() {
        super.onStart()
        // Requested on every onStart. The result is ignored, and the device snapshot is refreshed
        // either way.
        ensurePhoneStatePermission()
        mViewModel.refreshLoginDeviceSnapshotCache(application)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // A second Back press within 2000 ms exits. Otherwise the time is recorded and a hint is
        // shown.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            lastBackPressTime = currentTime
            showToast(this, "再按一次退出乐享盒")
        }
    }

    override fun onDestroy() {
        // Stop polling and detach the view before release. After the player is nulled, any queued
        // run returns early.
        mBinding.loginBgPlayerView.removeCallbacks(loginBgLoopMonitor)
        mBinding.loginBgPlayerView.player = null
        loginBgPlayer?.release()
        loginBgPlayer = null
        super.onDestroy()
        clipboardManager?.removePrimaryClipChangedListener(clipChangedListener)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatLoginEvent(event: AuthCodeEvent) {
        Logger.d("wechatAuth: code received")
        // Reads the clipboard again so a code copied while the app was in the background is used.
        // The cached value is the fallback.
        val inviteCode = readInviteCodeForLogin()
        Logger.d("wechatAuth: inviteCode=$inviteCode")
        mViewModel.onWechatAuthResult(event.code, application, inviteCode)
    }

    override fun setContentView(): Int {
        return R.layout.activity_login_entry
    }
}
