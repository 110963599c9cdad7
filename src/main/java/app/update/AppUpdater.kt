/*
 * Shows an update dialog for an AppVersionCheckResponse, downloads the new APK when the user asks,
 * and passes the downloaded file to the system installer. showUpdateDialog builds the dialog,
 * fills in the version and the description rows, and sizes the buttons by whether the update is
 * forced. It also starts the icon animations. The update button starts a DownloadTask, and that
 * task's progress, error and success callbacks switch the dialog between its button, download and
 * install sections. The running task, the downloaded file and the animation objects live in
 * fields, so a second download is refused while one runs, and dismissing the dialog cancels the
 * download through cancelDownload.
 */
package app.update

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import ad.pangle.reward.DialogHelper
import ad.pangle.reward.DownloadConfig
import ad.pangle.reward.DownloadHelper
import ad.pangle.reward.DownloadTask
import ad.pangle.reward.Logger
import app.ui.ClickListener
import app.util.ToastHelper
import app.util.ViewClicks
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.app.AppVersionCheckResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * Every dialog shown from the same instance shares these fields, including the running task, the
 * file and the animations.
 */
class AppUpdater {

    /**
     * Non-null only while a download runs; the update button checks it to refuse a second
     * download, and both the error and success callbacks set it back to null.
     */
    private var downloadTask: DownloadTask? = null
    /**
     * Set only by a successful download; until then the install button does nothing.
     */
    private var apkFile: File? = null
    /**
     * The infinite sweep animator. It is cancelled and cleared by stopAnimation.
     */
    private var animator: ObjectAnimator? = null
    /**
     * The container that holds the view animation, kept so stopAnimation can clear it unless
     * keepView is true.
     */
    private var animatedView: View? = null

    /**
     * Registered as the dialog's dismiss callback, so any way of closing the dialog cancels a
     * running download and stops both animations.
     */
    fun cancelDownload() {
        downloadTask?.cancel()
        downloadTask = null
        stopAnimation()
    }

    /**
     * Truncates toward zero; for example, 9dp at density 2.75 gives 24.75, which becomes 24px.
     */
    private fun dpToPx(v: View, dp: Int): Int = (dp * v.resources.displayMetrics.density).toInt()

    /**
     * Passes the APK as a FileProvider content URI under the authority
     * "<packageName>.fileprovider" and grants read permission on the intent, so the installer can
     * open it; the manifest must declare a matching provider.
     */
    private fun installApk(activity: Activity, file: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            val authority = "${activity.packageName}.fileprovider"
            val uri = FileProvider.getUriForFile(activity, authority, file)
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(intent)
    }

    /**
     * Rebuilds the container from scratch on each call; if the container is null, nothing happens.
     */
    private fun showUpdateDescription(container: LinearLayout?, updateDescription: String) {
        val root = container ?: return
        root.removeAllViews()

        // Splits on LF or CRLF, trims each line and drops blank lines, so "a\r\n\r\n b" yields
        // ["a", "b"].
        val lines = updateDescription
            .split(Regex("\\r?\\n"))
            .map { it.trim() }
            .filter { it.isNotBlank() }

        // If no lines remain, the container stays empty because its views were already removed.
        if (lines.isEmpty()) return

        lines.forEachIndexed { index, rawLine ->
            val row = LinearLayout(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                setPadding(0, dpToPx(root, 9), 0, dpToPx(root, 9))
            }

            // A fixed 34dp column for the number, so the text of every row starts at the same x
            // position.
            val indexView = TextView(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    dpToPx(root, 34),
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                includeFontPadding = false
                setTextColor(Color.parseColor("#FF8C20"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                setTypeface(typeface, Typeface.BOLD)
                text = "${index + 1}."
            }

            // Zero width with weight 1 gives this text all the width left after the number column.
            val contentView = TextView(root.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                includeFontPadding = false
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                setLineSpacing(dpToPx(root, 1).toFloat(), 1f)
                // Strips a leading number followed by a period or an ideographic comma, e.g. "2.
                // Fix crash" becomes "Fix crash", so the number does not appear twice beside the
                // generated index.
                text = rawLine.replace(Regex("^\\s*\\d+[\\.、]\\s*"), "")
            }

            row.addView(indexView)
            row.addView(contentView)
            root.addView(row)

            // Dividers go only between rows; with three lines, two dividers are added. Their
            // height is 1px, not 1dp.
            if (index != lines.lastIndex) {
                val divider = View(root.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                    )
                    setBackgroundColor(Color.parseColor("#F5F5F5"))
                }
                root.addView(divider)
            }
        }
    }

    /**
     * Returns early if either view is missing; otherwise it records the container so stopAnimation
     * can clear its view animation later.
     */
    private fun startIconAnimation(activity: Activity, iconContainer: FrameLayout?, iconImage: View?) {
        val container = iconContainer ?: return
        val image = iconImage ?: return
        animatedView = container

        (container.parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }

        image.rotation = -20f
        // Clearing first means a restart, such as after a failed download, replaces the running
        // animation instead of layering on top of it.
        container.clearAnimation()
        container.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.a))

        // Posted so that the image and container have been measured before the sweep reads their
        // widths; before layout both widths are 0.
        image.post {
            startSweepAnimation(image, container)
        }
    }

    private fun startSweepAnimation(sweep: View, parent: View) {
        // Cancels only an earlier sweep and leaves running the container animation that
        // startIconAnimation has just started.
        stopAnimation(keepView = true)

        // For a 40px sweep in a 300px parent, the translation runs from -80 to 380, so the sweep
        // starts and ends out of view.
        val startX = -sweep.width * 2f
        val endX = parent.width + sweep.width * 2f

        animator = ObjectAnimator.ofFloat(sweep, View.TRANSLATION_X, startX, endX).apply {
            // In each 2500ms cycle the sweep waits at startX for 1500ms, then crosses in 1000ms;
            // at input 0.8 the interpolated fraction is (0.8-0.6)/0.4 = 0.5.
            duration = 2500L
            repeatCount = ObjectAnimator.INFINITE
            // Holds the sweep off-screen for the first 60% of each cycle, then moves it across
            interpolator = android.animation.TimeInterpolator { input ->
                if (input < 0.6f) 0f else ((input - 0.6f) / 0.4f).coerceIn(0f, 1f)
            }
            start()
        }
    }

    /**
     * Callers pass keepView = true only to restart the sweep; the default also clears the
     * container animation and forgets the container.
     */
    fun stopAnimation(keepView: Boolean = false) {
        animator?.cancel()
        animator = null
        if (!keepView) {
            animatedView?.clearAnimation()
            animatedView = null
        }
    }

    /**
     * Returns true only when the dialog was shown. It returns false when no update is needed, when
     * the URL is blank (after showing a toast), when the dialog could not be created, or when
     * anything thrown while building it is caught.
     */
    fun showUpdateDialog(activity: Activity, updateInfo: AppVersionCheckResponse): Boolean {
        if (!updateInfo.needUpdate) return false
        if (updateInfo.downloadUrl.isBlank()) {
            ToastHelper.showToast(activity, "下载地址为空，暂时无法升级")
            return false
        }

        return try {
            Logger.log("show update dialog start: force=${updateInfo.forceUpdate}, version=${updateInfo.latestVersion}")

        // A forced update makes the dialog non-cancelable and, further down, hides all of its
        // close controls.
        val isCancelable = !updateInfo.forceUpdate

        val dialog = DialogHelper.createDialog(
            context = activity,
            layoutRes = R.layout.K0,
            onDismiss = { cancelDownload() },
            cancelable = isCancelable
        )

        if (dialog != null) {
            val tvTitle = dialog.findView(R.id.ii) as TextView?
            val updateDescription = dialog.findView(R.id.X6) as LinearLayout?
            val layoutButtons = dialog.findView(R.id.F5) as LinearLayout?
            val layoutInstall = dialog.findView(R.id.G5) as LinearLayout?
            val layoutDownload = dialog.findView(R.id.x5) as ViewGroup?
            val btnClose = dialog.findView(R.id.f) as TextView?
            val btnUpdate = dialog.findView(R.id.g) as TextView?
            val spacing = dialog.findView(R.id.pj)
            val btnUpdateContainer = dialog.findView(R.id.Z0) as FrameLayout?
            val iconContainer = dialog.findView(R.id.a1) as FrameLayout?
            val iconImage = dialog.findView(R.id.Cj)
            val btnInstall = dialog.findView(R.id.Le) as TextView?
            val percentApp = dialog.findView(R.id.ef) as TextView?
            val tvVersion = dialog.findView(R.id.Ni) as TextView?
            val btnCancel = dialog.findView(R.id.v2) as ImageView?
            val downloadProgress = dialog.findView(R.id.q7) as ProgressBar?

            layoutButtons?.visibility = View.VISIBLE
            // The dialog opens with only the button section visible; the download and install
            // sections appear later in response to clicks and callbacks.
            layoutDownload?.visibility = View.GONE
            layoutInstall?.visibility = View.GONE

            tvVersion?.text = "v${updateInfo.latestVersion}"
            tvTitle?.text = "新版本来啦"
            // A blank description from the response is replaced with built-in default lines.
            showUpdateDescription(updateDescription, updateInfo.updateDescription.ifBlank {
                """
                    优化用户界面交互体验
                    修复已知 bug 提升稳定性
                    新增个性化推荐功能
                """.trimIndent()
            })

            // The close button, the spacer and the cancel icon are all shown or hidden together by
            // the same flag.
            btnClose?.visibility = if (isCancelable) View.VISIBLE else View.GONE
            spacing?.visibility = if (isCancelable) View.VISIBLE else View.GONE
            btnCancel?.visibility = if (isCancelable) View.VISIBLE else View.GONE

            // The update button shares its row with weight 1.3 when the close button is shown, and
            // fills the whole row when the update is forced.
            if (btnUpdateContainer != null) {
                btnUpdateContainer.layoutParams = (btnUpdateContainer.layoutParams as? LinearLayout.LayoutParams)?.apply {
                    if (isCancelable) {
                        width = 0
                        weight = 1.3f
                    } else {
                        width = LinearLayout.LayoutParams.MATCH_PARENT
                        weight = 0f
                    }
                }
            }

            startIconAnimation(activity, iconContainer, iconImage)

            // Both close controls stop the animations before dismissing; the dismiss callback then
            // cancels any download.
            btnCancel?.setOnClickListener {
                stopAnimation()
                dialog.dismiss()
            }
            btnClose?.setOnClickListener {
                stopAnimation()
                dialog.dismiss()
            }

            btnUpdate?.let { button ->
                ViewClicks.setThrottledClickAction(button, object : ClickListener {
                    override fun onClick(view: View) {
                        // The field, not the click throttle, is what stops a second download while
                        // one is running.
                        if (downloadTask != null) {
                            ToastHelper.showToast(this, "已经在下载中,请勿重复下载。")
                            return
                        }

                        // Stops both animations while the download runs; the error callback starts
                        // them again.
                        stopAnimation()

                        layoutButtons?.visibility = View.GONE
                        layoutDownload?.visibility = View.VISIBLE
                        layoutInstall?.visibility = View.GONE
                        downloadProgress?.progress = 0

                        // Passes resume and retry settings to the download helper.
                        val config = DownloadConfig(enableResume = true, maxRetry = 2)
                        val task = DownloadHelper.createTask(
                            context = activity,
                            url = updateInfo.downloadUrl,
                            fileName = "jsg_update.apk",
                            config = config,
                            onProgress = { _, _, progress ->
                                if (progress >= 0) {
                                    // Negative progress values are skipped; updates are posted to
                                    // the UI thread so that views are changed only there.
                                    activity.runOnUiThread {
                                        downloadProgress?.progress = progress
                                        percentApp?.text = "$progress%"
                                    }
                                }
                            }
                        )
                        // Runs on a Main-dispatcher scope. On error, the button section comes back
                        // and the icon animation restarts so the user can try again. On success,
                        // the file is stored and the install section is shown.
                        task.start(
                            scope = CoroutineScope(Dispatchers.Main),
                            onError = { e ->
                                downloadTask = null
                                Logger.log("下载失败：${e.message}")
                                ToastHelper.showToast(task, "更新失败，${e.message}")
                                layoutButtons?.visibility = View.VISIBLE
                                layoutDownload?.visibility = View.GONE
                                layoutInstall?.visibility = View.GONE
                                percentApp?.visibility = View.VISIBLE
                                startIconAnimation(activity, iconContainer, iconImage)
                            },
                            onSuccess = { file ->
                                apkFile = file
                                downloadTask = null
                                layoutDownload?.visibility = View.GONE
                                downloadProgress?.progress = 100
                                percentApp?.visibility = View.GONE
                                layoutInstall?.visibility = View.VISIBLE
                            }
                        )
                        // Assigned right after start, so while the download runs, further clicks
                        // see a task and show the toast instead.
                        downloadTask = task
                    }
                })
            }

            btnInstall?.let { button ->
                ViewClicks.setThrottledClickAction(button, object : ClickListener {
                    override fun onClick(view: View) {
                        // Does nothing until a download has succeeded and set apkFile.
                        apkFile?.let { installApk(activity, it) }
                    }
                })
            }

            // The show call happens only after all views and listeners are set up.
            dialog.show()
            true
        } else {
            // The dialog helper returned null, so nothing is shown and the caller gets false.
            Logger.log("show update dialog aborted: create dialog is null")
            false
        }
        } catch (e: Throwable) {
            // Catches any Throwable thrown while building the dialog, logs its message and reports
            // that the dialog was not shown.
            Logger.log("show update dialog failed: ${e.message}")
            false
        }
    }
}
