/*
 * Downloads a QR image from a URL into the shared DCIM/JSG image collection, then tries to open
 * another installed app by package name. It also runs a countdown that reports hours, minutes and
 * seconds through callbacks. When write permission must be asked for first, requestQrSave keeps
 * the URL and package in pending fields and calls the host. handlePermissionResult then either
 * drops them or passes them to saveAndLaunch. saveAndLaunch saves on the IO dispatcher inside the
 * activity's lifecycle scope and reports each outcome through showToast.
 */
package app.cpa

import android.Manifest
import android.media.MediaScannerConnection
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.cpa.CpaTaskDetailActivity
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CpaQrController(
    private val activity: CpaTaskDetailActivity,
    private val showToast: (String) -> Unit,
    private val requestLegacyWritePermission: (String) -> Unit,
    private val renderCountdown: (hours: Long, minutes: Long, seconds: Long) -> Unit,
    private val showCountdownExpired: () -> Unit,
    private val onCountdownFinished: () -> Unit,
) {
    /**
     * Holds at most one timer; startCountdown cancels the previous one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by requestQrSave and cleared by handlePermissionResult or reset, together with
     * pendingLaunchAppPackage.
     */
    private var pendingQrImageUrl: String? = null
    private var pendingLaunchAppPackage: String? = null

    fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * True on API 28 and below, the same levels that saveQrImage treats as legacy with its
     * below-29 check.
     */
    fun isLegacyStorage(): Boolean {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
    }

    fun handlePermissionResult(granted: Boolean) {
        if (!granted) {
            pendingQrImageUrl = null
            pendingLaunchAppPackage = null
            showToast(activity.getString(R.string.storage_permission_denied))
            return
        }

        // The values are read before the fields are cleared, so a repeated result finds nothing
        // pending and saves nothing.
        val qrImageUrl = pendingQrImageUrl.orEmpty()
        val targetPackage = pendingLaunchAppPackage.orEmpty()
        pendingQrImageUrl = null
        pendingLaunchAppPackage = null
        if (!qrImageUrl.isBlank()) {
            saveAndLaunch(qrImageUrl, targetPackage)
        }
    }

    /**
     * Returns false for a blank name, when the package manager returns no launch intent, or when
     * startActivity throws.
     */
    fun launchApp(packageName: String): Boolean {
        if (packageName.isBlank()) {
            return false
        }
        val intent = activity.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        return runCatching {
            activity.startActivity(intent)
            true
        }.getOrDefault(false)
    }

    fun reset() {
        countDownTimer?.cancel()
        pendingQrImageUrl = null
        pendingLaunchAppPackage = null
    }

    fun requestQrSave(qrImageUrl: String, targetPackage: String) {
        pendingQrImageUrl = qrImageUrl
        pendingLaunchAppPackage = targetPackage
        requestLegacyWritePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Performs blocking network and storage work, so saveAndLaunch calls it on the IO dispatcher.
     * It returns true only after the whole image is copied and published.
     */
    private fun saveQrImage(qrImageUrl: String): Boolean {
        if (qrImageUrl.isBlank()) {
            return false
        }

        val resolver = activity.contentResolver
        // The millisecond timestamp keeps names distinct between saves.
        val displayName = "cpa_qr_${System.currentTimeMillis()}.png"
        // Before Android Q the image is written to a real file path under DCIM
        val storagePathForLegacy = if (Build.VERSION.SDK_INT < 29) {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "JSG")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            File(dir, displayName).absolutePath
        } else {
            null
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // On API 29 and above the row starts as pending, so the partial image stays hidden
            // until IS_PENDING is set back to 0.
            if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "JSG")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            } else {
                @Suppress("DEPRECATION")
                put(MediaStore.Images.Media.DATA, storagePathForLegacy)
            }
        }
        // If the insert fails there is nothing to clean up, so it returns false at once.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        // Any exception from opening the URL, a null output stream or the copy becomes false.
        val success = runCatching {
            URL(qrImageUrl).openStream().use { input ->
                resolver.openOutputStream(uri)?.use { output ->
                    input.copyTo(output)
                } ?: error("openOutputStream failed")
            }
            if (Build.VERSION.SDK_INT >= 29) {
                val updateValues = ContentValues().apply {
                    put(MediaStore.Images.Media.IS_PENDING, 0)
                }
                resolver.update(uri, updateValues, null, null)
            } else if (storagePathForLegacy != null) {
                MediaScannerConnection.scanFile(activity, arrayOf(storagePathForLegacy), arrayOf("image/png"), null)
            }
            true
        }.getOrElse { false }

        // The inserted row is removed so a failed download leaves no empty image entry.
        if (!success) {
            resolver.delete(uri, null, null)
        }
        return success
    }

    fun saveAndLaunch(qrImageUrl: String, targetPackage: String) {
        // The coroutine belongs to the activity's lifecycle scope and is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                saveQrImage(qrImageUrl)
            }
            showToast(activity.getString(if (saved) R.string.qr_save_success else R.string.qr_save_failed))
            // The launch is tried even when the save failed. A blank package skips the launch with
            // no toast.
            if (!targetPackage.isBlank() && !launchApp(targetPackage)) {
                showToast(activity.getString(R.string.app_launch_failed))
            }
        }
    }

    fun notifyCountdownExpired() {
        showCountdownExpired()
    }

    fun startCountdown(seconds: Long) {
        countDownTimer?.cancel()
        // The timer ticks once per second. For example, 3725 seconds gives a total of 3,725,000
        // ms.
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,725,000 ms is 3725 s, which gives 1 hour, 62 % 60 = 2 minutes and
                // 3725 % 60 = 5 seconds.
                renderCountdown(
                    millisUntilFinished / 1000 / 60 / 60,
                    millisUntilFinished / 1000 / 60 % 60,
                    millisUntilFinished / 1000 % 60,
                )
            }

            // The expired state is shown before the host's finish callback runs.
            override fun onFinish() {
                showCountdownExpired()
                onCountdownFinished()
            }
        }.start()
    }

    /**
     * Clearing the reference makes later cancel calls in reset or startCountdown no-ops.
     */
    fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
