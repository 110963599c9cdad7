package cn.obsarix.mvvmframe

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import cn.obsarix.comlib.ScanStrings
import cn.obsarix.comlib.util.scan.ScanCodeActivity
import cn.obsarix.mvvmframe.activity.ImagePreviewActivity
import cn.obsarix.mvvmframe.activity.mine.MoreSettingsActivity
import cn.obsarix.mvvmframe.activity.shop.AuthStep1Activity
import cn.obsarix.mvvmframe.activity.shop.AuthStep2Activity
import cn.obsarix.mvvmframe.activity.shop.TutorialVideoActivity
import cn.obsarix.mvvmframe.activity.video.VideoPlayerActivity
import cn.obsarix.mvvmframe.filepicker.ui.FilePickerActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.fileBytes
import server.smsCodeFor
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Uploads, pickers, scanner and guide video as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UploadAreaTest : AreaTest() {
    /** The user answers the permission dialog [activity] raised. */
    private fun answerPermissions(activity: Activity, grant: Boolean) {
        val asked = shadowOf(activity).lastRequestedPermission
        if (grant) shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { result })
    }

    /** Clicks the row of a list that shows [text]. */
    private fun clickRow(root: View, text: String) {
        var view: View = allViews(root).first { it is TextView && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }


    @Test
    fun pickCropUploadAndPreviewAnImage() {
        signIn("13900800001")
        val step1 = Robolectric.buildActivity(AuthStep1Activity::class.java,
            Intent().putExtra("shop_code", "S8001")).setup().get()
        pickImage(step1, step1.mBinding.rlLogoUpload, sample("id_card_front.png"))
        crop(step1)
        waitFor { toastText() == step1.getString(R.string.shop_logo_upload_success) }

        // the credential's PUT stored the picked bytes; the preview opens the URL the stand-in serves them at
        step1.mBinding.ivLogoPreview.performClick()
        val preview = nextActivity(step1)
        val url = preview.getStringExtra("extra_image_url")!!
        assertArrayEquals(sample("id_card_front.png").readBytes(), TestBackend.server.fileBytes(url))
        val previewScreen = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        waitFor { previewScreen.findViewById<ImageView>(R.id.preview_image).drawable != null }
        assertNotNull(previewScreen.findViewById<ImageView>(R.id.preview_image).drawable)
    }

    @Test
    fun certificationUploadsAnIdCardReadByOcrAndSendsTheSmsCodeOfItsScene() {
        signIn("13900800002")
        val step2 = Robolectric.buildActivity(AuthStep2Activity::class.java,
            Intent().putExtra("shop_code", "S8002")).setup().get()
        pickImage(step2, step2.mBinding.z, sample("id_card_front.png"))
        waitFor { step2.mBinding.c.text.toString() == "110101199003071234" }

        // the back side from the camera: its permission asked, the camera app writes the photo where it is told
        step2.mBinding.y.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rc).performClick()
        answerPermissions(step2, grant = true)
        val shot = nextForResult(step2)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        val photo = shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        shadowOf(step2.contentResolver).registerInputStreamSupplier(photo) { sample("id_card_front.png").inputStream() }
        shadowOf(step2).receiveResult(shot, Activity.RESULT_OK, null)
        waitFor { step2.mBinding.y.text.toString() == step2.getString(R.string.M4) }

        step2.mBinding.f.setText("13900800002")
        step2.mBinding.p.performClick()
        waitFor { !step2.mBinding.p.isEnabled }
        assertNotNull(TestBackend.server.smsCodeFor("13900800002", 1))

        // a picture that is no ID card: OCR reads nothing and the screen asks for the number by hand
        step2.mBinding.c.setText("")
        pickImage(step2, step2.mBinding.z, sample("business_license.png"))
        waitFor { toastText() == step2.getString(R.string.O9) }
    }

    @Test
    fun pickFilesFromTheAlbumAndPhoneFiles() {
        phoneMedia("image/png" to sample("id_card_front.png"), "video/mp4" to sample("guide_video.mp4"),
            "image/png" to sample("business_license.png"), "application/json" to BackendStandIn.defaultSeed())
        val more = Robolectric.buildActivity(MoreSettingsActivity::class.java).setup().get()
        more.mBinding.rowFilePickerDemo.root.performClick()
        val request = nextForResult(more)
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, request).setup().get()
        answerPermissions(picker, grant = true)

        // two pictures and the video from the album, the file from the phone's files
        waitFor { "guide_video.mp4" in screenTexts(picker) }
        clickRow(picker.window.decorView, "id_card_front.png")
        clickRow(picker.window.decorView, "guide_video.mp4")
        picker.findViewById<View>(R.id.file_tab).performClick()
        waitFor { "seed.json" in screenTexts(picker) }
        assertFalse("business_license.png" in screenTexts(picker))
        clickRow(picker.window.decorView, "seed.json")
        picker.findViewById<View>(R.id.confirm_button).performClick()
        waitFor { picker.isFinishing }

        val result = shadowOf(picker).resultIntent
        shadowOf(more).receiveResult(request, shadowOf(picker).resultCode, result)
        assertEquals(more.getString(R.string.more_settings_file_picker_result, 3), toastText())
    }

    @Test
    fun scanAsksForTheCameraAndReturnsTheCodeOfAPickedPicture() {
        val app = RuntimeEnvironment.getApplication()
        val scan = Robolectric.buildActivity(ScanCodeActivity::class.java, Intent(app, ScanCodeActivity::class.java)).setup().get()
        assertEquals(Manifest.permission.CAMERA, shadowOf(scan).lastRequestedPermission.requestedPermissions.single())
        answerPermissions(scan, grant = true)

        // no camera frame arrives: the scan screen stays with its box; a picture without a code says so
        assertTrue(scan.findViewById<View>(cn.obsarix.comlib.R.id.scan_box).isShown)
        scan.findViewById<View>(cn.obsarix.comlib.R.id.scan_album).performClick()
        pickFromGallery(scan, sample("id_card_front.png"))
        assertEquals(ScanStrings.noCodeFound, toastText())
        assertFalse(scan.isFinishing)

        // a picture holding a QR code returns its text
        val matrix = QRCodeWriter().encode("https://example.com/invite/U1000001", BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        val qr = File.createTempFile("qrcode", ".png").also { ImageIO.write(image, "png", it) }
        scan.findViewById<View>(cn.obsarix.comlib.R.id.scan_album).performClick()
        pickFromGallery(scan, qr)
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("https://example.com/invite/U1000001", shadowOf(scan).resultIntent.getStringExtra("scan_result"))

        val left = Robolectric.buildActivity(ScanCodeActivity::class.java, Intent(app, ScanCodeActivity::class.java)).setup().get()
        left.findViewById<View>(cn.obsarix.comlib.R.id.scan_back).performClick()
        assertTrue(left.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).resultCode)
    }

    private fun playerOf(activity: Activity): Player = activity.findViewById<PlayerView>(R.id.p7).player!!

    @Test
    fun guideAndDemoVideosPlayTheUrlTheyAreGiven() {
        val url = TestBackend.server.baseUrl + "files/guide_video.mp4"
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        TutorialVideoActivity.start(caller, url)
        val guide = Robolectric.buildActivity(TutorialVideoActivity::class.java, nextActivity(caller)).setup().get()
        waitFor { playerOf(guide).playbackState == Player.STATE_READY }
        assertEquals(url, playerOf(guide).currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(playerOf(guide).playWhenReady)

        VideoPlayerActivity.startDefault(caller, url)
        val demo = Robolectric.buildActivity(VideoPlayerActivity::class.java, nextActivity(caller)).setup().get()
        // the demo player shows the length of the two-second video the stand-in serves
        waitFor { screenTexts(demo).any { it.endsWith("/ 00:02") } }
    }
}
