/*
 * Turns certain CustomException codes into side effects. Codes in authInvalidCodes clear
 * TokenStore and redirect to LoginEntryActivity, 80004 shows a dialog that can open AppConfig's
 * certificate-install URL in a browser, and 8100 is only reported as handled. The redirect and the
 * dialog are each debounced by a volatile timestamp shared across callers. Their UI work runs on
 * the main thread, through the current activity when there is one or a main-looper Handler
 * otherwise.
 */
package cn.obsarix.mvvmframe.config.status

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import ad.pangle.reward.DialogHelper
import ad.pangle.reward.Logger
import ad.pangle.reward.TokenStore
import app.ui.ActivityFinder
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.config.AppConfig

/**
 * 特殊错误码统一处理：跳转登录、SSL 说明弹窗等
 */
object ErrorCodeHandleHelper {

    // 登录跳转防抖，避免连续多个未登录错误重复跳转
    private const val LOGIN_REDIRECT_DEBOUNCE_MS = 1500L
    /**
     * Starting at 0 means the first redirect always passes, since now minus 0 far exceeds 1500.
     */
    @Volatile private var lastLoginRedirectAt: Long = 0L

    // SSL 说明弹窗防抖
    private const val SSL_HELP_DIALOG_DEBOUNCE_MS = 2000L
    @Volatile private var lastSslHelpDialogAt: Long = 0L

    /**
     * 尝试通过 ActivityThread.currentApplication() 获取全局 Application Context
     */
    private fun getApplicationContext(): Context? {
        return try {
            // ActivityThread.currentApplication is reached by reflection; any failure, such as a
            // missing class or method, lands in the catch and yields null.
            val clazz = Class.forName("android.app.ActivityThread")
            val method = clazz.getMethod("currentApplication")
            val app = method.invoke(null)
            (app as? Application)?.applicationContext
        } catch (e: Throwable) {
            null
        }
    }

    /** 导航到登录页，带防抖、防叠加逻辑；若无可用Activity且无法取得ApplicationContext，则放弃跳转 */
    private fun navigateToLogin() {
        // 不论防抖，先清理登录态
        TokenStore.clearAll()

        val now = System.currentTimeMillis()
        // Example: a second auth error 800 ms after the first returns here, with tokens already
        // cleared above; one 1600 ms later goes on.
        if (now - lastLoginRedirectAt < LOGIN_REDIRECT_DEBOUNCE_MS) return
        lastLoginRedirectAt = now

        val currentActivity = ActivityFinder.getCurrentActivity()

        // 若当前已经在登录页，则不再重复跳转
        if (currentActivity is cn.obsarix.mvvmframe.activity.LoginEntryActivity) {
            return
        }

        val appContext = getApplicationContext()
        val targetContext: Context? = currentActivity ?: appContext

        if (targetContext == null) {
            // 两者都不可用，直接放弃跳转
            Logger.log("登录跳转失败：当前Activity和ApplicationContext都为空")
            return
        }

        val intent = Intent(targetContext, cn.obsarix.mvvmframe.activity.LoginEntryActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the activities already in the task, so back cannot return
        // to screens from the old session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        if (currentActivity != null) {
            currentActivity.runOnUiThread {
                currentActivity.startActivity(intent)
                currentActivity.finish()
            }
        } else {
            // 使用ApplicationContext启动，需要NEW_TASK
            val appCtx = appContext ?: return
            // Posting to the main looper lets this run from a background thread; a failing
            // startActivity is logged, not thrown.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                runCatching { appCtx.startActivity(intent) }
                    .onFailure { e -> Logger.log("登录跳转失败: ${e.message}") }
            }
        }
    }

    /** 展示 SSL 信任引导弹窗（含打开浏览器查看说明页的按钮） */
    private fun showSslTrustHelpDialog() {
        val now = System.currentTimeMillis()
        // The debounce is set before the URL check, so an empty URL also blocks further attempts
        // for 2000 ms.
        if (now - lastSslHelpDialogAt < SSL_HELP_DIALOG_DEBOUNCE_MS) return
        lastSslHelpDialogAt = now

        val url = AppConfig.getCertInstallUrl().trim()
        if (url.isEmpty()) {
            Logger.log("SSL 说明页 URL 为空，跳过弹窗")
            return
        }

        val runnable = Runnable {
            // The activity is looked up again inside the runnable because it may change between
            // posting and running.
            val act = ActivityFinder.getCurrentActivity() ?: run {
                Logger.log("SSL 说明弹窗跳过：无可用 Activity")
                return@Runnable
            }
            // A finishing activity cannot host a new dialog, so the dialog is skipped.
            if (act.isFinishing) return@Runnable
            val dlg = DialogHelper.createDialog(act, R.layout.y0, cancelable = false)
            if (dlg == null) {
                Logger.log("SSL 说明弹窗创建失败")
                return@Runnable
            }
            dlg.setText(R.id.Fc, act.getString(R.string.L8))
            dlg.setText(R.id.zc, act.getString(R.string.K8))
            dlg.setOnClick(R.id.sc, View.OnClickListener { dlg.dismiss() })
            // This button opens the URL in a browser and then dismisses, even if the launch
            // failed.
            dlg.setOnClick(R.id.zc, View.OnClickListener {
                runCatching {
                    act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }.onFailure { e ->
                    Logger.log("打开浏览器失败: ${e.message}")
                }
                dlg.dismiss()
            })
            dlg.show()
        }

        val act = ActivityFinder.getCurrentActivity()
        if (act != null) {
            act.runOnUiThread(runnable)
        } else {
            // 无前台Activity时投递到主线程执行
            android.os.Handler(android.os.Looper.getMainLooper()).post(runnable)
        }
    }

    /**
     * 特殊错误码处理：
     * - 授权失效相关：清理登录态并跳转登录
     * - 80004（SSL异常）：展示证书安装弹窗
     * - 8100：特殊情况，仅获取当前Activity，暂不处理
     *
     * @param ex 业务异常
     * @return true 表示已被特殊逻辑处理；false 表示不处理
     */
    fun handleSpecialErrorCode(ex: CustomException): Boolean {
        // Branch order matters: a code in authInvalidCodes is handled as auth even if it is 80004
        // or 8100.
        return when {
            // 1. 需要跳转登录的错误码
            ErrorCode.authInvalidCodes.contains(ex.code) -> {
                navigateToLogin()
                true
            }

            // 2. SSL证书异常
            ex.code == 80004 -> {
                showSslTrustHelpDialog()
                true
            }

            // 3. 特殊处理（8100错误码）
            ex.code == 8100 -> {
                ActivityFinder.getCurrentActivity()
                true
            }

            // 4. 不需要特殊处理
            else -> false
        }
    }

    /** 便捷方法：先判定特殊处理，若未处理则由调用方决定是否 Toast */
    fun exceptionCodeHandle(ex: CustomException) {
        // The Boolean is dropped; callers that need to know whether the code was handled call
        // handleSpecialErrorCode.
        handleSpecialErrorCode(ex)
    }

    /** 是否应显示 Toast（不在不显示集合中） */
    fun shouldShowToast(code: Int?): Boolean {
        // Any code absent from noToastCodes yields true.
        return !(ErrorCode.noToastCodes.contains(code))
    }
}
