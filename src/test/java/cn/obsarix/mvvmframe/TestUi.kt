package cn.obsarix.mvvmframe

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Files.FileColumns
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import java.io.File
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
import app.network.RetrofitUtil
import okhttp3.OkHttpClient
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

/** Waits until the app's HTTP client has no call running and the main looper has handled their answers. */
fun callsLanded() {
    val calls = (RetrofitUtil.getInstance().getRetrofit().callFactory() as OkHttpClient).dispatcher
    waitFor { calls.runningCallsCount() == 0 }
    shadowOf(Looper.getMainLooper()).idle()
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

/** [view] and every view beneath it. */
fun allViews(view: View): List<View> =
    listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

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

// Picking an image as the system picker would, cropping and uploading it.

/** A sample picture the stand-in serves beside its seed (files/). */
fun sample(name: String) = File(BackendStandIn.defaultSeed().parentFile, "files/$name")

/** The request [activity] started for a result, as the system sees it. */
fun nextForResult(activity: Activity): Intent {
    var next: Intent? = null
    waitFor { shadowOf(activity).nextStartedActivityForResult?.intent.also { next = it } != null }
    return next!!
}

/** The phone's media store holds [files] (mime type to file), each readable at content://media/external/file/<n>. */
fun phoneMedia(vararg files: Pair<String, File>): List<Uri> {
    ShadowContentResolver.registerProviderInternal("media", PhoneMediaStore(files.toList()))
    return files.mapIndexed { index, (_, file) ->
        Uri.parse("content://media/external/file/${index + 1}").also {
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(it) { file.inputStream() }
        }
    }
}

/** The system picker hands the gallery image [file] back as a content uri. */
fun pickFromGallery(activity: Activity, file: File) {
    val request = nextForResult(activity)
    assertEquals(Intent.ACTION_GET_CONTENT, request.action)
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(phoneMedia("image/png" to file).single()))
}

/** The user taps [area], chooses the album in the picker dialog and picks [file] there. */
fun pickImage(activity: Activity, area: View, file: File) {
    area.performClick()
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.Sb).performClick()
    pickFromGallery(activity, file)
}

/** The crop screen [activity] opened runs and hands its result back. */
fun crop(activity: Activity) {
    val request = nextForResult(activity)
    shadowOf(activity).nextStartedActivity // taken here, so the next screen the activity starts comes next
    val crop = Robolectric.buildActivity(UCropActivity::class.java, request).create().get()
    shadowOf(activity).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
}

/** The phone's media store as the system serves it to the app: a few files, each readable at its uri. */
class PhoneMediaStore(files: List<Pair<String, File>>) : ContentProvider() {
    /** The store's files (mime type to file); those the app saved come last. */
    val files = files.toMutableList()
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val rows = MatrixCursor(arrayOf(FileColumns._ID, FileColumns.DISPLAY_NAME, FileColumns.SIZE, FileColumns.MIME_TYPE,
            FileColumns.DATE_MODIFIED, FileColumns.DATE_ADDED, FileColumns.MEDIA_TYPE,
            FileColumns.DURATION, FileColumns.WIDTH, FileColumns.HEIGHT, FileColumns.BUCKET_ID, FileColumns.BUCKET_DISPLAY_NAME))
        val mediaWanted = !selection.orEmpty().contains("!=")
        val id = uri.lastPathSegment?.toIntOrNull()
        files.forEachIndexed { index, (mime, file) ->
            if (id != null && id != index + 1) return@forEachIndexed
            val type = when (mime.substringBefore('/')) {
                "image" -> FileColumns.MEDIA_TYPE_IMAGE
                "video" -> FileColumns.MEDIA_TYPE_VIDEO
                else -> FileColumns.MEDIA_TYPE_NONE
            }
            val now = System.currentTimeMillis() / 1000
            if ((type != FileColumns.MEDIA_TYPE_NONE) == mediaWanted) rows.addRow(arrayOf(index + 1L, file.name, file.length(), mime, now, now, type, 2000L, 64, 64, 1L, "Camera"))
        }
        return rows
    }
    override fun getType(uri: Uri): String? = uri.lastPathSegment?.toIntOrNull()?.let { files.getOrNull(it - 1)?.first }
    /** The app saves a file here: a new entry of the store, written through the stream the resolver then hands out. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val file = File.createTempFile("saved", values?.getAsString(FileColumns.DISPLAY_NAME).orEmpty())
        files += values?.getAsString(FileColumns.MIME_TYPE).orEmpty() to file
        return Uri.parse("content://media/external/file/${files.size}").also {
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStreamSupplier(it) { file.outputStream() }
        }
    }
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
