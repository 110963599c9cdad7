/*
 * Lets a user pick an image from the system content picker or take one with the camera, optionally
 * crops it with UCrop, copies it to a temporary file and then either uploads it or hands the path
 * to the caller. The companion factories register every activity-result launcher before the
 * instance exists, and their callbacks reach it through a late-bound reference. Gallery and camera
 * results both go to onUriSelected, which sends the image either to cropping or straight to
 * processImage. A successful crop also ends in processImage. Between these asynchronous steps the
 * instance keeps the pending camera Uri and a flag for an outstanding storage permission request.
 */
package app.photopicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.ImagePreviewActivity
import com.yalantis.ucrop.UCrop
import ui.dialog.BaseDialog
import ad.pangle.reward.DialogHelper
import app.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 图片选择器
 */
class ImagePicker private constructor(
    private val activity: ComponentActivity,
    private val config: ImagePickerConfig,
    private val pickMediaLauncher: ActivityResultLauncher<String>,
    private val cameraLauncher: ActivityResultLauncher<Uri>,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val storagePermissionLauncher: ActivityResultLauncher<String>,
    private val cropLauncher: ActivityResultLauncher<Intent>?
) {

    companion object {

        /**
         * Must run while the activity is still being set up, because the Activity Result API
         * refuses registration once the lifecycle has reached STARTED. Crop registration happens
         * only when config.enableCrop is set, so the number of registered launchers depends on the
         * config.
         */
        fun createForActivity(activity: ComponentActivity, config: ImagePickerConfig): ImagePicker {
            // The result lambdas need the picker, but the picker's constructor needs the
            // launchers. This lateinit breaks that cycle and is assigned before any callback can
            // fire.
            lateinit var delegate: ImagePicker

            val pickMediaLauncher = activity.registerForActivityResult(
                ActivityResultContracts.GetContent()
            ) { uri -> uri?.let { delegate.onUriSelected(it) } }
            val cameraLauncher = activity.registerForActivityResult(
                ActivityResultContracts.TakePicture()
            ) { success ->
                if (success) {
                    // 使用临时 Uri 选择完成后内容即可读取
                    delegate.photoUri?.let { delegate.onUriSelected(it) }
                }
            }
            val permissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                if (granted) {
                    // A camera permission granted through requestCamera continues straight into
                    // the capture.
                    delegate.launchCamera()
                } else {
                    activity.showToast(activity.getString(R.string.v4))
                }
            }
            val storagePermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                delegate.onPermissionResult(granted)
            }
            // When cropping is disabled, no launcher is registered and the field stays null.
            // onUriSelected then skips cropping.
            val cropLauncher = if (config.enableCrop) {
                activity.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val uri = result.data?.let { UCrop.getOutput(it) }
                        // The cropped output goes directly to processImage, so no persistable
                        // permission is taken for it, unlike picker and camera Uris.
                        uri?.let(delegate::processImage)
                    }
                }
            } else null

            val picker = ImagePicker(
                activity,
                config,
                pickMediaLauncher,
                cameraLauncher,
                permissionLauncher,
                storagePermissionLauncher,
                cropLauncher
            )
            // Assigned only after construction. Any callback arriving earlier would throw, but
            // results can only arrive after a launch made through this instance.
            delegate = picker
            return picker
        }

        /**
         * Launchers are registered on the fragment, so results come back to it. The host activity
         * is used for context, permissions, toasts and coroutines. requireActivity throws if the
         * fragment is not attached.
         */
        fun createForFragment(fragment: Fragment, config: ImagePickerConfig): ImagePicker {
            val activity = fragment.requireActivity()
            lateinit var delegate: ImagePicker

            val pickMediaLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.GetContent()
            ) { uri -> uri?.let { delegate.onUriSelected(it) } }
            val cameraLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.TakePicture()
            ) { success ->
                if (success) {
                    delegate.photoUri?.let { delegate.onUriSelected(it) }
                }
            }
            val permissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                if (granted) {
                    delegate.launchCamera()
                } else {
                    activity.showToast(activity.getString(R.string.v4))
                }
            }
            val storagePermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                delegate.onPermissionResult(granted)
            }
            val cropLauncher = if (config.enableCrop) {
                fragment.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val uri = result.data?.let { UCrop.getOutput(it) }
                        uri?.let(delegate::processImage)
                    }
                }
            } else null

            val picker = ImagePicker(
                activity,
                config,
                pickMediaLauncher,
                cameraLauncher,
                permissionLauncher,
                storagePermissionLauncher,
                cropLauncher
            )
            delegate = picker
            return picker
        }
    }

    /**
     * Set by launchCamera just before capture; the TakePicture callback reads it to find where the
     * photo was written.
     */
    private var photoUri: Uri? = null
    /**
     * Holds the temporary file path from the last successful copy in processImage.
     */
    private var uploadedUrl: String? = null
    /**
     * Set only by pickImage when it asks for storage permission, so onPermissionResult acts only
     * on a request it made.
     */
    private var awaitingPermission = false

    var onPicked: ((Uri, String) -> Unit)? = null
    var uploadCallback: ((Uri, String) -> Unit)? = null

    var progressCallback: ((Int) -> Unit)? = null

    /**
     * Receives the upload Result whether it succeeded or failed, and a failure Result when the
     * copy to a temporary file fails.
     */
    var errorCallback: ((Result<String>) -> Unit)? = null

    /**
     * If createDialog returns null, nothing is shown. When the camera is disabled, its option is
     * hidden instead of left inactive.
     */
    fun showPickerDialog() {
        DialogHelper.createDialog(activity,
            R.layout.L0,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT)?.apply {
            setOnClick(R.id.Sb) { onPickClick(this) }
            if (config.enableCamera) {
                setOnClick(R.id.rc) { onCameraClick(this) }
            } else {
                findView(R.id.rc)?.visibility = View.GONE
            }
            setOnClick(R.id.sc) {
                onCancelClick(this)
            }
            show()
        }
    }

    private fun onPickClick(imagePickerDialog: BaseDialog) {
        pickImage()
        imagePickerDialog.dismiss()
    }

    private fun onCameraClick(imagePickerDialog: BaseDialog) {
        requestCamera()
        imagePickerDialog.dismiss()
    }
    private fun onCancelClick(imagePickerDialog: BaseDialog) {
        imagePickerDialog.dismiss()
    }

    /**
     * Launches at once when CAMERA is already granted. Otherwise the permission launcher's
     * callback starts the camera after a grant, or shows a toast after a denial.
     */
    private fun requestCamera() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Any failure is swallowed, for example when the provider does not offer persistable grants,
     * so a selection is never aborted here.
     */
    private fun takePersistablePermission(uri: Uri) {
        runCatching {
            activity.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * Falls back to "image.jpg" in three cases: the query returns no cursor, the name column is
     * missing, or anything throws. An empty cursor makes getString throw, and the catch turns that
     * into the fallback too.
     */
    private fun getDisplayName(uri: Uri): String {
        return try {
            activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                if (nameIndex >= 0) cursor.getString(nameIndex) else "image.jpg"
            } ?: "image.jpg"
        } catch (e: Exception) {
            "image.jpg"
        }
    }

    /**
     * onPicked fires synchronously with the original Uri before the copy. Copying, uploading and
     * error reporting then run in the activity's lifecycle scope and are cancelled if the activity
     * is destroyed.
     */
    private fun processImage(uri: Uri) {
        val displayName = getDisplayName(uri)
        onPicked?.invoke(uri, displayName)
        activity.lifecycleScope.launch {
            val path = MediaUriResolver.copyToTempFile(activity, uri)
            if (path != null) {
                uploadedUrl = path
                if (config.autoUpload) {
                    uploadImage(path)
                } else {
                    uploadCallback?.invoke(uri, path)
                }
            } else {
                val throwable = IllegalStateException(activity.getString(R.string.p4))
                val callback = errorCallback
                // An error callback replaces the toast, so the caller decides how the failure is
                // shown.
                if (callback != null) {
                    callback(Result.failure(throwable))
                } else {
                    activity.showToast(activity.getString(R.string.p4))
                }
            }
        }
    }

    /**
     * The timestamped name gives each crop its own file in cacheDir, so a new crop does not
     * overwrite an earlier one.
     */
    private fun startCrop(uri: Uri) {
        val destinationUri = File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg").toUri()
        val options = UCrop.Options().apply {
            b(90)
            d(true)
            c(false)
        }
        val intent = UCrop.of(uri, destinationUri)
            .withAspectRatio(config.cropAspectX, config.cropAspectY)
            .let {
                // A value of 0 or below leaves the size unbounded. A positive value such as 1080
                // limits both width and height to 1080.
                if (config.cropMaxResultSize > 0) {
                    it.withMaxResultSize(config.cropMaxResultSize, config.cropMaxResultSize)
                } else it
            }
            .withOptions(options)
            .getIntent(activity)
        // A safe call, because cropLauncher is null when the picker was built with cropping
        // disabled.
        cropLauncher?.launch(intent)
    }

    private fun launchGalleryPicker() {
        // androidx.activity 1.3 (the newest that links here) has no PickVisualMedia: the system picker for images
        pickMediaLauncher.launch("image/*")
    }

    /**
     * Results are ignored unless pickImage asked for this permission. The flag is cleared before
     * acting, so a second result for the same request does nothing.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (!awaitingPermission) return
        awaitingPermission = false
        if (granted) {
            launchGalleryPicker()
        } else {
            activity.showToast(activity.getString(R.string.w4))
        }
    }

    private fun onUriSelected(uri: Uri) {
        takePersistablePermission(uri)
        // Checks both the flag and the launcher, so a config with enableCrop set cannot reach
        // startCrop without a registered launcher.
        if (config.enableCrop && cropLauncher != null) {
            startCrop(uri)
        } else {
            processImage(uri)
        }
    }

    /**
     * The authority must match a FileProvider declared in the manifest as
     * packageName.fileprovider, or getUriForFile throws. The Uri is stored before launching so the
     * callback can read the captured file.
     */
    private fun launchCamera() {
        val photoFile = File(activity.externalCacheDir, "photo_${System.currentTimeMillis()}.jpg")
        photoUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.fileprovider",
            photoFile
        )
        cameraLauncher.launch(photoUri!!)
    }

    /**
     * Progress is converted to a percentage and posted to the main thread. For example, 512 of
     * 2048 bytes gives 512 * 100 / 2048 = 25. A total of 0 or less sends no progress, which avoids
     * dividing by zero.
     */
    private fun uploadImage(path: String) {
        activity.lifecycleScope.launch {
            val result = FileUploader.uploadFile(
                scene = config.scene,
                filePath = path,
                onProgress = { current, total ->
                    if (total > 0) {
                        val percent = (current * 100 / total).toInt().coerceIn(0, 100)
                        launch(Dispatchers.Main) { progressCallback?.invoke(percent) }
                    }
                }
            )
            // The final Result is delivered on the main thread whatever the upload outcome.
            withContext(Dispatchers.Main) {
                errorCallback?.invoke(result)
            }
        }
    }

    fun previewImage(url: String) {
        // Blank URLs are ignored, so no preview screen opens without an image.
        if (url.isBlank()) return
        ImagePreviewActivity.launch(activity, url)
    }

    private fun pickImage() {
        val permission = getStoragePermission()
        // Asks for permission only when one applies to this API level and is not yet granted.
        // Otherwise the picker opens directly.
        if (permission != null && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            awaitingPermission = true
            storagePermissionLauncher.launch(permission)
        } else {
            launchGalleryPicker()
        }
    }

    /**
     * Returns null from API 33 upward and below API 23 (before runtime permissions existed), and
     * READ_EXTERNAL_STORAGE in between.
     */
    private fun getStoragePermission(): String? {
        val sdk = Build.VERSION.SDK_INT
        return when {
            sdk >= Build.VERSION_CODES.TIRAMISU -> null
            sdk >= Build.VERSION_CODES.M -> Manifest.permission.READ_EXTERNAL_STORAGE
            else -> null
        }
    }
}
